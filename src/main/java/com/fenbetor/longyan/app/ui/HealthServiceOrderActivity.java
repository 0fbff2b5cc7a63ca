/*
 * Shows a paged list of health-service orders. onCreate binds the views, builds the list adapter
 * and loads page 1. initDatas asks ServerApi.queryPayLists for page pageNum of pageSize orders and
 * turns each JSON order and its detail entries into an OrderModel appended to datas. On the UI
 * thread it then ends the XRecyclerView refresh or load-more and redraws. onRefresh resets to page
 * 1 and replaces the rows, while onLoadMore advances the page and keeps them.
 */
package com.fenbetor.longyan.app.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.OrderModel;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大健康订单信息界面
 */
public class HealthServiceOrderActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_order_healthservice)
    XRecyclerView recyclerView;
    /**
     * Vertical, non-reversed layout manager created in initVariables and handed to the list in
     * initView.
     */
    LinearLayoutManager linearLayoutManager;
    @Bind(R.id.ll_notfound_order_healthservice)
    LinearLayout llNotFoundOrderHealthService;
    @Bind(R.id.pb_order_detail_healthservice)
    ProgressBar pbOrderDerailHealthService;
    /**
     * Rows shown by the adapter; initDatas clears it on refresh and appends parsed orders before
     * calling notifyDataSetChanged.
     */
    List<OrderModel> datas;
    BaseAdapter<OrderModel> adapter;
    /**
     * Orders requested per call, set to 5 in initVariables.
     */
    int pageSize;
    /**
     * Page index sent with each request, starting at 1. onRefresh resets it, onLoadMore raises it,
     * and a failed load-more lowers it again by one.
     */
    int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_healthservice);
        ButterKnife.bind(this);
        // initVariables must run before initView, because initView hands the adapter and layout
        // manager created there to the list.
        initVariables();
        initView();
        initDatas(true);
    }

    private void initVariables() {
        // This list is given to the adapter below and is later cleared and filled by initDatas.
        datas = new ArrayList<>();
        pageSize = 5;
        pageNum = 1;
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Each row uses item_order_healthservice; convert forwards every shown order to bindItem.
        adapter = new BaseAdapter<OrderModel>(this, datas, R.layout.item_order_healthservice) {
            @Override
            protected void convert(BaseViewHolder holder, OrderModel data) {
                bindItem(holder, data);
            }


            protected void bindItem(BaseViewHolder holder, final OrderModel item) {
                holder.setTvText(R.id.tv_title_item_order_healthservice, item.getTitle());

                LinearLayout llItemOrder = (LinearLayout) holder.itemView.findViewById(R.id.ll_item_order_healthservice);
                // Rows are reused by the RecyclerView, so the detail container is emptied first.
                // Without this, a reused row would keep the previous order's lines.
                llItemOrder.removeAllViews();
                for (int i = 0; i < item.getItemList().size(); i++) {
                    // One detail line is inflated per entry in the order's item list; an order
                    // with 3 entries gets 3 lines. attachToRoot is false so that addView below
                    // attaches each line exactly once.
                    View view = LayoutInflater.from(HealthServiceOrderActivity.this).inflate(R.layout.item_order_detail_healthservice, llItemOrder, false);
                    TextView tvOrderItemTitle = (TextView) view.findViewById(R.id.tv_title_order_detail_healthservice);
                    TextView tvOrderItemCount = (TextView) view.findViewById(R.id.tv_count_order_detail_healthservice);
                    TextView tvOrderItemPrice = (TextView) view.findViewById(R.id.tv_price_order_detail_healthservice);
                    tvOrderItemTitle.setText(item.getItemList().get(i).getName());
                    // Count and price arrive as ready display strings such as "X2" and "￥10",
                    // built in initDatas.
                    tvOrderItemCount.setText(item.getItemList().get(i).getCount());
                    tvOrderItemPrice.setText(item.getItemList().get(i).getPrice());
                    llItemOrder.addView(view);
                }
                holder.setTvText(R.id.tv_total_count_order_healthservice, item.getTotalCount());
                holder.setTvText(R.id.tv_total_price_order_healthservice, item.getTotalPrice());
                holder.setTvText(R.id.tv_ordernum_order_healthservice, item.getOrderNum());
                holder.setTvText(R.id.tv_date_order_healthservice, item.getTradeTime());
                // Only the title area is clickable. A new listener is set on each bind, so a
                // reused row acts on its current order and not on an earlier one.
                holder.itemView.findViewById(R.id.ll_title_item_order_healthservice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.startShopAty(HealthServiceOrderActivity.this);
                    }
                });
            }
        };
    }

    private void initView() {
        ivBack.setOnClickListener(this);
        tvTitle.setText("订单信息");
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The activity receives pull-to-refresh and load-more callbacks through onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(this);

    }

    /**
     * Requests page pageNum and fills datas; callers set pageNum first. The refresh flag decides
     * whether old rows are dropped and which XRecyclerView completion call ends the gesture.
     */
    private void initDatas(final boolean refresh) {
        // Hides the empty view and shows the progress bar while the request is out.
        llNotFoundOrderHealthService.setVisibility(View.GONE);
        pbOrderDerailHealthService.setVisibility(View.VISIBLE);
        // Only pageSize and pageNum change between calls; the four leading arguments are always
        // empty strings.
        ServerApi.queryPayLists("", "", "", "", pageSize, pageNum, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On refresh, old rows are dropped only when the answer arrives, so they stay
                // visible during the request.
                if (refresh) {
                    HealthServiceOrderActivity.this.datas.clear();
                }
                pbOrderDerailHealthService.setVisibility(View.GONE);
                // Only code 1 with a data object is parsed; any other answer takes the final else
                // branch.
                if (response.data != null && response.code == 1) {
                    try {
                        // A missing key or wrong type throws JSONException and jumps to the catch
                        // branch. Orders added earlier in this loop stay in datas.
                        JSONArray jsonArray = response.data.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectOrder = jsonArray.getJSONObject(i);
                            OrderModel orderModel = new OrderModel();
                            orderModel.setTitle(jsonObjectOrder.getString("akb021"));
                            // Labels are joined onto the values here, so the adapter sets these
                            // strings unchanged.
                            orderModel.setTotalPrice("合计：￥" + jsonObjectOrder.getString("akc227_all"));
                            orderModel.setOrderNum("订单编号：" + jsonObjectOrder.getString("baz247"));
                            orderModel.setTradeTime("交易时间：" + jsonObjectOrder.getString("bae029"));
                            orderModel.setGymId(jsonObjectOrder.getString("akb020"));
                            List<OrderModel.OrderItemModel> itemModelList = new ArrayList<>();
                            JSONArray jsonDetailArray = jsonObjectOrder.getJSONArray("detail");
                            // Sums the per-line quantities; details with quantities 2 and 3 give
                            // "共5个项目".
                            int totalCount = 0;
                            for (int j = 0; j < jsonDetailArray.length(); j++) {
                                JSONObject jsonObjectItem = jsonDetailArray.getJSONObject(j);
                                OrderModel.OrderItemModel orderItemModel = new OrderModel.OrderItemModel();
                                orderItemModel.setName(jsonObjectItem.getString("bke046"));
                                orderItemModel.setCount("X" + jsonObjectItem.getString("akc226"));
                                orderItemModel.setPrice("￥" + jsonObjectItem.getString("akc225"));
                                // The quantity string must parse as an integer. The raw string is
                                // kept for display and the parsed value only feeds the sum.
                                totalCount += Integer.valueOf(jsonObjectItem.getString("akc226"));
                                itemModelList.add(orderItemModel);
                            }
                            orderModel.setTotalCount("共" + totalCount + "个项目");
                            orderModel.setItemList(itemModelList);
                            datas.add(orderModel);
                        }
                        // An empty list also takes this path, so on page 1 the not-found view
                        // is shown here when no orders were added.
                        HealthServiceOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // refreshComplete ends a pull-to-refresh and loadMoreComplete ends
                                // a load-more, matching the call that started this request.
                                if (refresh) {
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                                if (pageNum == 1 && datas.isEmpty()) {
                                    llNotFoundOrderHealthService.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        HealthServiceOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pbOrderDerailHealthService.setVisibility(View.GONE);
                                if (refresh) {
                                    recyclerView.refreshComplete();
                                } else {
                                    recyclerView.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                                // On a parse error, page 1 shows the empty view. A later page
                                // shows a toast and steps pageNum back, e.g. from 3 to 2, so the
                                // next load-more asks for page 3 again.
                                if (pageNum == 1) {
                                    llNotFoundOrderHealthService.setVisibility(View.VISIBLE);
                                } else {
                                    ToastHelper.showShortToast(HealthServiceOrderActivity.this, "没有更多的订单信息了");
                                    pageNum--;
                                }
                            }
                        });
                    }
                } else {
                    // A code other than 1, or null data, is handled the same way as a parse error.
                    HealthServiceOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbOrderDerailHealthService.setVisibility(View.GONE);
                            if (refresh) {
                                recyclerView.refreshComplete();
                            } else {
                                recyclerView.loadMoreComplete();
                            }
                            adapter.notifyDataSetChanged();
                            if (pageNum == 1) {
                                llNotFoundOrderHealthService.setVisibility(View.VISIBLE);
                            } else {
                                ToastHelper.showShortToast(HealthServiceOrderActivity.this, "没有更多的订单信息了");
                                pageNum--;
                            }
                        }
                    });
                }
            }
        });
        // Runs on the calling thread once queryPayLists returns; each response branch above does
        // its own redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, in initView.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested with refresh true, so the rows are replaced when the answer arrives.
        pageNum = 1;
        initDatas(true);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so initDatas asks for the next one; the failure
        // handlers lower it again.
        pageNum++;
        initDatas(false);
    }
}
