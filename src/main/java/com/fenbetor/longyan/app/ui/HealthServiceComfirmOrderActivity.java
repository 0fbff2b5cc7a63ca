/*
 * Shows the services a user picked for one venue, takes a card password and sends the payment.
 * onCreate runs initVariables, initView and initDatas in that order. The first reads the intent
 * extras and builds the adapter over the shared datas list, the second inflates and binds the
 * views and attaches that adapter, and the third parses the picked items into datas. Tapping the
 * pay row opens a password pop-up, and its completion builds a PayModel from a second parse of the
 * same extra and calls ServerApi.payHealth. On success, back is blocked, and after 800 ms the
 * screen opens the order list and finishes itself and the detail screen.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.PayModel;
import com.fenbetor.longyan.app.bean.ServiceProjectModel;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.crypto.CryptoHelper;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;
import com.fenbetor.longyan.view.PassWordInputPopUpWindow;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class HealthServiceComfirmOrderActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type_comfirm_order)
    TextView tvTypeComfirmOrder;
    @Bind(R.id.rv_comfirm_order)
    RecyclerView rvComfirmOrder;
    @Bind(R.id.tv_total_price_comfirm_order)
    TextView tvTotalPriceComfirmOrder;
    @Bind(R.id.ll_pay_comfirm_order)
    LinearLayout llPayComfirmOrder;
    @Bind(R.id.ll_bottom_service_project)
    LinearLayout llBottomServiceProject;
    @Bind(R.id.iv_avator_comfirm_order)
    ImageView ivAvatorComfirmOrder;
    @Bind(R.id.tv_title_comfirm_order)
    TextView tvTitleComfirmOrder;
    
    /**
     * Backs the adapter. It stays empty until initDatas appends the parsed items, so the list
     * draws nothing before then.
     */
    List<ServiceProjectModel> datas;
    BaseAdapter<ServiceProjectModel> adapter;
    LinearLayoutManager linearLayoutManager;
    int totalCount;
    /**
     * Integer total from the extra "totalPrice". It is only displayed and handed to the pop-up,
     * while the amount sent in the request is recomputed from the items.
     */
    int totalPrice;
    Intent getIntent;
    /**
     * Venue id from the extra "id". It is sent as the gym id and also forms the Hawk key deleted
     * after payment.
     */
    String id;
    /**
     * Read by onBackPressed. It starts true and is set false only once payment succeeds, so back
     * is ignored during the 800 ms before the screen closes.
     */
    boolean isAllowBack;
    PassWordInputPopUpWindow passWordInputPopUpWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    private void initVariables() {
        isAllowBack=true;
        datas = new ArrayList<>();
        //从详情的页面 获取上一个页面传过来的值
        getIntent = getIntent();
        // getExtras() must return a bundle here. getInt yields 0 when a key is absent.
        totalCount = getIntent.getExtras().getInt("totalCount");
        totalPrice = getIntent.getExtras().getInt("totalPrice");
        id = getIntent().getExtras().getString("id");
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter holds the same datas list instance, so items added to it later appear after
        // notifyDataSetChanged.
        adapter = new BaseAdapter<ServiceProjectModel>(this, datas, R.layout.item_comfirm_order_healthservice) {
            @Override
            protected void convert(BaseViewHolder holder, ServiceProjectModel item) {
                bindServiceItem(holder, item);
            }

            protected void bindServiceItem(BaseViewHolder holder, ServiceProjectModel item) {
                holder.setImg(R.id.iv_item_comfirm_order, item.getUrl());
                holder.setTvText(R.id.tv_title_item_comfirm_order, item.getTitle());
                holder.setTvText(R.id.tv_description_item_comfirm_order, item.getDescription());
                // Price is shown as its stored text after the yuan sign, and count is shown after
                // an X. For example, price "30" with count 2 shows ￥30 and X2.
                holder.setTvText(R.id.tv_price_item_comfirm_order, "￥" + item.getPrice());
                holder.setTvText(R.id.tv_num_item_comfirm_order, "X" + item.getCount());
            }
        };
    }

    private void initView() {
        // setContentView must come before ButterKnife.bind, which looks the views up in the
        // inflated layout. initVariables must already have run, because the adapter, layout
        // manager and totalPrice are used below.
        setContentView(R.layout.activity_comfirm_order_healthservice);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        llPayComfirmOrder.setOnClickListener(this);
        tvTitle.setText("确认订单");
        rvComfirmOrder.setLayoutManager(linearLayoutManager);
        rvComfirmOrder.setAdapter(adapter);
        ivAvatorComfirmOrder.setImageResource(R.mipmap.ic_demo1);
        tvTotalPriceComfirmOrder.setText("￥" + totalPrice);
        tvTitleComfirmOrder.setText(getIntent().getStringExtra("title"));

    }


    private void initDatas() {
        Gson gson = new Gson();
        // The extra must hold a JSON array of ServiceProjectModel objects. The parsed items are
        // appended to the list the adapter already holds.
        datas.addAll(gson.fromJson(getIntent.getStringExtra("alreadySelect"), new TypeToken<ArrayList<ServiceProjectModel>>() {
        }.getType()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_pay_comfirm_order:
                // A new pop-up is created on each tap and stored in the field, and the payment
                // callback later uses that field to show the result.
                passWordInputPopUpWindow = new PassWordInputPopUpWindow(this, false);
                passWordInputPopUpWindow.setPrice(String.valueOf(totalPrice));
                passWordInputPopUpWindow.showAtLocation((View) findViewById(R.id.ll_comfirm_order_healthservice),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                passWordInputPopUpWindow.setListener(new PassWordInputPopUpWindow.PasswordCompleteListener() {
                    @Override
                    public void onComplete(String password) {
                        try {
                            // The progress dialog is shown before the request is built, and each
                            // branch of the response callback dismisses it.
                            final ProgressDialog progressDialog = DialogUtils.
                                    showProgressDialog(HealthServiceComfirmOrderActivity.this, null, "正在处理..");
                            User user = AppContext.getInstance().getUser();
                            PayModel payModel = new PayModel();
                            payModel.setSocityCardId(user.getSocialCard());//社保卡ID
                            payModel.setOperator(AppContext.getInstance().getUser().getRealname());//操作人
                            payModel.setChannel("03");//渠道
                            payModel.setGymId(id);//体育馆Id
                            //密码用KEY加密两次
                            payModel.setSocityCardPassword(
                                    CryptoHelper.encrypt(CryptoHelper.encrypt(password, CryptoHelper.KEY), CryptoHelper.KEY));
                            //社保卡密码（加密）
                            List<PayModel.Entity> content = new ArrayList<>();
                            // The request total is rebuilt from each item's price times its count,
                            // and each price must parse as an integer. For example, items (price
                            // "30", count 2) and (price "15", count 1) give entity totals "60" and
                            // "15" and a sum of 75.
                            int sum = 0;
                            List<ServiceProjectModel> alreadySelect = new ArrayList<ServiceProjectModel>();
                            // The selection is parsed again from the intent rather than read from
                            // datas, so this list is separate from the adapter's list.
                            alreadySelect.addAll(new Gson()
                                    .fromJson(getIntent.getStringExtra("alreadySelect"), new TypeToken<ArrayList<ServiceProjectModel>>() {
                                    }.getType()));
                            for (ServiceProjectModel serviceProjectModel : alreadySelect) {
                                //服务项item
                                PayModel.Entity entity = new PayModel.Entity();
                                entity.setCount(String.valueOf(serviceProjectModel.getCount()));//数量
                                entity.setPrice(serviceProjectModel.getPrice());//单价
                                entity.setServiceName(serviceProjectModel.getTitle());//服务项名称
                                entity.setServiceId(serviceProjectModel.getId());//服务项id
                                entity.setTotalPrice(
                                        String.valueOf(Integer.valueOf(serviceProjectModel.getPrice()) * serviceProjectModel.getCount()));//该服务项总价
                                sum += Integer.valueOf(serviceProjectModel.getPrice()) * serviceProjectModel.getCount();
                                content.add(entity);
                            }
                            payModel.setSum(String.valueOf(sum));//该体育馆服务项总价格
                            payModel.setList(content);//服务项数组
                            // Each outcome of this callback shows a result in the pop-up and
                            // dismisses the progress dialog.
                            ServerApi.payHealth(payModel, new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse res) {
                                    // Only a non-null JSON body with status 1 is examined. Any
                                    // other response shows res.message as the error.
                                    if (res.json != null && res.status == 1) {
                                        String code = "";//返回状态
                                        String msg = "";//返回信息
                                        try {
                                            code = res.json.getString("code");
                                            msg = res.json.getString("errmsg");
                                            // Success needs code to be exactly "1". A blank code
                                            // or any other value, such as "0", shows errmsg and
                                            // returns.
                                            if (TextUtils.isEmpty(code.trim()) || !code.equals("1")) {
                                                passWordInputPopUpWindow.showPayError(msg);
                                                DialogUtils.dismissProgressDialog(progressDialog);
                                                return;
                                            } else {
                                                //支付成功
                                                passWordInputPopUpWindow.showPaySuccess();
                                                DialogUtils.dismissProgressDialog(progressDialog);
                                                // Back is blocked before the timer starts, so the
                                                // user stays on this screen while the success
                                                // message shows.
                                                isAllowBack = false;
                                                // Timer runs its task on its own background thread.
                                                // The view and activity calls are therefore posted
                                                // with runOnUiThread after the 800 ms delay.
                                                Timer timer = new Timer();
                                                timer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        HealthServiceComfirmOrderActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                passWordInputPopUpWindow.dismiss();
                                                                // The order list is started before finish so that it
                                                                // becomes the visible screen.
                                                                startActivity(new Intent(HealthServiceComfirmOrderActivity.this,
                                                                        HealthServiceOrderActivity.class));
                                                                finish();
                                                                //销毁之前的detail页面
                                                                if (HealthServiceDetailActivity.getActivity() != null) {
                                                                    HealthServiceDetailActivity.getActivity().finish();
                                                                }
                                                                // Removes the Hawk entry for this venue. For
                                                                // example, id "7" gives the key
                                                                // SERVICE_PROJECT_DATA_LIST_HAWK_KEY_7.
                                                                Hawk.delete("SERVICE_PROJECT_DATA_LIST_HAWK_KEY_" + id);
                                                            }
                                                        });

                                                    }
                                                }, 800);
                                            }
                                        } catch (JSONException e) {
                                            // getString throws when code or errmsg is missing from
                                            // the body. That lands here and shows an empty error
                                            // message.
                                            e.printStackTrace();
                                            passWordInputPopUpWindow.showPayError("");
                                            DialogUtils.dismissProgressDialog(progressDialog);
                                        }
                                    } else {
                                        passWordInputPopUpWindow.showPayError(res.message);
                                        DialogUtils.dismissProgressDialog(progressDialog);
                                    }
                                }
                            });

                        } catch (NoSuchAlgorithmException e) {
                            // These come from CryptoHelper.encrypt, which runs before payHealth,
                            // so when either is thrown the request is never sent and only the
                            // trace is printed.
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and the system back key come here. While isAllowBack is false, the
        // press is ignored.
        if (isAllowBack)
            finish();
    }
}
