/*
 * Lists today's ride transactions in a refreshable list. initView wires the adapter, empty layout,
 * load-more and pull-to-refresh, then starts the first query. initData observes
 * viewModel.payRecords, and each reply replaces the whole list and ends both the refresh spinner
 * and load-more. Every query goes through the date field, so refresh recomputes it while load-more
 * reuses the stored value.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.module_infomation.databinding.ActivityBusRecordBinding
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.adapter.BusRecordAdapter
import com.fenbetor.ms.module_infomation.bean.PayRecordBean
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.viewmodel.TransactionRecordViewModel
import java.text.SimpleDateFormat

/**
 * @Description 乘车记录页面
 */
class BusRecordActivity : BaseActivity<ActivityBusRecordBinding, TransactionRecordViewModel>(),View.OnClickListener {
    /**
     * Shared by the first load, pull-to-refresh and load-more: today's date.
     */
    var date = ""
    /**
     * Assigned in initView; the observer in initData and both listeners use it, so it must be set
     * before any reply arrives.
     */
    lateinit var adapter:BusRecordAdapter
    override fun getLayoutId(): Int = R.layout.activity_bus_record

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("乘车记录")
        adapter = BusRecordAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        //设置空布局
        val emptyView = layoutInflater.inflate(
            com.fenbetor.ms.library_common.R.layout.layou_empty,
            binding.recyclerView.parent as ViewGroup, false
        )
        adapter.setEmptyView(emptyView)
        // Repeats the same query with the stored date and the same "01" argument, and its reply
        // replaces the list like any other.
        adapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            viewModel.queryTransactionRecord(date, "01")
        }
        //加载交易明细数据
        showLoading()
        // Paired with the showLoading above: both observer branches call dismissLoadingDialog, so
        // the dialog closes on success or failure.
        loadTodayRecords()
        binding.refreshLayout.setOnRefreshListener {
            // Resets the load-more footer that the last reply ended with loadMoreEnd before the
            // list is fetched again.
            adapter.loadMoreModule.loadMoreComplete()
            loadTodayRecords()
        }
    }

    override fun initData() {
        viewModel.payRecords.observe(this, object : IStateObserver<PayRecordBean>(null) {
            override fun onDataChange(data: PayRecordBean?) {
                dismissLoadingDialog()
                binding.refreshLayout.isRefreshing = false
                adapter.setNewInstance(data?.unionPayDealAdviceList)
                // One reply holds the whole list (the query has no page), so there is no more to load.
                adapter.loadMoreModule.loadMoreEnd()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                binding.refreshLayout.isRefreshing = false
                CanvasUtils.showToast(e?.message)
            }
        })
    }

    override fun getVariableId(): Int = 5
    //加载今天的交易明细
    fun loadTodayRecords() {
        var now = System.currentTimeMillis()
        // SimpleDateFormat uses the device's default time zone, so today is the local day, written
        // as a year-month-day string.
        val result = SimpleDateFormat("yyyy-MM-dd").format(now)
        date = result
        viewModel.queryTransactionRecord(
            date,
            "01"
        )
    }

    @SingleClick
    override fun onClick(v: View?){

    }
}
