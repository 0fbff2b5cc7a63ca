/*
 * Lets a user look up payable items by name and ID number, then pay one checked item with a
 * password entered in a popup. The adapter draws the query form and row buttons and calls back
 * into the activity. A query stores the inputs and calls initDatas, whose response fills the datas
 * list that is shared with the adapter. isRefresh decides whether a response replaces the list,
 * and isAlreadyQuery gates pull-to-refresh. After a successful payment the list is queried again
 * with the stored inputs and the history screen opens.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.adapter.MedicarePayRvAdapter;
import com.fenbetor.longyan.app.bean.MedicarePayModel;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.PopupUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.crypto.CryptoHelper;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.MyXRecyclerView;
import com.fenbetor.longyan.view.PassWordInputPopUpWindow;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des {医保代缴}
 */
public class MedicarePayActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    @Bind(R.id.rv_medicare_pay)
    MyXRecyclerView recyclerView;
    @Bind(R.id.btn_pay_medicare_pay)
    Button btnPayMedicarePay;
    @Bind(R.id.ll_comfirm_pay_medicare_pay)
    LinearLayout llComfirmPayMedicarePay;
    @Bind(R.id.ll_menu_medicare_pay)
    LinearLayout llMenuMedicarePay;
    @Bind(R.id.ll_account_medicare_pay)
    LinearLayout llAccountMedicarePay;
    @Bind(R.id.ll_history_record_medicare_pay)
    LinearLayout llHistoryRecordMedicarePay;
    @Bind(R.id.iv_help_medicare_pay)
    ImageView ivHelpMedicarePay;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    MedicarePayRvAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * The adapter is built over this same list instance, so initDatas changes it in place and then
     * notifies the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    List<MedicarePayModel> datas;

    PopupWindow helpWindow;
    PassWordInputPopUpWindow passWordInputPopUpWindow;
    Button queryButton;
    /**
     * Tracks whether the help popup is on screen, so a second tap on the help icon hides it
     * instead of showing it again. onBackPressed resets it when it dismisses the window.
     */
    boolean isWindowVisiable;

    /**
     * When true, the next query response clears the list and checks before adding rows and ends
     * the pull-to-refresh indicator. When false, rows are appended and load-more is ended instead.
     */
    boolean isRefresh;
    boolean isAlreadyQuery;   //是否已查询过
    /**
     * These hold the inputs of the last accepted query. onRefresh reuses them, and so does the
     * re-query after a successful payment.
     */
    String idCard;
    String name;

    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initView attaches linearLayoutManager and adapter to the recycler
        // view, so both must already exist.
        initVariabales();
        initView();
    }


    private void initVariabales() {
        isAlreadyQuery = false;
        isWindowVisiable = false;
        linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        datas = new ArrayList<>();
        adapter = new MedicarePayRvAdapter(this, datas);
        isRefresh = true;
        adapter.setOnItemButtonClickListener(new MedicarePayRvAdapter.OnItemButtonClickListener() {
            @Override
            public void onQueryClick(View view, EditText idCardEt, EditText nameEt) {
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastHelper.showShortToast(MedicarePayActivity.this, "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                    nameEt.requestFocus();
                    KeyboardUtil.showKeyboard(MedicarePayActivity.this, nameEt);
                } else if (TextUtils.isEmpty(idCardEt.getText().toString())) {
                    ToastHelper.showShortToast(MedicarePayActivity.this, "\u8eab\u4efd\u8bc1\u4e0d\u80fd\u4e3a\u7a7a");
                    idCardEt.requestFocus();
                    KeyboardUtil.showKeyboard(MedicarePayActivity.this, idCardEt);
                } else {
                    isRefresh = true;
                    name = nameEt.getText().toString();
                    idCard = idCardEt.getText().toString();
                    // The dialog is stored in the field so the response callback in initDatas can
                    // dismiss it.
                    progressDialog = DialogUtils.showProgressDialog(MedicarePayActivity.this, progressDialog, "\u6b63\u5728\u83b7\u53d6\u6570\u636e..");
                    initDatas();
                    KeyboardUtil.hideKeyboard(MedicarePayActivity.this, view);
                }
            }

            @Override
            public void onAccountClick(View view) {
                // Both row shortcuts open their screens only when checkLogin returns true.
                if (CommonUtils.checkLogin(MedicarePayActivity.this)) {
                    startActivity(new Intent(MedicarePayActivity.this, AccountActivity.class));
                }
            }

            @Override
            public void onHistoryRecordClick(View view) {
                if (CommonUtils.checkLogin(MedicarePayActivity.this)) {
                    startActivity(new Intent(MedicarePayActivity.this, MedicarePayHistoryRecordActivity.class));
                }
            }
        });
        queryButton = adapter.getQueryButton();
    }

    private void initView() {
        // setContentView must come before ButterKnife.bind, which looks up the @Bind views in the
        // inflated layout.
        setContentView(R.layout.activity_medicare_pay);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        ivHelpMedicarePay.setOnClickListener(this);
        tvTitle.setText("\u533b\u4fdd\u4ee3\u7f34");
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.setOnScrollYListener(new MyXRecyclerView.OnScrollYListener() {
            @Override
            public void onScrolled() {
                // Shows the compact menu once the bottom edge of the item at position 2 is within
                // 5 px of the top. For example, a bottom of 3 shows the menu and a bottom of 120
                // hides it. When position 2 is not laid out, the first visible position decides
                // instead: 4 shows the menu, while 0 or 1 keeps the title.
                View view = linearLayoutManager.findViewByPosition(2);
                if (view != null) {
                    if (1.0f * Math.abs(view.getBottom()) < 5) {
                        setMenuLayoutVisiable(true);
                    } else {
                        setMenuLayoutVisiable(false);
                    }
                } else {
                    if (linearLayoutManager.findFirstVisibleItemPosition() > 2) {
                        setMenuLayoutVisiable(true);
                    } else {
                        setMenuLayoutVisiable(false);
                    }
                }
            }
        });
        btnPayMedicarePay.setOnClickListener(this);
        llAccountMedicarePay.setOnClickListener(this);
        llHistoryRecordMedicarePay.setOnClickListener(this);
    }

    /**
     * Swaps the header between two states that never overlap: either the menu replaces the title
     * and help icon, or the title and help icon replace the menu.
     */
    private void setMenuLayoutVisiable(boolean visiable) {
        if (visiable) {
            llMenuMedicarePay.setVisibility(View.VISIBLE);
            ivHelpMedicarePay.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            llMenuMedicarePay.setVisibility(View.GONE);
            ivHelpMedicarePay.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires idCard and name to be set. The query is marked as done before the request goes out,
     * so pull-to-refresh becomes active even if this request fails.
     */
    private void initDatas() {
        isAlreadyQuery = true;
        ServerApi.queryYjFund(idCard, name, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                DialogUtils.dismissProgressDialog(progressDialog);
                // The list is cleared only when the response arrives, so the old rows stay on
                // screen while waiting. The adapter's checks are cleared together with the rows.
                if (isRefresh) {
                    datas.clear();
                    adapter.clearAllCheck();
                    adapter.notifyDataSetChanged();
                }
                // Rows are parsed only when code is 1 and data is present. Any other response ends
                // the loading indicator and shows the server's message.
                if (response.data != null && response.code == 1) {
                    try {
                        JSONArray jsonArray = response.data.getJSONArray("list");
                        // Every field is read with getString, so a missing key throws
                        // JSONException and stops the loop. Rows added before that point remain in
                        // datas, and the catch ends the indicator and shows the error.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String objectId = jsonObject.getString("aac001");
                            String name = jsonObject.getString("aac002");
                            String idCard = jsonObject.getString("aac003");
                            String yjNumber = jsonObject.getString("aae001");
                            String startTime = jsonObject.getString("aae003");
                            String price = jsonObject.getString("aae022");
                            String endTime = jsonObject.getString("aae033");
                            String accountId = jsonObject.getString("aaz223");

                            MedicarePayModel model = new MedicarePayModel();
                            model.setEndTime(endTime);
                            model.setStartTime(startTime);
                            // The price string must parse as a whole number, such as "150". A
                            // decimal such as "150.5" makes Integer.valueOf throw
                            // NumberFormatException, which is not a JSONException.
                            model.setPrice(Integer.valueOf(price));
                            model.setObjectId(objectId);
                            // New rows start unchecked, so after each query nothing is selected
                            // until the user checks a row.
                            model.setIsCheck(false);
                            model.setAccountId(accountId);
                            datas.add(model);
                        }
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        // The confirm-pay bar appears after any successful parse, even when the
                        // list came back empty.
                        llComfirmPayMedicarePay.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (isRefresh) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }
                        ToastHelper.showShortToast(MedicarePayActivity.this, "\u51fa\u73b0\u5f02\u5e38:" + e.getMessage());
                    }
                } else {
                    if (isRefresh) {
                        recyclerView.refreshComplete();
                    } else {
                        recyclerView.loadMoreComplete();
                    }
                    ToastHelper.showShortToast(MedicarePayActivity.this, response.message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_pay_medicare_pay:
                // Payment needs a checked row. If getSelectMedicarePayModel returns null, the
                // click ends with no message.
                if (!adapter.getHasCheck()) {
                    ToastHelper.showShortToast(this, "\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u4ee3\u7f34\u4fe1\u606f");
                } else {
                    final MedicarePayModel model = adapter.getSelectMedicarePayModel();
                    if (model == null) {
                        return;
                    }
                    // A new popup is created on every pay click and stored in the field, which the
                    // response handlers below use to show the outcome.
                    passWordInputPopUpWindow = new PassWordInputPopUpWindow(this, false);
                    passWordInputPopUpWindow.setPrice(String.valueOf(model.getPrice()));
                    passWordInputPopUpWindow.showAtLocation((View) findViewById(R.id.ll_medicare_pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    passWordInputPopUpWindow.setListener(new PassWordInputPopUpWindow.PasswordCompleteListener() {
                        @Override
                        public void onComplete(String password) {
                            // The payer's name and social card come from the logged-in user in
                            // AppContext, not from the name and ID typed into the query. The
                            // item's object id and account id go to the request as jfbh and zt.
                            String socialId = AppContext.getInstance().getUser().getSocialCard();
                            String jfbh = model.getObjectId();
                            String zt = model.getAccountId();
                            String name = AppContext.getInstance().getUser().getRealname();

                            String jycs = "";
                            try {
                                // 交易密码用同一密钥处理两次
                                jycs = CryptoHelper.encrypt(CryptoHelper.encrypt(password, CryptoHelper.KEY), CryptoHelper.KEY);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            progressDialog = DialogUtils.showProgressDialog(MedicarePayActivity.this, progressDialog, "\u6b63\u5728\u652f\u4ed8..");
                            // Every branch of the response below dismisses the progress dialog,
                            // whatever the outcome.
                            ServerApi.payDj(jfbh, zt, jycs, "2", "", name, socialId, new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.code == 1 && response.data != null) {
                                        try {
                                            String aae100 = response.data.getString("aae100");
                                            DialogUtils.dismissProgressDialog(progressDialog);
                                            // An aae100 of "1" counts as success. Any other value
                                            // is a failure, and its text is read from aae013 and
                                            // shown in the popup.
                                            if (aae100.equals("1")) {
                                                //支付成功，稍后刷新列表并打开缴费记录
                                                passWordInputPopUpWindow.showPaySuccess();
                                                ToastHelper.showShortToast(MedicarePayActivity.this, "\u652f\u4ed8\u6210\u529f");
                                                // The 800 ms delay keeps the success state visible
                                                // before the popup closes. The TimerTask runs on the
                                                // timer's own thread, so it cancels the timer after
                                                // this single run and moves the UI work onto
                                                // runOnUiThread.
                                                final Timer timer = new Timer();
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        timer.cancel();
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Checks are cleared and the list is queried again
                                                                // with the stored idCard and name. The history
                                                                // screen then opens on top.
                                                                adapter.clearAllCheck();
                                                                passWordInputPopUpWindow.dismiss();
                                                                isRefresh = true;
                                                                initDatas();
                                                                startActivity(new Intent(MedicarePayActivity.this, MedicarePayHistoryRecordActivity.class));
                                                            }
                                                        });
                                                    }
                                                }, 800);
                                            } else {
                                                String aae013 = response.data.getString("aae013");
                                                DialogUtils.dismissProgressDialog(progressDialog);
                                                passWordInputPopUpWindow.showPayError(aae013);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            DialogUtils.dismissProgressDialog(progressDialog);
                                            passWordInputPopUpWindow.showPayError(e.getMessage());
                                        }
                                    } else {
                                        DialogUtils.dismissProgressDialog(progressDialog);
                                        passWordInputPopUpWindow.showPayError(response.message);
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_help_medicare_pay:
                // The first tap builds the web popup and counts it as visible. Later taps
                // alternately hide and reshow the same window, guided by isWindowVisiable.
                if (helpWindow == null) {
                    helpWindow = PopupUtils.showWebPopup(MedicarePayActivity.this,
                            findViewById(R.id.ll_medicare_pay), getString(R.string.longyan_auth_url) + "download/Html/gzdj.html");
                    isWindowVisiable = true;
                } else {
                    if (isWindowVisiable) {
                        helpWindow.dismiss();
                        isWindowVisiable = false;
                    } else {
                        helpWindow.showAtLocation((View) findViewById(R.id.ll_medicare_pay), Gravity.CENTER, 0, 0);
                        isWindowVisiable = true;
                    }
                }
                break;
            case R.id.ll_account_medicare_pay:
                if (CommonUtils.checkLogin(this)) {
                    startActivity(new Intent(this, AccountActivity.class));
                }
                break;
            case R.id.ll_history_record_medicare_pay:
                if (CommonUtils.checkLogin(this)) {
                    startActivity(new Intent(this, MedicarePayHistoryRecordActivity.class));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open help popup and keeps the activity. Only when no popup is
        // showing does it leave the screen.
        if (helpWindow != null && helpWindow.isShowing()) {
            helpWindow.dismiss();
            isWindowVisiable = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Before any accepted query there is no name or ID to send, so pull-to-refresh only stops
        // its indicator.
        if (isAlreadyQuery) {
            isRefresh = true;
            initDatas();
        } else {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // initDatas sends no page parameter, so load-more ends at once without making a request.
        recyclerView.loadMoreComplete();
    }
}
