/*
 * Shows the signed-in user's personal account. On creation it inflates the layout, binds the
 * views, sets the title and back button, and asks ServerApi.queryAccount for the account of the
 * user held by AppContext. The callback reads the first entry of the returned list and copies five
 * string fields into final locals. It then posts a runnable through runOnUiThread that hides the
 * progress bar and fills the text views. A failed, empty or unparsable reply instead hides the
 * progress bar and shows a short failure toast, and the back arrow is the only click handled.
 */
package com.fenbetor.longyan.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

//个人账户
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_name_account_healthservice)
    TextView tvNameAccountHealthservice;
    @Bind(R.id.tv_social_card_id_healthservice)
    TextView tvSocialCardIdHealthservice;
    @Bind(R.id.tv_account_remain_money_healthservice)
    TextView tvAccountRemainMoneyHealthservice;
    @Bind(R.id.tv_status_healthservice)
    TextView tvStatusHealthservice;
    @Bind(R.id.tv_available_money_healthservice)
    TextView tvAvailableMoneyHealthservice;

    @Bind(R.id.pb_account_healthservice)
    ProgressBar pbAccountHealthService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding requires every bound id
        // to be present in the content view.
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        initVariables();
        initView();
        initDatas();
    }

    private void initView() {
        tvTitle.setText("个人账户");
        ivBack.setOnClickListener(this);

        User user = AppContext.getInstance().getUser();
        // The query is keyed on the id card and social card of the user held by AppContext. The
        // reply arrives only through this callback, so the progress bar stays visible until one of
        // the three runnables below hides it.
        ServerApi.queryAccount(user.getIdCard(), user.getSocialCard(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // A code other than 1, or a missing data object, counts as failure whatever the
                // server's message says.
                if (response.data == null || response.code != 1) {
                    // Each view change goes through runOnUiThread so it runs on the main thread,
                    // whichever thread delivers the response.
                    AccountActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbAccountHealthService.setVisibility(View.GONE);
                            ToastHelper.showShortToast(AccountActivity.this, "获取数据失败");
                        }
                    });
                } else {
                    try {
                        final JSONObject jsonAccount = new JSONObject(response.data.toString());
                        // Only the first list element is used. A missing "list" key, an empty
                        // array or any missing field throws JSONException and lands in the failure
                        // branch below.
                        JSONObject jsonObj = jsonAccount.getJSONArray("list").getJSONObject(0);
                        final String name = jsonObj.getString("aac003");
                        final String socialCardId = jsonObj.getString("aaz501");
                        final String remainMoney = jsonObj.getString("akc087");
                        final String status = jsonObj.getString("bkc026");
                        final String availableMoney = jsonObj.getString("syxfye");

                        AccountActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbAccountHealthService.setVisibility(View.GONE);
                                tvNameAccountHealthservice.setText(name);
                                tvSocialCardIdHealthservice.setText(socialCardId);
                                // Money values are shown as the raw string with a yen sign in
                                // front, so a remainMoney of "120.50" displays as "￥120.50"; no
                                // number formatting is applied.
                                tvAccountRemainMoneyHealthservice.setText(String.valueOf("￥" + remainMoney));
                                tvStatusHealthservice.setText(status);
                                tvAvailableMoneyHealthservice.setText(String.valueOf("￥" + availableMoney));
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AccountActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbAccountHealthService.setVisibility(View.GONE);
                                ToastHelper.showShortToast(AccountActivity.this, "获取数据失败");
                            }
                        });
                    }

                }
            }
        });
    }

    private void initDatas() {
    }


    private void initVariables() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
