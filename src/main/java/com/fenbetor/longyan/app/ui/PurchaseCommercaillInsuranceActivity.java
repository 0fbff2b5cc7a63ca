/*
 * Screen that lists commercial insurance products page by page, with pull-to-refresh, load-more, a
 * filter dialog, a help web popup and entry points to the account and order screens. onCreate
 * builds the adapter and lists, binds the views, loads page one and shows a disclaimer dialog.
 * initDatas is the single loader: onRefresh, onLoadMore and the filter callback set pageNum,
 * isReFresh and the four filter strings, then call it. The adapter holds the same
 * commercialInsuranceModels list that the loader fills, so changes show up on
 * notifyDataSetChanged. Scroll listeners animate items sliding in and switch the title bar to a
 * menu bar once the list scrolls far enough.
 */
package com.fenbetor.longyan.app.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.adapter.PurchaseCommercaillInsuranceRvAdapter;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.CommercialInsuranceModel;
import com.fenbetor.longyan.app.bean.DemoModel;
import com.fenbetor.longyan.app.fragments.FilterDialogFragment;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.PopupUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.MyXRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *商保购买主页面
 */
public class PurchaseCommercaillInsuranceActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Page requested from the server; it starts at 1, resets to 1 on refresh or filtering, and
     * goes up by one on each load-more.
     */
    int pageNum;
    /**
     * When true at the time initView runs, the slide-in scroll animation listener is installed;
     * changing it later has no effect.
     */
    boolean isAnimation;
    /**
     * Tracks whether helpWindow is showing, so the help icon can toggle it.
     */
    boolean isWindowVisiable;
    /**
     * Items asked for per page; passed to the server together with pageNum.
     */
    int pageSize;
    /**
     * The filter values sent with every query; an empty string sends that filter as unset.
     */
    String companyCode;
    String sex;
    String ageTopLimit;
    String ageBelowLimit;
    /**
     * Created lazily on the first help click and reused after that.
     */
    PopupWindow helpWindow;
    /**
     * True for a first page or refresh, so the loader clears the list and ends the refresh
     * indicator; false for load-more, so new rows are appended.
     */
    boolean isReFresh;
    LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter; the loader clears and fills this same instance, so it must never be
     * replaced.
     */
    List<CommercialInsuranceModel> commercialInsuranceModels;
    /**
     * Filled with ten sample entries in initVariables and handed to the adapter.
     */
    List<DemoModel> demoModels;
    /**
     * Positions already animated while scrolling down, so each one slides in only once until
     * scrolling up removes entries again.
     */
    List<Integer> lastPositions;
    PurchaseCommercaillInsuranceRvAdapter adapter;

    @Bind(R.id.ll_menu_purchase_commerciall_insurance)
    LinearLayout llMenuPurchaseCommercaillInsurance;

    @Bind(R.id.title_back_commercaill_insurance)
    ImageView titleBack;

    @Bind(R.id.title_text_commercaill_insurance)
    TextView titleText;

    @Bind(R.id.title_bar_commercaill_insurance)
    RelativeLayout titleBar;

    @Bind(R.id.pb_purchase_commerciall_insurance)
    ProgressBar pbPurchaseCommerciallInsurance;

    @Bind(R.id.rv_purchase_commerciall_insurance)
    MyXRecyclerView rvPurchaseCommercaillInsurance;

    @Bind(R.id.ll_account_purchase_commerciall_insurance)
    LinearLayout llAccountPurchaseCommericallInsurance;//账号页面

    @Bind(R.id.ll_order_purchase_commerciall_insurance)
    LinearLayout llOrderPurchaseCommerciallInsurance;//订单页面

    @Bind(R.id.ll_filter_purchase_commerciall_insurance)
    LinearLayout llFilterPurchaseCommerciallInsurance;//过滤菜单

    @Bind(R.id.iv_help_purchase_commerciall_insurance)
    ImageView ivHelpPurchaseCommercaillInsurance;


    /**
     * The order matters: initView sets the layout manager and adapter that initVariables creates,
     * and initDatas uses the progress bar bound in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
        initdialog();
    }

    /**
     * Shows the disclaimer dialog each time the screen is created, on top of the list that is
     * loading.
     */
    private void initdialog() {
        DialogHelper.showDisclaimerDialog(PurchaseCommercaillInsuranceActivity.this,"本服务由相关商业保险公司提供，相关服务和责任将由该第三方承担。如有问题请咨询该公司客服。");
    }

    private void initVariables() {
        pageNum = 1;
        isAnimation = true;
        isWindowVisiable = false;
        pageSize=5;
        companyCode="";
        sex="";
        ageTopLimit="";
        ageBelowLimit="";
        isReFresh=true;
        // A vertical, non-reversed layout manager; the scroll listeners query it for visible
        // positions.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commercialInsuranceModels = new ArrayList<>();
        demoModels = new ArrayList<>();
        lastPositions = new ArrayList<>();
        // The adapter is given the list instances themselves, so later clear and add calls on
        // these lists are what it shows.
        adapter = new PurchaseCommercaillInsuranceRvAdapter(this, commercialInsuranceModels, demoModels);
        adapter.setOnItemClickListener(new PurchaseCommercaillInsuranceRvAdapter.PurchaseItemClickListener() {
            @Override
            public void onItemClick(View view, int position,CommercialInsuranceModel data) {
                // A placeholder row marked not found does nothing when clicked; real rows open the
                // detail screen.
                if(data.isNotFound()){

                }else {
                    Intent intent = new Intent(PurchaseCommercaillInsuranceActivity.this, CommercaillInsuranceDetailActivity.class);
                    // The model is sent to the detail screen as a JSON string under the "data"
                    // extra.
                    intent.putExtra("data",JsonUtils.toJson2(data,CommercialInsuranceModel.class));
                    startActivity(intent);
                }
            }

            @Override
            public void onFilterClick() {
                showFilterDialog();
            }
        });

        // Adds ten sample entries with ids "0" to "9", names "name0" to "name9" and the launcher
        // icon.
        for (int i = 0; i < 10; i++) {
            DemoModel demoModel = new DemoModel();
            demoModel.setId("" + i);
            demoModel.setName("name" + i);
            demoModel.setResId(R.mipmap.ic_launcher);
            demoModels.add(demoModel);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_purchase_commerciall_insurance);
        ButterKnife.bind(this);

        titleBack.setOnClickListener(this);
        rvPurchaseCommercaillInsurance.setLoadingListener(this);
        ivHelpPurchaseCommercaillInsurance.setOnClickListener(this);
        rvPurchaseCommercaillInsurance.setLayoutManager(linearLayoutManager);
        rvPurchaseCommercaillInsurance.setAdapter(adapter);


        // Installs the slide-in listener only if isAnimation is already true at this point.
        if (isAnimation) {
            rvPurchaseCommercaillInsurance.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Scrolling down: the holder checked is the one before the last visible
                    // position, and the model checked is three before it. Example: last visible
                    // position 7 gives holder 6 and model 4.
                    if (dy > 0) {

                        RecyclerView.ViewHolder viewHolder = adapter.getViewholder(linearLayoutManager.findLastVisibleItemPosition() - 1);

                        if (viewHolder != null) {
                            if (!lastPositions.contains(linearLayoutManager.findLastVisibleItemPosition() - 1)) {
                                // Guards the get call below: with 3 models and last visible
                                // position 7, 3 > 4 is false, so nothing is animated.
                                if (commercialInsuranceModels.size() > linearLayoutManager.findLastVisibleItemPosition() - 3) {

                                    if (commercialInsuranceModels.get(linearLayoutManager.findLastVisibleItemPosition() - 3).getIsAnimation()) {

                                        View childAt = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());

                                        // Animates only while the last visible item's bottom edge
                                        // is still below the screen height, that is, while the
                                        // item is only partly on screen.
                                        if (childAt.getMeasuredHeight() + childAt.getTop() > DisplayUtils.getScreenHeight(PurchaseCommercaillInsuranceActivity.this)) {
                                            // Starts the item a quarter of the screen width lower
                                            // and eases it back to 0 over 400 ms; then it records
                                            // the position and clears the model flag so the item
                                            // does not animate twice.
                                            viewHolder.itemView.setTranslationY(DisplayUtils.getScreenWidth(PurchaseCommercaillInsuranceActivity.this) / 4);
                                            viewHolder.itemView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(400).start();
                                            lastPositions.add(linearLayoutManager.findLastVisibleItemPosition() - 1);
                                            commercialInsuranceModels.get(linearLayoutManager.findLastVisibleItemPosition() - 3).setIsAnimation(false);
                                        }

                                    }
                                }
                            }
                        }
                    } else {

                        // Scrolling up: drops the most recently recorded position once the list
                        // holds more entries than the last fully visible position minus three, so
                        // those items can animate again on the next scroll down.
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() - 3 >= 0) {
                            if (lastPositions.size() > 0 && lastPositions.size() > (linearLayoutManager.findLastCompletelyVisibleItemPosition() - 3))
                                lastPositions.remove(lastPositions.size() - 1);
                        }

                        // Sets the model three before the last visible position back to
                        // animatable, under the same size guard as the downward case.
                        if (commercialInsuranceModels.size() > linearLayoutManager.findLastVisibleItemPosition() - 3) {
                            if (!commercialInsuranceModels.get(linearLayoutManager.findLastVisibleItemPosition() - 3).getIsAnimation()) {
                                commercialInsuranceModels.get(linearLayoutManager.findLastVisibleItemPosition() - 3).setIsAnimation(true);
                            }
                        }
                    }
                }
            });
        }

        // Switches between the title bar and the menu bar based on how far the list has scrolled,
        // using the item at adapter position 2.
        rvPurchaseCommercaillInsurance.setOnScrollYListener(new MyXRecyclerView.OnScrollYListener() {
            @Override
            public void onScrolled() {
                // findViewByPosition returns null when position 2 is not laid out, which is
                // handled in the else branch.
                View firstvisibleItem = linearLayoutManager.findViewByPosition(2);
                if (firstvisibleItem != null) {
                    float scollYHeight = Math.abs(firstvisibleItem.getBottom()) * 1.0f;
                    // The menu shows once that item's bottom edge is within 5 pixels of the top;
                    // because of Math.abs, a bottom of -3 also counts. Example: bottom 120 keeps
                    // the title, bottom 4 shows the menu.
                    if (scollYHeight < 5) {
                        reSetMenuLayout(true);
                    } else {
                        reSetMenuLayout(false);
                    }
                } else {
                    // With position 2 off screen, the menu shows only if the first visible
                    // position is past it, so the list has scrolled beyond that item.
                    if (linearLayoutManager.findFirstVisibleItemPosition() > 2) {
                        reSetMenuLayout(true);
                    } else {
                        reSetMenuLayout(false);
                    }
                }
            }
        });

        llAccountPurchaseCommericallInsurance.setOnClickListener(this);
        llFilterPurchaseCommerciallInsurance.setOnClickListener(this);
        llOrderPurchaseCommerciallInsurance.setOnClickListener(this);
    }

    /**
     * 重设置菜单栏的显示
     */
    private void reSetMenuLayout(boolean isShow) {
        // The menu bar and the help icon plus title are shown in turn, never both at once.
        if (isShow) {
            llMenuPurchaseCommercaillInsurance.setVisibility(View.VISIBLE);
            ivHelpPurchaseCommercaillInsurance.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

        } else {
            llMenuPurchaseCommercaillInsurance.setVisibility(View.GONE);
            ivHelpPurchaseCommercaillInsurance.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one page request with the current filters, pageSize and pageNum, and handles the reply
     * in the callback. The callback may arrive off the UI thread, which is why view updates go
     * through runOnUiThread.
     */
    private void initDatas() {
        if (isReFresh)
            pbPurchaseCommerciallInsurance.setVisibility(View.VISIBLE);
        ServerApi.queryInsuranceProducts(companyCode, sex, ageTopLimit, ageBelowLimit, pageSize, pageNum, new ResponseCallback() {
            @Override
            public void onResponse(final ApiResponse response) {
                // On a refresh the old rows are cleared before the result is checked, so a failed
                // refresh leaves only what the failure branch adds.
                if (isReFresh)
                    commercialInsuranceModels.clear();
                // Success needs non-null data and code 1; anything else takes the failure branch
                // below.
                if (response.data != null && response.code == 1) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.data.toString());
                        // The reply is read as an object whose "list" array holds one product per
                        // entry; a missing key or field throws JSONException, which is only
                        // printed, and any rows already added stay.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);


                            CommercialInsuranceModel model = new CommercialInsuranceModel();
                            model.setName(object.getString("bkd104"));
                            model.setPrice(object.getString("bkd110"));
                            model.setUrl(object.getString("bkd137"));
                            model.setDescription(object.getString("bkd111"));
                            model.setId(object.getString("bkd103"));
                            // The age field gets a "岁" suffix through a format string; every other
                            // field is copied as it is.
                            model.setAge(String.format("%s岁", object.getString("aaa056")));
                            model.setCompanyName(object.getString("bkd102"));
                            model.setCompanyCode(object.getString("bkd100"));
                            model.setSex(object.getString("aac004"));

                            // The first row of each page is marked not animatable and all other
                            // rows animatable.
                            if (i == 0)
                                model.setIsAnimation(false);
                            else
                                model.setIsAnimation(true);
                            commercialInsuranceModels.add(model);
                            adapter.notifyDataSetChanged();

                        }
                        // After parsing, hides the progress bar and ends refresh or load-more,
                        // depending on isReFresh.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The null check skips these updates when the progress bar is no
                                // longer bound.
                                if (pbPurchaseCommerciallInsurance != null) {
                                    pbPurchaseCommerciallInsurance.setVisibility(View.GONE);
                                    if (isReFresh)
                                        rvPurchaseCommercaillInsurance.refreshComplete();
                                    else
                                        rvPurchaseCommercaillInsurance.loadMoreComplete();

                                }
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failure or an empty reply: ends the indicator, then either shows the server
                    // message and a not-found placeholder row for page one, or a "no more
                    // information" toast for later pages.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isReFresh)
                                rvPurchaseCommercaillInsurance.refreshComplete();
                            else
                                rvPurchaseCommercaillInsurance.loadMoreComplete();
                            // Only page one gets the placeholder, so a failed load-more leaves the
                            // rows already shown unchanged.
                            if (pageNum == 1) {
                                ToastHelper.showShortToast(PurchaseCommercaillInsuranceActivity.this, response.message);
                                CommercialInsuranceModel emptyModel = new CommercialInsuranceModel();
                                emptyModel.setNotFound(true);
                                commercialInsuranceModels.add(emptyModel);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastHelper.showShortToast(PurchaseCommercaillInsuranceActivity.this, "没有更多信息了");
                            }

                            pbPurchaseCommerciallInsurance.setVisibility(View.GONE);

                        }
                    });

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the help, account, order and filter ids are wired in initView.
        switch (v.getId()){
            case R.id.title_back_commercaill_insurance:
                onBackPressed();
                break;
            case R.id.iv_help_purchase_commerciall_insurance:
                // The first click creates the popup, anchored on the frame layout with a page
                // built from the portal URL resource plus a fixed path; later clicks toggle it
                // using isWindowVisiable.
                if (null == helpWindow) {
                    helpWindow = PopupUtils.showWebPopup(PurchaseCommercaillInsuranceActivity.this, findViewById(R.id.fl_purchase_commerciall_insurance), getString(R.string.longyan_portal_url) + "download/Html/insurance.html");
                    isWindowVisiable = true;
                } else {
                    if (isWindowVisiable) {
                        helpWindow.dismiss();
                        isWindowVisiable = false;
                    } else {
                        helpWindow.showAtLocation((View) findViewById(R.id.fl_purchase_commerciall_insurance), Gravity.CENTER, 0, 0);
                        isWindowVisiable = true;
                    }
                }
                break;
            case R.id.ll_account_purchase_commerciall_insurance:
                // The account and order screens open only when CommonUtils.checkLogin returns
                // true.
                if(CommonUtils.checkLogin(PurchaseCommercaillInsuranceActivity.this)){
                    Intent intent = new Intent(PurchaseCommercaillInsuranceActivity.this,AccountActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_order_purchase_commerciall_insurance:
                if(CommonUtils.checkLogin(PurchaseCommercaillInsuranceActivity.this)){
                    Intent intent = new Intent(PurchaseCommercaillInsuranceActivity.this,CommercialInsuranceOrderActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_filter_purchase_commerciall_insurance:
                showFilterDialog();
                break;

            default:
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open help popup first; only when none is showing does the activity handle
        // back as usual.
        if (helpWindow != null && helpWindow.isShowing()) {
            helpWindow.dismiss();
            isWindowVisiable = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new dialog is created on each call; its callback writes the filter fields and reloads page
     * one.
     */
    private void showFilterDialog() {
        FilterDialogFragment dialog = new FilterDialogFragment();
        dialog.show(getSupportFragmentManager(), "FilterDialogFragment");
        dialog.setCallback(new FilterDialogFragment.FilterCallback() {
            @Override
            public void onFiltersComplete(Map<String, String> filters) {
                // Each flag stays true when its filter was given; a reload runs when at least one
                // filter is set.
                boolean flag1 = true;
                boolean flag2 = true;
                boolean flag3 = true;

                if(!TextUtils.isEmpty(filters.get("sex"))){
                    // The sex label is mapped to a code through CommonUtils.genderCodes.
                    sex= CommonUtils.genderCodes.get(filters.get("sex"));
                }else {
                    sex="";
                    flag1 = false;
                }
                // The age range applies only when both limits are given; otherwise both are
                // cleared.
                if(!TextUtils.isEmpty(filters.get("ageTopLimit"))&&!TextUtils.isEmpty(filters.get("ageBelowLimit"))){
                    ageTopLimit=filters.get("ageTopLimit");
                    ageBelowLimit=filters.get("ageBelowLimit");
                    // A limit of "0" is sent as an empty string, so an age range of "0" to "60"
                    // sends only the upper limit.
                    if(ageBelowLimit.equals("0")){
                        ageBelowLimit="";
                    }
                    if(ageTopLimit.equals("0")){
                        ageTopLimit="";
                    }

                }else {
                    ageTopLimit="";
                    ageBelowLimit="";
                    flag2 = false;
                }
                // The company name is mapped to a code through CommonUtils.insuranceTypeNames.
                if(!TextUtils.isEmpty(filters.get("companyName"))){
                    companyCode= CommonUtils.insuranceTypeNames.get(filters.get("companyName"));
                }else {
                    companyCode="";
                    flag3 = false;
                }

                // When all three filters are empty the fields are still cleared, but no request is
                // made and the list keeps its current rows.
                if (flag1||flag2||flag3){
                    pageNum = 1;
                    isReFresh=true;
                    initDatas();
                }

            }
        });
    }


    /**
     * Pull-to-refresh clears all filters and loads page one again, replacing the list.
     */
    @Override
    public void onRefresh() {
        isReFresh = true;
        pageNum = 1;
        companyCode="";
        sex="";
        ageBelowLimit="";
        ageTopLimit="";
        initDatas();
    }

    @Override
    public void onLoadMore() {
        isReFresh = false;
        pageNum++;
        initDatas();
    }
}
