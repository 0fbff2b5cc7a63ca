/*
 * Shows a paged list of medicare payment records fetched from the server, with pull-to-refresh and
 * load-more. onCreate prepares the shared list, adapter and paging state, binds the views, then
 * requests page 1. The list's loading listener calls onRefresh or onLoadMore, which set isReFresh
 * and pageNum before calling initDatas again. The response is parsed into models that are appended
 * to datas, and the adapter is told to redraw. An empty page or failed request shows the not-found
 * panel on page 1, or on later pages shows a toast and steps pageNum back.
 */
package com.fenbetor.longyan.app.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.MedicarePayHistoryRecordModel;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 医保代缴历史记录Activity
 */
public class MedicarePayHistoryRecordActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivSearch;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.rv_medicare_pay_history_record)
    XRecyclerView rvMedicarePayHistoryRecord;
    @Bind(R.id.ll_notfound_medicare_pay_history_record)
    LinearLayout llNotFoundMedicarePayHistoryRecord;
    @Bind(R.id.pb_medicare_pay_histroy_record)
    ProgressBar progressBar;

    /**
     * The adapter renders datas directly, so changing datas and then calling notifyDataSetChanged
     * is how the list updates.
     */
    BaseAdapter<MedicarePayHistoryRecordModel> adapter;
    LinearLayoutManager linearLayoutManager;
    List<MedicarePayHistoryRecordModel> datas;

    /**
     * isReFresh says whether the current request replaces the list or appends to it; pageNum is
     * the 1-based page to ask for and pageSize the records per page.
     */
    boolean isReFresh;
    int pageNum;
    int pageSize;

    /**
     * 初始化变量
     */
    private void initVariables() {
        // These start values make the first request from onCreate a refresh of page 1.
        isReFresh = true;
        pageNum = 1;
        pageSize = 5;
        datas = new ArrayList<>();

        adapter = new BaseAdapter<MedicarePayHistoryRecordModel>(this, datas, R.layout.item_medicare_pay_history_record) {
            @Override
            protected void convert(BaseViewHolder holder, MedicarePayHistoryRecordModel model) {
                bindModel(holder, model);
            }

            protected void bindModel(BaseViewHolder baseViewHolder, MedicarePayHistoryRecordModel medicarePayHistoryRecordModel) {
                baseViewHolder.setTvText(R.id.tv_pay_time_medicare_pay_history_record, medicarePayHistoryRecordModel.getPayTime());
                baseViewHolder.setTvText(R.id.tv_object_name_medicare_pay_history_record, medicarePayHistoryRecordModel.getObjectName());
                baseViewHolder.setTvText(R.id.tv_object_card_id_medicare_pay_history_record, medicarePayHistoryRecordModel.getObjectIdCard());
                // The period cell joins the start and end times with a dash; the price cell
                // prefixes the price with a yuan sign.
                baseViewHolder.setTvText(R.id.tv_during_time_medicare_pay_history_record, medicarePayHistoryRecordModel.getStartTime()
                        + "—" + medicarePayHistoryRecordModel.getEndTime());
                baseViewHolder.setTvText(R.id.tv_price_medicare_pay_history_record, "￥" + medicarePayHistoryRecordModel.getPrice());
            }
        };
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // The layout must be set before ButterKnife.bind, and bind must run before any bound field
        // is used below.
        setContentView(R.layout.activity_medicare_pay_history_record);
        ButterKnife.bind(this);

        // Registering this activity as loading listener is what routes pull-down to onRefresh and
        // pull-up to onLoadMore.
        rvMedicarePayHistoryRecord.setLoadingListener(this);
        rvMedicarePayHistoryRecord.setLayoutManager(linearLayoutManager);
        rvMedicarePayHistoryRecord.setAdapter(adapter);
        titleBack.setOnClickListener(this);
        titleText.setText("代缴历史记录");
    }

    private void initDatas() {
        llNotFoundMedicarePayHistoryRecord.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Sends the query with the current pageNum and pageSize; all list updates happen in the
        // callback.
        ServerApi.queryDjAccount("", "", "", pageNum, pageSize, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                progressBar.setVisibility(View.GONE);
                // On a refresh the old records are dropped as soon as any response arrives, before
                // its code is checked, so a failed refresh leaves an empty list.
                if (isReFresh) {
                    datas.clear();
                }
                if (response.data != null && response.code == 1) {

                    try {
                        JSONArray jsonArray = response.data.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MedicarePayHistoryRecordModel model = new MedicarePayHistoryRecordModel();
                            //缴费时长
                            model.setEndTime(jsonObject.getString("aae033"));
                            model.setStartTime(jsonObject.getString("aae003"));
                            //缴费时间
                            model.setPayTime(jsonObject.getString("aae079"));
                            //缴费人身份证号和姓名
                            model.setObjectIdCard(jsonObject.getString("aac002"));
                            model.setObjectName(jsonObject.getString("aac003"));
                            //缴费金额
                            model.setPrice(jsonObject.getString("aae019"));
                            datas.add(model);
                        }
                        // noRecords is captured here so the UI runnable can choose between the
                        // not-found panel and the toast.
                        final boolean noRecords = jsonArray.length() == 0;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The matching complete call ends the refresh or load-more
                                // indicator that the XRecyclerView started.
                                if (isReFresh) {
                                    rvMedicarePayHistoryRecord.refreshComplete();
                                } else {
                                    rvMedicarePayHistoryRecord.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                                if (noRecords) {
                                    // Example: onLoadMore raises pageNum from 1 to 2; if page 2
                                    // comes back empty, the toast shows and pageNum drops back to
                                    // 1, so the next load-more asks for page 2 again.
                                    if (pageNum == 1) {
                                        llNotFoundMedicarePayHistoryRecord.setVisibility(View.VISIBLE);
                                    } else {
                                        ToastHelper.showShortToast(MedicarePayHistoryRecordActivity.this, "没有更多缴费信息");
                                        pageNum--;
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isReFresh) {
                                    rvMedicarePayHistoryRecord.refreshComplete();
                                } else {
                                    rvMedicarePayHistoryRecord.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Same page rule as the empty-list case: page 1 shows the not-found panel,
                        // later pages toast and undo the increment.
                        if (pageNum == 1) {
                            llNotFoundMedicarePayHistoryRecord.setVisibility(View.VISIBLE);
                        } else {
                            ToastHelper.showShortToast(MedicarePayHistoryRecordActivity.this, "没有更多缴费信息");
                            pageNum--;
                        }
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isReFresh) {
                                rvMedicarePayHistoryRecord.refreshComplete();
                            } else {
                                rvMedicarePayHistoryRecord.loadMoreComplete();
                            }
                            adapter.notifyDataSetChanged();
                            // For a failed code or missing data, page 1 shows the not-found panel
                            // over the list cleared above, and later pages undo their increment.
                            if (pageNum == 1) {
                                llNotFoundMedicarePayHistoryRecord.setVisibility(View.VISIBLE);
                            } else {
                                ToastHelper.showShortToast(MedicarePayHistoryRecordActivity.this, "没有更多缴费信息");
                                pageNum--;
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        // The order matters: initVariables creates the adapter and layout manager that initView
        // attaches, and initView binds the views that initDatas touches.
        initDatas();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 and marks the next response to replace datas.
        isReFresh = true;
        pageNum = 1;
        initDatas();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests the next page and appends; pageNum is rolled back in the callback
        // when that page is empty or the request fails.
        isReFresh = false;
        pageNum++;
        initDatas();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
