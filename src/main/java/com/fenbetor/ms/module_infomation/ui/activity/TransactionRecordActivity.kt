/*
 * Shows a month's transaction records. initView builds the list and queries the current date, and
 * the date picker queries again for the chosen month. Results come back through the view model's
 * payRecords LiveData: data replaces the adapter's list and the expense total, and an empty result
 * clears both. The month label tvTime also holds state, since the picker opens at the time parsed
 * back from it.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.TransactionRecordAdapter
import com.fenbetor.ms.module_infomation.bean.PayRecordBean
import com.fenbetor.ms.module_infomation.bean.TransactionRecordBean
import com.fenbetor.ms.module_infomation.databinding.ActivityTransactionRecordBinding
import com.fenbetor.ms.module_infomation.viewmodel.TransactionRecordViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

@Route(path = "/module_infomation/TransactionRecordActivity")
class TransactionRecordActivity : BaseActivity<ActivityTransactionRecordBinding,TransactionRecordViewModel>(), View.OnClickListener {


    override fun getLayoutId() = R.layout.activity_transaction_record

    override fun getVariableId() = 5

    lateinit var mAdapter: TransactionRecordAdapter

    override fun initData() {
        viewModel.payRecords.observe(this, object : IStateObserver<PayRecordBean>(null) {
            override fun onDataChange(response: PayRecordBean?) {
                dismissLoadingDialog()
                // Replaces the whole list rather than appending to it. The total is passed through
                // CanvasUtils.fenToYuan before it is shown.
                mAdapter.setNewInstance(response?.unionPayDealAdviceList)
                binding.tvExpense.text = "支出￥${CanvasUtils.fenToYuan(response?.txnAmtSum)}"
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                mAdapter.setNewInstance(ArrayList())
                binding.tvExpense.text = "支出￥0"
            }

            // Errors only show a toast, so the previous list and total stay on screen.
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("交易记录")
        val data = ArrayList<TransactionRecordBean>()
        mAdapter = TransactionRecordAdapter(data)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The empty view is inflated against the RecyclerView's parent so its layout params
        // resolve. The adapter shows it while the list has no items.
        mAdapter.setEmptyView(layoutInflater.inflate(com.fenbetor.ms.library_common.R.layout.layou_empty, binding.recyclerView.parent as ViewGroup, false))
        // Passes the tapped record as a Serializable under "detail", which
        // TransationDetailActivity injects into its detail field.
        mAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_infomation/TransationDetailActivity")
                .withSerializable("detail", mAdapter.data[position])
                .navigation()
        }

        binding.tvTime.text = formatTime(System.currentTimeMillis(), "yyyy年MM月")
        // 查询通过日期查询交易记录
        showLoading()
        // The query takes a full day string while the label shows only the month, and the second
        // argument is left empty.
        viewModel.queryTransactionRecord(formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), "")
        binding.tvExpense.text = "支出￥0"

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_time_select -> showDateDialog()
        }

    }

    private fun showDateDialog() {
        // Parses tvTime back to millis so the picker opens on the month shown. The cancel callback
        // does nothing.
        initTimerPicker(parseMonthToMillis(binding.tvTime.text.toString()), { millis ->
            // 选择日期后
            binding.tvTime.text = formatTime(millis, "yyyy年MM月")
            // Updates the label before querying, so the next picker opens on this month.
            viewModel.queryTransactionRecord(formatTime(millis, "yyyy-MM-dd"), "")
        }, {
            // 取消选择
        })
    }

    @Throws(ParseException::class)
    fun parseMonthToMillis(time: String): Long {
        // The pattern has no day, so the result is the first of the month at midnight in the
        // default time zone. Text that does not fit the pattern throws ParseException.
        return SimpleDateFormat("yyyy年MM月").parse(time).time
    }

    /**
     * 格式化时间
     */
    fun formatTime(timestamp: Long, format: String): String {
        return SimpleDateFormat(format).format(timestamp)
    }
}
