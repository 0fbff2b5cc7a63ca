/*
 * Shows one commercial insurance product and lets a signed-in user buy it through the provider's
 * own page. onCreate first decodes the product from the JSON string in the intent's "data" extra.
 * It then inflates and binds the layout and fills the price, name, description, age, company and
 * image from that model. Tapping buy, while the agreement flag is set and CommonUtils.checkLogin
 * returns true, shows a progress dialog and chains two requests: queryCertRealPerson supplies an
 * area code, which queryProductUrl needs in order to return a purchase URL. That URL is opened
 * with a VIEW intent, and a confirm/cancel dialog then asks whether the purchase was finished.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.CommercialInsuranceModel;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import org.json.JSONException;

public class CommercaillInsuranceDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.btn_buy_commercaill_insurance_detail)
    Button btnBuyCommercaillInsuranceDetail;
    /**
     * Product decoded in initVariables. initView and the purchase request both read it, so it must
     * be set before either of them runs.
     */
    CommercialInsuranceModel model;

    @Bind(R.id.iv_commercaill_insurance_detail)
    ImageView ivCommercaillInsuranceDetail;
    @Bind(R.id.tv_price_commercaill_insurance_detail)
    TextView tvPriceCommercaillInsuranceDetail;
    @Bind(R.id.tv_name_commercaill_insurance_detail)
    TextView tvNameCommercaillInsuranceDetail;
    @Bind(R.id.tv_description_commercaill_insurance_detail)
    TextView tvDescriptionCommercaillInsuranceDetail;
    @Bind(R.id.tv_age_commercaill_insurance_detail)
    TextView tvAgeCommercaillInsuranceDetail;
    @Bind(R.id.tv_company_commercaill_insurance_detail)
    TextView tvCompanyCommercaillInsuranceDetail;

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivSearch;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.cb_check_commercaill_insurance_detail)
    CheckBox cbCheckCommercaill;
    @Bind(R.id.tv_agree_commercaill_insurance_detail)
    TextView tvGgreeCommercaill;
    @Bind(R.id.tv_statement_commercaill_insurance_detail)
    TextView tvStatementCommercaill;

    /**
     * Mirrors the agreement checkbox: it is set to true at start, pushed into the box in initView,
     * and flipped on each click of the box.
     */
    boolean isCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here, because initVariables fills model and initView dereferences it right
        // after binding.
        initVariables();
        initView();
    }

    private void initVariables() {
        isCheck = true;
        String jsonStr = getIntent().getStringExtra("data");
        // The extra holds the product as a JSON string, which JsonUtils.fromJson2 converts to a
        // CommercialInsuranceModel.
        model = JsonUtils.fromJson2(jsonStr, CommercialInsuranceModel.class);
    }

    private void initView() {
        // The content view is set here, ahead of ButterKnife.bind, because binding requires every
        // bound id to exist in it.
        setContentView(R.layout.activity_commercaill_insurance_detail);
        ButterKnife.bind(this);

        btnBuyCommercaillInsuranceDetail.setOnClickListener(this);
        cbCheckCommercaill.setOnClickListener(this);
        cbCheckCommercaill.setChecked(isCheck);


        titleText.setText("商业保险详细页面");
        titleBack.setOnClickListener(this);


        // The price gets a yen sign in front and is otherwise used as-is, so a price of 99 shows
        // as "￥99".
        tvPriceCommercaillInsuranceDetail.setText(String.valueOf("￥" + model.getPrice()));
        // A null or empty description is shown as an empty string.
        tvDescriptionCommercaillInsuranceDetail.setText(TextUtils.isEmpty(model.getDescription()) ?
                "" : model.getDescription());

        // The product name replaces %s after a fixed label and a run of spaces, and is inserted
        // unchanged.
        tvNameCommercaillInsuranceDetail.setText(String.format("保险产品        %s", model.getName()));

        GlideUtils.loadImage(model.getUrl(), R.mipmap.ic_demo1, ivCommercaillInsuranceDetail);

        tvCompanyCommercaillInsuranceDetail.setText(model.getCompanyName());

        // The company name is inserted into a notice saying that tapping buy leads to that
        // company's purchase page.
        tvStatementCommercaill.setText(String.format("提示 ： “点击购买”将跳转到%s公司的产品购买页面", model.getCompanyName()));
        tvAgeCommercaillInsuranceDetail.setText(model.getAge());

    }

    /**
     * Created on the first buy click and reused afterwards. Each handled outcome of the purchase
     * chain dismisses it, so a later click only needs show().
     */
    ProgressDialog waitDialog;

    private void startWebView() {
        Intent intent = new Intent(CommercaillInsuranceDetailActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("runUrl", getString(R.string.longyan_portal_url) + "download/Html/index.html");
        bundle.putBoolean("isLocal", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow, the buy button and the agreement checkbox are dispatched; other ids
        // do nothing.
        switch (v.getId()) {


            case R.id.title_back:
                finish();
                break;
            case R.id.btn_buy_commercaill_insurance_detail:
                // Nothing further happens unless the agreement is checked and checkLogin returns true.
                if (isCheck && CommonUtils.checkLogin(this)) {
                    // The first click builds the dialog through DialogUtils.showProgressDialog;
                    // later clicks reopen the kept instance.
                    if (waitDialog == null) {
                        waitDialog = DialogUtils.showProgressDialog(CommercaillInsuranceDetailActivity.this, null, "数据加载中..");
                    } else {
                        waitDialog.show();
                    }
                    // First request, keyed on the user's id card. Only a code of 1 continues; any
                    // other code dismisses the dialog and toasts the server's message.
                    ServerApi.queryCertRealPerson(AppContext.getInstance().getUser().getIdCard(), new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.code != 1) {
                                waitDialog.dismiss();
                                ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, response.message);
                                return;
                            }
                            try {
                                User user = AppContext.getInstance().getUser();
                                // The "cia099" value of the first reply is passed on unchanged as
                                // the area code for the product URL request. A missing key throws
                                // JSONException, which is caught below.
                                String areaCode = response.data.getString("cia099");
                                // The second request combines the user's id card, real name,
                                // social card and phone with the product's id and name and the
                                // area code.
                                ServerApi.queryProductUrl(user.getIdCard(), user.getRealname(),
                                        user.getSocialCard(), user.getTelephone(),
                                        model.getId(), model.getName(), areaCode, new ResponseCallback() {
                                            @Override
                                            public void onResponse(ApiResponse response) {
                                                // The dialog is dismissed before the result is
                                                // checked, so it closes on both success and failure
                                                // of this request.
                                                waitDialog.dismiss();
                                                if (response.code != 1) {
                                                    waitDialog.dismiss();
                                                    ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, response.message);
                                                } else {
                                                    try {
                                                        String url = response.data.getString("url");

                                                        Intent i = new Intent();
                                                        // A VIEW action on the returned URL hands the page
                                                        // to an app that handles that link, such as a
                                                        // browser.
                                                        i.setAction("android.intent.action.VIEW");
                                                        Uri content_url = Uri.parse(url);
                                                        i.setData(content_url);
                                                        startActivity(i);
                                                        // The follow-up question is posted through
                                                        // runOnUiThread so the dialog is built on the main
                                                        // thread. It is created right after the page is
                                                        // launched, not when the user comes back.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The first listener answers with a reminder to
                                                                // check the order in the app. The second answers
                                                                // with advice to redo the purchase in the browser,
                                                                // or to pay for an unpaid order in the app.
                                                                DialogHelper.showConfirmCancelDialog(CommercaillInsuranceDetailActivity.this, "是否已完成商保购买？", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, "请在APP查看订单信息。");
                                                                    }
                                                                }, new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, "友情提示：\n" +
                                                                                "如未下单，请在浏览器商保公司产品购买界面重新完成交易；\n" +
                                                                                "如已下单未交易，可以在APP直接进行支付。");
                                                                    }
                                                                });
                                                            }
                                                        });
                                                    } catch (final JSONException e) {
                                                        waitDialog.dismiss();
                                                        e.printStackTrace();
                                                        ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, e.getMessage());
                                                    }
                                                }
                                            }
                                        });

                            } catch (final JSONException e) {
                                waitDialog.dismiss();
                                e.printStackTrace();
                                ToastHelper.showToast(CommercaillInsuranceDetailActivity.this, e.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.cb_check_commercaill_insurance_detail:
                // A CheckBox toggles its own checked state on click, so flipping isCheck here
                // keeps the flag in step with the box.
                isCheck=!isCheck;
            default:
                break;
        }
    }
}
