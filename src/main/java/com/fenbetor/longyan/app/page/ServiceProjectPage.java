/*
 * Shows the projects of one health service and lets the user pick quantities into a cart, then
 * hands the selection to an order confirmation screen. initData reads the bundle and builds two
 * adapters over shared lists: serviceProjects holds every project with its count, and
 * selectedProjects holds the ones with a count above zero. totalPrice and totalCount mirror those
 * counts. createView binds the views and installs the adapter and layout manager made in initData,
 * and initViews fills the list from the server or from the Hawk cache and then rebuilds the totals
 * once. Each plus or minus click updates the lists, the totals, the badge and the cached list
 * together, and the cart sheet's buttons reuse the list rows' buttons by simulated clicks.
 */
package com.fenbetor.longyan.app.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.bean.ServiceProjectModel;
import com.fenbetor.longyan.app.ui.AuthenticateActivity;
import com.fenbetor.longyan.app.ui.HealthServiceComfirmOrderActivity;
import com.fenbetor.longyan.app.util.CommonUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DisplayUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.page.BasePage;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceProjectPage extends BasePage implements View.OnClickListener {
    /**
     * Used only to delay the removal of the flying dot after its animation ends.
     */
    Handler handler;

    @Bind(R.id.fl_buycar_service_project)
    BottomSheetLayout flBuycarServiceProjcet;
    @Bind(R.id.fl_service_project)
    FrameLayout flServiceProject;
    @Bind(R.id.iv_buycar_service_project)
    ImageView ivBuycarServiceProject;
    @Bind(R.id.ll_pay_healthcost)
    LinearLayout llPayHealthcost;
    @Bind(R.id.pb_serviceproject)
    ProgressBar pbServiceproject;
    @Bind(R.id.rv_serviceproject)
    RecyclerView rvDatalistServiceproject;
    @Bind(R.id.tv_spot_service_project)
    TextView tvSpotServiceProject;
    @Bind(R.id.tv_total_price_service_project)
    TextView tvTotalPriceServiceProject;
    /**
     * Sum of price times count over the selected projects, shown after a ￥ sign. Prices are parsed
     * as integers, and an empty price counts as 0.
     */
    private int totalPrice;
    /**
     * Number of items across all projects, shown in the cart badge.
     */
    private int totalCount;
    /**
     * The key includes the service id, so each service keeps its own saved list and counts.
     */
    private String hawkKey;
    /**
     * Projects with a count above zero, in the order they were first added. This same list object
     * backs cartAdapter, so it is changed in place and never replaced.
     */
    private ArrayList<ServiceProjectModel> selectedProjects;

    public ServiceProjectPage(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * When true, initViews recomputes the totals and selectedProjects from the counts in
     * serviceProjects. It is set true in initData and cleared after the first rebuild.
     */
    boolean needsTotalsRefresh;
    /**
     * When true, initViews empties the list and refetches from the server instead of reading the
     * cache. initData sets it to false.
     */
    boolean refreshRequired;
    BaseAdapter<ServiceProjectModel> serviceAdapter;
    BaseAdapter<ServiceProjectModel> cartAdapter;
    LinearLayoutManager serviceListLayoutManager;
    LinearLayoutManager cartLayoutManager;
    HealthServiceModel healthService;
    /**
     * With a page size of 1000, the whole catalog is requested as one page, and pageIndex stays 1.
     */
    int pageSize;
    int pageIndex;
    String serviceId;
    LinearLayout clearAllButton;
    /**
     * Every project of the service with its chosen count. It backs serviceAdapter and is the list
     * written to the cache.
     */
    List<ServiceProjectModel> serviceProjects;
    /**
     * Checked before checkout starts. Every branch of the checkPay callback leaves it false.
     */
    boolean submitting;
    /**
     * Cart sheet content, inflated on the first cart click and reused after that.
     */
    View cartSheetView;
    RecyclerView cartRecyclerView;


    @Override
    protected void initData(Bundle bundle) {

        // Counters start at zero here because the rebuild in initViews adds the cached counts onto
        // them.
        totalPrice = 0;
        handler = new Handler();
        submitting = false;
        needsTotalsRefresh = true;
        totalCount = 0;

        pageSize = 1000;
        pageIndex = 1;
        refreshRequired = false;
        // The bundle must carry the service as JSON under "data" and its id under "id". The id
        // only forms the cache key; the server query uses the id of the parsed model.
        healthService = JsonUtils.fromJson2(bundle.getString("data"), HealthServiceModel.class);
        serviceId = bundle.getString("id");
        hawkKey = "SERVICE_PROJECT_DATA_LIST_HAWK_KEY_" + serviceId;
        selectedProjects = new ArrayList<>();
        serviceListLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        cartLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        serviceProjects = new ArrayList<>();
        // Adapter for the full project list. Each row shows the title, description, price and
        // image, plus a minus button and a count that are visible only when the count is above
        // zero.
        serviceAdapter = new BaseAdapter(getContext(), serviceProjects, R.layout.item_serviceproject, false) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (ServiceProjectModel) item);
            }

            protected void bindItem(final BaseViewHolder holder, final ServiceProjectModel model) {

                holder.setTvText(R.id.tv_title_item_serviceproject, model.getTitle());
                holder.setTvText(R.id.tv_description_item_serviceproject, model.getDescription());
                holder.setTvText(R.id.tv_price_item_serviceproject, "￥" + model.getPrice());
                holder.setImg(R.id.iv_item_serviceproject, model.getUrl());

                // Rows are recycled, so both branches reset the minus button and the count text.
                // The hidden text is set to 0 because the plus and minus handlers parse it.
                if (model.getCount() > 0) {
                    TextView numText = (TextView) holder.itemView.findViewById(R.id.tv_num_item_serviceproject);
                    holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setVisibility(View.VISIBLE);
                    numText.setText(String.valueOf(model.getCount()));
                    numText.setVisibility(View.VISIBLE);
                } else {
                    TextView numText = (TextView) holder.itemView.findViewById(R.id.tv_num_item_serviceproject);
                    holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setVisibility(View.GONE);
                    numText.setText(String.valueOf(0));
                    numText.setVisibility(View.GONE);
                }
                // The plus handler reads the current count from the row text, not from the model,
                // and adds one.
                holder.itemView.findViewById(R.id.iv_add_item_serviceproject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TextView numText = (TextView) holder.itemView.findViewById(R.id.tv_num_item_serviceproject);
                        int num = Integer.valueOf(numText.getText().toString()) + 1;
                        numText.setText(String.valueOf(num));
                        holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setVisibility(View.VISIBLE);
                        // The model count is still 0 here on the first add, because setCount comes
                        // after this check. Only then does the minus button animate in, and the
                        // count appears after 300 ms, the length of that animation.
                        if (model.getCount() == 0) {
                            holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).startAnimation(createAddButtonAnimation(holder));
                            numText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    numText.setVisibility(View.VISIBLE);
                                }
                            }, 300);
                        }
                        model.setCount(num);
                        int itemPrice;
                        // An empty price adds nothing. A price that is not an integer makes
                        // Integer.valueOf throw NumberFormatException.
                        if (TextUtils.isEmpty(model.getPrice())) {
                            itemPrice = 0;
                        } else {
                            itemPrice = Integer.valueOf(model.getPrice());
                        }

                        // Example: with totalPrice 50 and a price of "30", one click makes the
                        // total 80 and the shown text "￥80".
                        totalPrice += itemPrice;
                        tvTotalPriceServiceProject.setText("￥" + totalPrice);
                        totalCount++;
                        // The contains check keeps each project in the cart once, however often it
                        // is added. New projects go to the end.
                        if (!selectedProjects.contains(model)) {
                            selectedProjects.add(selectedProjects.size(), model);
                        }
                        // The whole list, with its counts, is saved after every change, so a later
                        // initViews restores the selection from the cache.
                        Hawk.put(hawkKey, serviceProjects);
                        ivBuycarServiceProject.setImageResource(R.mipmap.ic_buycar_orange);
                        tvSpotServiceProject.setVisibility(View.VISIBLE);
                        // The badge text shrinks from 12 to 10 once the count has three digits,
                        // for example at 100.
                        if (totalCount >= 100) {
                            tvSpotServiceProject.setTextSize(10);
                        } else {
                            tvSpotServiceProject.setTextSize(12);
                        }
                        tvSpotServiceProject.setText(String.valueOf(totalCount));
                        // The flying dot is launched only while the cart sheet is hidden, since it
                        // flies to the badge.
                        if (!flBuycarServiceProjcet.isSheetShowing()) {
                            startFlyFromView(holder.itemView.findViewById(R.id.iv_add_item_serviceproject));
                        }
                    }
                });
                // Minus handler. At zero it disables the button, animates it out, hides the count
                // and drops the project from the cart, and it grays the cart icon when the cart is
                // empty.
                holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TextView numText = (TextView) holder.itemView.findViewById(R.id.tv_num_item_serviceproject);
                        int num = Integer.valueOf(numText.getText().toString()) - 1;
                        if (num == 0) {
                            // The button stays unclickable until the add animation's end listener
                            // turns clicking back on.
                            holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setClickable(false);
                            holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).startAnimation(createRemoveButtonAnimation());
                            holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setVisibility(View.GONE);
                            numText.setVisibility(View.GONE);
                            selectedProjects.remove(model);
                            if (selectedProjects.size() == 0) {
                                ivBuycarServiceProject.setImageResource(R.mipmap.ic_buycar_gray);
                                tvSpotServiceProject.setVisibility(View.GONE);
                            }
                        }
                        // The shown count and the badge are clamped at 0 with Math.max. The price
                        // is subtracted on every click, mirroring the plus handler.
                        numText.setText(String.valueOf(Math.max(0, num)));
                        totalPrice -= TextUtils.isEmpty(model.getPrice()) ? 0 : Integer.valueOf(model.getPrice());
                        tvTotalPriceServiceProject.setText("￥" + totalPrice);
                        totalCount--;
                        tvSpotServiceProject.setText(String.valueOf(Math.max(0, totalCount)));
                        model.setCount(num);
                        Hawk.put(hawkKey, serviceProjects);
                    }
                });
            }
        };
        // Adapter for the cart sheet over selectedProjects. Its rows show the title, price and
        // count, with their own plus and minus buttons.
        cartAdapter = new BaseAdapter(getContext(), selectedProjects, R.layout.item_already_select_serviceproject, false) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (ServiceProjectModel) item);
            }

            protected void bindItem(final BaseViewHolder holder, final ServiceProjectModel model) {

                holder.setTvText(R.id.tv_title_item_alread_select_serviceproject, model.getTitle());
                holder.setTvText(R.id.tv_price_item_alread_select_serviceproject, "￥" + model.getPrice());
                holder.setTvText(R.id.tv_count_item_alread_select_serviceproject, String.valueOf(model.getCount()));
                // Cart minus updates its own count text, and when the count reaches zero it
                // removes the project and closes the sheet if that was the last one. It then
                // clicks the minus button of the matching main list row, found by the project's
                // index in the service adapter's data. That handler updates the model count,
                // totals, badge and cache.
                holder.itemView.findViewById(R.id.iv_cut_item_alread_select_serviceproject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TextView countText = (TextView) holder.itemView.findViewById(R.id.tv_count_item_alread_select_serviceproject);
                        int num = Integer.valueOf(countText.getText().toString()) - 1;
                        if (num == 0) {
                            selectedProjects.remove(model);
                            if (selectedProjects.size() == 0) {
                                flBuycarServiceProjcet.dismissSheet();
                            }
                        }
                        countText.setText(String.valueOf(num));
                        cartAdapter.notifyDataSetChanged();
                        serviceAdapter.getBaseViewHolder(serviceAdapter.getDatas().indexOf(model)).itemView.findViewById(R.id.iv_cut_item_serviceproject).performClick();
                    }
                });
                // Cart plus delegates the same way to the main row's plus button, which adds the
                // price, raises the totals and saves the cache. The flying dot is skipped there
                // because the sheet is showing.
                holder.itemView.findViewById(R.id.iv_add_item_alread_select_serviceproject).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final TextView countText = (TextView) holder.itemView.findViewById(R.id.tv_count_item_alread_select_serviceproject);
                        int num = Integer.valueOf(countText.getText().toString()) + 1;
                        countText.setText(String.valueOf(num));
                        cartAdapter.notifyDataSetChanged();
                        serviceAdapter.getBaseViewHolder(serviceAdapter.getDatas().indexOf(model)).itemView.findViewById(R.id.iv_add_item_serviceproject).performClick();
                    }
                });
            }
        };
    }

    /**
     * 从指定view的位置抛出一个小圆点到购物车图标位置
     */
    private void startFlyFromView(View startView) {
        // The button's window coordinates become the dot's start point.
        int[] startPos = new int[2];
        startView.getLocationInWindow(startPos);
        createFlyImage(startPos);
    }

    /**
     * 创建抛物线的小圆点
     */
    private void createFlyImage(int[] startPos) {

        final ImageView v = new ImageView(getContext());
        // The dot is 18 dp square, converted to pixels for the current screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 18), DisplayUtils.dpToPx(getContext(), 18));
        v.setLayoutParams(layoutParams);
        v.setImageResource(R.mipmap.ic_spot_red);
        runFlyAnimation(v, startPos);
    }

    private void runFlyAnimation(final View flyView, int[] startPos) {
        // The dot is added to the page's root frame at the start point, then animated toward the
        // badge.
        addViewAt(flServiceProject, flyView, startPos);
        Animation flyAnimation = createFlyAnimation(startPos[0], startPos[1]);
        flyAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // fillAfter keeps the dot at the badge until this delayed removal runs 100 ms
                // later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flServiceProject.removeView(flyView);
                    }
                }, 100);
                // The cart icon's parent then pops from 90% to full size with an overshoot over
                // 300 ms. The parent must be a RelativeLayout, or the cast throws.
                ScaleAnimation buttonAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                buttonAnimation.setDuration(300);
                buttonAnimation.setInterpolator(new OvershootInterpolator(5));
                RelativeLayout parent = (RelativeLayout) ivBuycarServiceProject.getParent();
                parent.startAnimation(buttonAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flyView.startAnimation(flyAnimation);
    }

    /**
     * 把view放到parent中与给定窗口坐标对应的位置
     */
    private void addViewAt(ViewGroup parent, View view, int[] position) {
        int x = position[0];
        int y = position[1];

        int[] parentLocation = new int[2];
        parent.getLocationInWindow(parentLocation);
        // x is used unchanged as the position inside the parent, while y is shifted by the
        // parent's window top. Example: a start y of 600 in a parent whose top is at 200 places
        // the dot at y 400.
        view.setX(x);
        view.setY(y - parentLocation[1]);
        parent.addView(view);

    }

    private Animation createFlyAnimation(int fromXDelta, int fromYDelta) {
        int[] destLocation = new int[2];
        // Each delta is the badge's window position minus the start's window position. Both are
        // window coordinates, so the difference does not depend on the parent's offset.
        tvSpotServiceProject.getLocationInWindow(destLocation);
        // Passing false lets each child keep its own interpolator.
        AnimationSet set = new AnimationSet(false);
        // A linear x and an accelerating y give a curved, falling path. Example: start (100, 900)
        // and badge (40, 1500) give deltas of -60 and 600.
        Animation xAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, destLocation[0] - fromXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        xAnimation.setInterpolator(new LinearInterpolator());
        Animation yAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, destLocation[1] - fromYDelta);
        yAnimation.setInterpolator(new AccelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        set.addAnimation(xAnimation);
        set.addAnimation(yAnimation);
        set.addAnimation(alphaAnimation);
        // All three parts share 500 ms. The dot ends half transparent.
        set.setDuration(500);
        set.setFillAfter(true);
        return set;

    }

    @Override
    protected View createView(LayoutInflater inflater) {
        // Views are bound here, so every @Bind field is null until createView has run. The
        // progress bar stays visible until initViews has data.
        View view = inflater.inflate(R.layout.page_service_project, null);
        ButterKnife.bind(this, view);
        pbServiceproject.setVisibility(View.VISIBLE);
        rvDatalistServiceproject.setLayoutManager(serviceListLayoutManager);
        rvDatalistServiceproject.setAdapter(serviceAdapter);
        llPayHealthcost.setOnClickListener(this);
        ivBuycarServiceProject.setOnClickListener(this);
        return view;
    }

    @Override
    public void initViews() {
        // When a refresh is forced, the list is cleared first so the refetch does not append
        // duplicates.
        if (refreshRequired) {
            serviceProjects.clear();
        }

        // The server is used when a refresh is forced or nothing is cached for this service.
        // Otherwise the cached list, with its saved counts, is used.
        if (refreshRequired || !Hawk.contains(hawkKey)) {
            ServerApi.queryGymCatalog(healthService.getId(), "", "",
                    "", pageSize, pageIndex, new ResponseCallback() {
                        @Override
                        public void onResponse(final ApiResponse response) {
                            // Only status 1 with data counts as success. Each list entry becomes a
                            // project with count 0, so a server load starts with nothing selected.
                            if (response.data != null && response.status == 1) {
                                try {
                                    // Fields are read by the server's key names. A missing key
                                    // throws JSONException, and the catch block then clears the
                                    // whole list.
                                    JSONObject obj = new JSONObject(response.data.toString());
                                    JSONArray array = obj.getJSONArray("list");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = array.getJSONObject(i);
                                        ServiceProjectModel e = new ServiceProjectModel();
                                        e.setPrice(item.getString("akc225"));
                                        e.setCount(0);
                                        e.setId(item.getString("bke045"));
                                        e.setUrl(item.getString("akf040"));
                                        e.setDescription(item.getString("bke290"));
                                        e.setTitle(item.getString("bke046"));
                                        serviceProjects.add(e);
                                    }
                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pbServiceproject.setVisibility(View.GONE);
                                            serviceAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            serviceProjects.clear();
                                            pbServiceproject.setVisibility(View.GONE);
                                            serviceAdapter.notifyDataSetChanged();
                                            ToastHelper.showShortToast(getContext(), "数据解析失败");
                                        }
                                    });
                                }
                            } else {
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pbServiceproject.setVisibility(View.GONE);
                                        // The error message is shown only for page 1, the only
                                        // page this class requests.
                                        if (pageIndex == 1) {
                                            ToastHelper.showShortToast(getContext(), response.message);
                                        }
                                    }
                                });
                            }
                        }
                    }
            );
        } else {
            // Cached projects keep their counts, which the totals rebuild below reads.
            serviceProjects.addAll((List<ServiceProjectModel>) Hawk.get(hawkKey));
            pbServiceproject.setVisibility(View.GONE);
        }

        // Runs once and counts only the projects already in serviceProjects at this point. The
        // server callback does not rerun it.
        if (needsTotalsRefresh) {
            selectedProjects.clear();
            for (int i = 0; i < serviceProjects.size(); i++) {
                if (serviceProjects.get(i).getCount() != 0) {
                    totalCount += serviceProjects.get(i).getCount();
                    String price = serviceProjects.get(i).getPrice();
                    // Example: counts 2 and 1 with prices "30" and "" give a totalCount of 3 and a
                    // totalPrice of 60.
                    totalPrice += (serviceProjects.get(i).getCount()) * (TextUtils.isEmpty(price) ? 0 : Integer.valueOf(price));
                    selectedProjects.add(serviceProjects.get(i));
                }
            }
            // With nothing selected, the badge and the cart icon keep their layout state.
            if (selectedProjects.size() > 0) {
                ivBuycarServiceProject.setImageResource(R.mipmap.ic_buycar_orange);
                tvSpotServiceProject.setVisibility(View.VISIBLE);
                tvSpotServiceProject.setText(String.valueOf(totalCount));
            }
            tvTotalPriceServiceProject.setText("￥" + totalPrice);
            needsTotalsRefresh = false;
        }


    }

    @Override
    public void onClick(View v) {
        final ProgressDialog pd;
        switch (v.getId()) {
            // Pay requires login, ignores clicks while submitting and refuses an empty cart. It
            // then checks with the server before opening the order screen.
            case R.id.ll_pay_healthcost:
                if (CommonUtils.checkLogin(getContext())) {
                    if (submitting) {
                        return;
                    }
                    // Either value being zero blocks checkout, so a cart holding only items with
                    // empty prices cannot be paid.
                    if (totalPrice == 0 || totalCount == 0) {
                        ToastHelper.showShortToast(getContext(), "没有商品无法结算");
                        return;
                    }

                    pd = new ProgressDialog(getContext());
                    pd.setMessage("订单生成中...");
                    pd.show();
                    // The dialog cannot be cancelled. Every branch of the callback below dismisses
                    // it.
                    pd.setCancelable(false);
                    ServerApi.checkPay(new ResponseCallback() {
                        @Override
                        public void onResponse(final ApiResponse apiResponse) {

                            if (apiResponse.status == 1 && apiResponse.data != null) {
                                try {
                                    // A code of "-1" shows the returned errmsg. Any other code
                                    // goes on to the pending check.
                                    if (!apiResponse.data.getString("code").equals("-1")) {
                                        // When the app context is not pending, the user is sent to
                                        // authentication with isAutoExit set, and no order screen
                                        // opens.
                                        if (!AppContext.getInstance().isPending()) {

                                            ToastHelper.showShortToast(getContext(), "没有认证过，请认证");
                                            Intent i = new Intent(getContext(), AuthenticateActivity.class);
                                            i.putExtra("isAutoExit", true);
                                            getContext().startActivity(i);
                                            submitting = false;
                                            pd.dismiss();
                                        } else {
                                            submitting = true;
                                            Intent i = new Intent(getContext(), HealthServiceComfirmOrderActivity.class);
                                            Bundle b = new Bundle();
                                            b.putInt("totalCount", totalCount);
                                            b.putInt("totalPrice", totalPrice);
                                            b.putString("title", healthService.getTitle());
                                            b.putString("id", healthService.getId());
                                            // The selection is passed as Gson JSON of
                                            // selectedProjects, together with the totals and the
                                            // service's title and id.
                                            b.putString("alreadySelect", new Gson().toJson(selectedProjects, new TypeToken<ArrayList<ServiceProjectModel>>() {
                                            }.getType()));
                                            i.putExtras(b);
                                            getContext().startActivity(i);
                                            pd.dismiss();
                                            submitting = false;
                                        }
                                    } else {
                                        DialogHelper.showMessageDialog(getContext(), apiResponse.data.getString("errmsg"));
                                        submitting = false;
                                        pd.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    DialogHelper.showMessageDialog(getContext(), "请求异常:" + apiResponse.message);
                                    submitting = false;
                                    pd.dismiss();
                                }
                            } else {
                                DialogHelper.showMessageDialog(getContext(), "请求异常:" + apiResponse.message);
                                submitting = false;
                                pd.dismiss();
                            }
                        }
                    });
                }
                break;
            // Clear all, from the cart sheet, zeroes the counts, resets the totals, badge and
            // icon, and closes the sheet. It also deletes the cache entry, so the next initViews
            // for this service fetches from the server.
            case R.id.ll_removeall_orderlist_serviceproject:
                for (int i = 0; i < selectedProjects.size(); i++) {

                    // Selected entries are the same objects held in serviceProjects, so indexOf
                    // finds each of them.
                    serviceProjects.get(serviceProjects.indexOf(selectedProjects.get(i))).setCount(0);
                }
                ivBuycarServiceProject.setImageResource(R.mipmap.ic_buycar_gray);
                tvSpotServiceProject.setText("0");
                totalCount = 0;
                totalPrice = 0;
                tvTotalPriceServiceProject.setText("￥0");
                tvSpotServiceProject.setVisibility(View.GONE);
                // Cleared only after the loop, because the loop reads it.
                selectedProjects.clear();
                serviceAdapter.notifyDataSetChanged();
                cartAdapter.notifyDataSetChanged();
                flBuycarServiceProjcet.dismissSheet();
                Hawk.delete(hawkKey);
                break;
            case R.id.iv_buycar_service_project:
                // The cart opens only when something is selected. A click while it is showing
                // closes it.
                if (selectedProjects.size() > 0) {
                    if (cartSheetView == null) {
                        cartSheetView = createCartView();
                    }
                    if (flBuycarServiceProjcet.isSheetShowing()) {
                        flBuycarServiceProjcet.dismissSheet();
                    } else {
                        flBuycarServiceProjcet.showWithSheetView(cartSheetView);
                        // Refreshed on open so the sheet shows any counts changed from the main
                        // list since it was last shown.
                        cartAdapter.notifyDataSetChanged();
                    }
                }
                break;

            default:
                break;
        }

    }

    private View createCartView() {
        // Inflated against the sheet layout without attaching, so the sheet can attach it when
        // shown. The clear all button routes to this page's onClick.
        View cartView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_buy_car_healthservice, flBuycarServiceProjcet, false);
        cartRecyclerView =  (RecyclerView) cartView.findViewById(R.id.rv_orderlist_serviceproject);
        cartRecyclerView.setLayoutManager(cartLayoutManager);
        cartRecyclerView.setAdapter(cartAdapter);
        clearAllButton = (LinearLayout) cartView.findViewById(R.id.ll_removeall_orderlist_serviceproject);
        clearAllButton.setOnClickListener(this);
        return cartView;
    }

    /**
     * 减号按钮出现时，渐现同时旋转并从右侧移入
     */
    private Animation createAddButtonAnimation(final BaseViewHolder holder) {
        // The minus button spins twice, slides in from 1.25 of its width to the right and fades in
        // over 300 ms. The set-level interpolator applies to all parts because the set is built
        // with true.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.25f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Turns clicking back on for the minus button that the minus handler disabled when
                // the count reached zero.
                holder.itemView.findViewById(R.id.iv_cut_item_serviceproject).setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return set;
    }

    private Animation createRemoveButtonAnimation() {
        // Mirrors the add animation but has no end listener: the button spins twice, slides two
        // widths to the right and fades out over 300 ms.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotateAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 2, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(alphaAnimation);
        set.setDuration(300);

        return set;
    }
}
