/*
 * Shows one type of commercial insurance order in a pull-to-refresh, load-more list, fetched five
 * at a time from ServerApi.queryOrders. initData must run before createView, because createView
 * installs the layout manager and adapter that initData builds. onRefresh and onLoadMore set
 * isRefresh and pageNo, then call initViews, which issues the request. The callback parses the
 * JSON "list" and, on the UI thread, stages the rows in newItems. It then diffs them against
 * items, copies them into items, and dispatches the changes to the adapter. When a load-more
 * fails, pageNo is rolled back.
 */
package com.fenbetor.longyan.app.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.CommericalInsuranceOrderModel;
import com.fenbetor.longyan.app.ui.CommercialInsuranceOrderActivity;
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

public class CommericalInsuranceOrderPage extends BasePage implements XRecyclerView.LoadingListener{

    private LinearLayoutManager layoutManager;

    /**
     * Raw-typed at construction, so convert receives Object and casts each row itself.
     */
    private BaseAdapter<CommericalInsuranceOrderModel> adapter;

    /**
     * Handed to the adapter in initData and only ever cleared and refilled, never reassigned; it
     * is the old list for the diff callback.
     */
    private List<CommericalInsuranceOrderModel> items;
    /**
     * Staging list for the next contents; the diff callback reads it as the new list.
     */
    private List<CommericalInsuranceOrderModel> newItems;
    /**
     * True means the next response replaces the list; false means it is appended to the rows
     * already shown.
     */
    private boolean isRefresh;
    /**
     * One-based page index: onRefresh and resetList set it to 1, onLoadMore increments it, and a
     * failed load-more decrements it again.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Read once from the "type" argument; sent with every query and passed to the activity when a
     * pay button is tapped.
     */
    private String type;

    @Bind(R.id.xrecyclerview)
    XRecyclerView     xrecyclerview;
    @Bind(R.id.pb_commerical_insurance_order)
    ProgressBar       pbCommericalInsuranceOrder;
    @Bind(R.id.ll_commerical_insruance_order)
    LinearLayout ivCommericalInsuranceOrder;

    public CommericalInsuranceOrderPage(Context context, Bundle arguments, boolean shouldLazyInitView) {
        super(context, arguments, shouldLazyInitView);
    }

    @Override
    protected void initData(Bundle arguments) {
        pageNo = 1;
        // Each request asks for five orders per page.
        pageSize = 5;
        newItems = new ArrayList<>();
        items = new ArrayList<>();
        type = arguments.getString("type");
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        isRefresh = true;
        adapter = new BaseAdapter(getContext(),items,R.layout.item_order_commercial_insurance) {
            @Override
            protected void convert(BaseViewHolder holder, Object item) {
                bindItem(holder, (CommericalInsuranceOrderModel)item);
            }

            // Rows are recycled, so the else branch must hide the button and clear its listener;
            // otherwise a row that once showed an unpaid order would keep a live pay button.
            protected void bindItem(BaseViewHolder holder, final CommericalInsuranceOrderModel model){
                if(model.getAae100().equals("01")){
                    holder.retrieveView(R.id.btn_item_order_commerical_insurance).setVisibility(View.VISIBLE);
                    holder.setTvText(R.id.btn_item_order_commerical_insurance,"支付");
                    holder.retrieveView(R.id.btn_item_order_commerical_insurance).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.v("type",type);
                            ((CommercialInsuranceOrderActivity) CommericalInsuranceOrderPage.this.getContext()).setCurrentType(type);
                            // The payment URL is the portal base string resource plus the toPay
                            // path, with the order's baz235 as the query value; it is then opened
                            // with ACTION_VIEW.
                            String link = getContext().getString(R.string.longyan_portal_url) + "lyggfw/web/toPay?baz235="+model.getBaz235();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(link);
                            intent.setData(content_url);
                            CommericalInsuranceOrderPage.this.getContext().startActivity(intent);
                        }
                    });
                } else {
                    holder.retrieveView(R.id.btn_item_order_commerical_insurance).setVisibility(View.GONE);
                    holder.retrieveView(R.id.btn_item_order_commerical_insurance).setOnClickListener(null);
                }
                holder.setTvText(R.id.tv_produce_name_order_commercial_insurance, model.getBkd104());
                holder.setTvText(R.id.tv_status_order_commercial_insurance, getStatusText(model.getAae100()));
                ((TextView)holder.retrieveView(R.id.tv_status_order_commercial_insurance)).setTextColor(getStatusColor(model.getAae100()));
                holder.setImg(R.id.iv_item_order_commercial_insruance, model.getBkd137());
                holder.setTvText(R.id.tv_company_item_order_commercial_insurance, model.getBkd102());
                holder.setTvText(R.id.tv_name_item_order_commercial_insurance, model.getBkd130());
                holder.setTvText(R.id.tv_name_title_item_order_commercial_insurance,"被保人 ： ");
                holder.setTvText(R.id.tv_start_date_item_order_commercial_insurance, String.format("起保时间：%s", model.getAab050()));
                holder.setTvText(R.id.tv_end_date_item_order_commercial_insurance, String.format("止保时间：%s",model.getBkd119()));
                SpannableString spannableString = new SpannableString(String.format("金额总计：￥%s",model.getBkd122()));
                // The prefix "金额总计：" is five characters, so the red span starts at the currency
                // sign. For example, bkd122 "120.00" gives a 12-character string, and indices 5 to
                // 11, "￥120.00", turn red.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setTvText(R.id.tv_price_item_order_commercial_insurance, spannableString);
                holder.setTvText(R.id.tv_policy_number_time_item_order_commerical_insurance, String.format("电子保单号：%s",model.getBkd116()));
                holder.setTvText(R.id.tv_trade_time_item_order_commerical_insurance, String.format("交易时间：%s",model.getAae036()));
            }
        };
    }

    /**
     * 根据商保订单状态，显示订单状态的字符文本颜色
     */
    private int getStatusColor(String status){
        // "01" maps to red and "02" to blue; every other code, including "03", maps to gray.
        switch (status){
            case "01":
                return getContext().getResources().getColor(R.color.red);
            case "02":
                return getContext().getResources().getColor(R.color.blue);
            default:
                return getContext().getResources().getColor(R.color.gray);
        }
    }

    private String getStatusText(String status){
        // Codes outside "01" to "03" fall back to the label "全部".
        switch (status){
            case "01":
                return "未支付";
            case "02":
                return "已支付";
            case "03":
                return "已过期";
            default:
                return "全部";
        }
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.page_commerical_insurance_order,null);
        // Must come before the following lines, which dereference the bound xrecyclerview.
        ButterKnife.bind(this, view);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setAdapter(adapter);
        // Pull-down and scroll-to-end gestures call back into onRefresh and onLoadMore on this
        // page.
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    @Override
    public void initViews() {
        // On refresh, the old rows are removed at once and the spinner is shown while the request
        // runs; the empty-state view is hidden until the result is known.
        if(isRefresh) {
            items.clear();
            adapter.notifyDataSetChanged();
            pbCommericalInsuranceOrder.setVisibility(View.VISIBLE);
            ivCommericalInsuranceOrder.setVisibility(View.GONE);
        }
        newItems.clear();

        // All view and list changes in the callback are posted with runOnUiThread, so the callback
        // is not assumed to run on the main thread.
        ServerApi.queryOrders(type, pageNo, pageSize, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Success needs code 1 and non-null data. Anything else is treated as no data: the
                // empty state is shown on refresh, and a "no more" toast is shown on load-more.
                if (response.code == 1 && response.data != null) {
                    final List<CommericalInsuranceOrderModel> parsed = new ArrayList<>();
                    JSONArray list = null;
                    try {
                        // Parsing fills the local parsed list; the shared lists are touched only
                        // inside the UI-thread runnable.
                        list = response.data.getJSONArray("list");

                        for (int i = 0; i < list.length(); i++) {
                            parsed.add(JsonUtils.fromJson2(list.getJSONObject(i).toString(), CommericalInsuranceOrderModel.class));
                        }

                        // An effectively final copy, so the runnable can read the page's row
                        // count.
                        final JSONArray finalList = list;
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newItems.clear();
                                // When loading more, the current rows are kept ahead of the new
                                // page. For example, 5 shown plus 3 fetched gives 8; a refresh
                                // keeps only the 3 fetched rows.
                                if(!isRefresh) {
                                    for (CommericalInsuranceOrderModel item : items) {
                                        newItems.add(item);
                                    }
                                }
                                newItems.addAll(parsed);
                                // The diff must be computed before items is overwritten, because
                                // the callback reads items as the old list; reversing the order
                                // would compare newItems with itself.
                                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new CommericalInsuranceOrderCallBack());

                                items.clear();
                                items.addAll(newItems);
                                diff.dispatchUpdatesTo(adapter);

                                if (isRefresh) {
                                    xrecyclerview.refreshComplete();
                                    pbCommericalInsuranceOrder.setVisibility(View.GONE);
                                    // The empty-state view appears only when a refresh returns
                                    // zero rows; an empty load-more page changes nothing visible.
                                    if(finalList.length() == 0){
                                        ivCommericalInsuranceOrder.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    xrecyclerview.loadMoreComplete();
                                }
                                // The activity's progress dialog is dismissed if one exists; each
                                // of the three outcome branches repeats this.
                                if (((CommercialInsuranceOrderActivity) getContext()).getProgressDialog() != null)
                                    ((CommercialInsuranceOrderActivity) getContext()).getProgressDialog().dismiss();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((Activity)getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isRefresh) {
                                    xrecyclerview.refreshComplete();
                                    pbCommericalInsuranceOrder.setVisibility(View.GONE);
                                } else {
                                    // Undoes onLoadMore's increment, so the next load-more asks
                                    // for the same page again.
                                    pageNo--;
                                    xrecyclerview.loadMoreComplete();
                                }

                                ToastHelper.showToast(getContext(),"数据解析异常");

                                if (((CommercialInsuranceOrderActivity) getContext()).getProgressDialog() != null)
                                    ((CommercialInsuranceOrderActivity) getContext()).getProgressDialog().dismiss();
                            }
                        });
                    }
                } else {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefresh) {
                                xrecyclerview.refreshComplete();
                                pbCommericalInsuranceOrder.setVisibility(View.GONE);
                                // A failed refresh shows the empty state; in this branch the list
                                // was already cleared by initViews.
                                ivCommericalInsuranceOrder.setVisibility(View.VISIBLE);
                            } else {
                                pageNo--;
                                xrecyclerview.loadMoreComplete();
                                ToastHelper.showToast(getContext(),"没有更多订单信息了");
                            }

                            if (((CommercialInsuranceOrderActivity) getContext()).getProgressDialog() != null)
                                ((CommercialInsuranceOrderActivity) getContext()).getProgressDialog().dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from the first page.
        pageNo = 1;
        initViews();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Advances to the next page before requesting it; for example, page 2 becomes 3.
        pageNo++;
        initViews();
    }

    /**
     * Empties the list and resets paging without issuing a request, so the next initViews loads
     * page 1 as a refresh.
     */
    public void resetList(){
        this.isRefresh = true;
        this.pageNo = 1;
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer items and newItems at calculation time, so both must hold their old and new
     * contents when calculateDiff runs.
     */
    public class CommericalInsuranceOrderCallBack extends DiffUtil.Callback{

        @Override
        public int getOldListSize() {
            return items.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Row identity follows CommericalInsuranceOrderModel.equals.
            return newItems.get(newItemPosition).equals(items.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Always false, so every row matched as the same item is reported as changed and
            // rebound.
            return false;
        }
    }
}
