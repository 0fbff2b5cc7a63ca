/*
 * Lists the user's bus ride payments for one month together with that month's total spend.
 * initView sets up the adapter with an empty view, shows the current month and queries today's
 * records, and the payRecords observer fills the list and the total. Tapping the month label opens
 * a date dialog. Its handlers turn a year and month into millis through a "yyyy年MM月" string and
 * hand that to MonthPickedCallback, which relabels the month and queries again.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.DensityUtils.dp2px
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.BusRecordAdapter
import com.fenbetor.ms.module_infomation.bean.PayRecordBean
import com.fenbetor.ms.module_infomation.bean.TransactionRecordBean
import com.fenbetor.ms.module_infomation.databinding.ActivityNewBusRecordBinding
import com.fenbetor.ms.module_infomation.viewmodel.TransactionRecordViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@Route(path = "/module_infomation/BusRecordActivity")
class NewBusRecordActivity : BaseActivity<ActivityNewBusRecordBinding, TransactionRecordViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_new_bus_record
    }

    /**
     * Assigned in initView; if the payRecords observer ran before that, touching it would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: BusRecordAdapter

    override fun initData() {
        viewModel.payRecords.observe(this, object : IStateObserver<PayRecordBean>(null) {
            override fun onDataChange(data: PayRecordBean?) {
                dismissLoadingDialog()
                // The list and the total both come from the same response; the total is formatted
                // by CanvasUtils.fenToYuan.
                mAdapter.setNewInstance(data?.unionPayDealAdviceList)
                binding.tvExpense.text = "支出￥" + CanvasUtils.fenToYuan(data?.txnAmtSum)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                // An empty result clears the old rows and resets the total, so the previous
                // month's data is not left on screen.
                mAdapter.setNewInstance(ArrayList())
                binding.tvExpense.text = "支出￥0"
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(state: View?) {
                TODO("Not yet implemented")
            }
        })

    }

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        // 绑定事件
        binding.setClickListener(this)
        titleBar?.setTitle("乘车记录")

        val data = ArrayList<TransactionRecordBean>()
        mAdapter = BusRecordAdapter(data)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Inflating against the RecyclerView's parent with attachToRoot false gives the view that
        // parent's layout params without adding it there.
        val emptyMuch = layoutInflater.inflate(
            com.fenbetor.ms.library_common.R.layout.layou_empty,
            binding.recyclerView.parent as ViewGroup, false
        )
        mAdapter.setEmptyView(emptyMuch)

        //获取当前年月
        binding.txtMonth.text = formatTimestamp(System.currentTimeMillis(), "yyyy年MM月")

        //获取乘车记录列表
        showLoading()
        // The first query uses today's date as "yyyy-MM-dd" and the same "01" argument that
        // MonthPickedCallback sends later.
        viewModel.queryTransactionRecord(
            formatTimestamp(
                System.currentTimeMillis(), "yyyy-MM-dd"
            ), "01"
        )

        binding.tvExpense.text = "支出￥0"

    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> onBackPressed()
            R.id.txt_month -> {

                // v is non-null inside this branch; the is-check smart-casts it so it can be
                // passed to showDateDialog.
                if (v is View) showDateDialog(
                    v,
                    MonthPickedCallback(this@NewBusRecordActivity),
                    DateDialogCancelCallback
                )

            }
        }
    }

    @Throws(ParseException::class)
    fun parseMonthToMillis(time: String): Long {
        // Uses the default locale and time zone, so the result is local midnight on the first day
        // of the parsed month; text that does not match the pattern throws ParseException.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月")
        return simpleDateFormat.parse(time).time
    }

    /**
     * Cancel closes the dialog and calls onCancelCallback.
     */
    fun showDateDialog(v: View, onConfirmCallback: Function1<Long, Unit>, onCancelCallback: Function0<Unit>?) {
        // Three handlers share one dialog: txt_click sets up the DatePicker and confirms on any
        // date change, btn_confirm confirms the current selection, and tv_cancel dismisses it. The
        // DatePicker is configured only when txt_click is tapped.
        CommonDialog.Builder(this@NewBusRecordActivity)
            .setContentView(R.layout.dialog_date_choice)
            .setScreenWidthAspect(this@NewBusRecordActivity, 0.9f)
            .setGravity(Gravity.CENTER)
            .setOnClickListener(R.id.txt_click) { view, dialog ->

                var datePicker: DatePicker = view.findViewById(R.id.datePicker)!!
                datePicker.setYearView(MyYearView())



                // 5 dp is converted to pixels for the current screen density before it is applied.
                datePicker.calendarPadding = dp2px(this, 5f).toInt()


                datePicker.executeRoundRectMode(12)
                // The picker starts at the current time, not at the month shown on screen.
                datePicker.setDate(System.currentTimeMillis())
                datePicker.setOnDateChangedListener(object : DatePicker.OnDateChangedListener {
                    override fun onDateChanged(isClick: Boolean, year: Int, month: Int, day: Int) {
                        // Every date change, clicked or not, confirms at once and drops the day; a
                        // month of 3 becomes "03" through %02d, matching the MM pattern.
                        onConfirmCallback(
                            parseMonthToMillis(
                                String.format(
                                    Locale.getDefault(),
                                    "%04d年%02d月",
                                    year,
                                    month
                                )
                            )
                        )
                        dialog.dismiss()
                    }

                    override fun onLoadMoreDate(isClick: Boolean, year: Int, month: Int) {
                    }
                })

            }.setOnClickListener(R.id.btn_confirm) { view, dialog ->
                var datePicker: DatePicker = view.findViewById(R.id.datePicker)!!
                // Reads the picker's current selection, formats it the same way as the change
                // listener, and parses it back to millis.
                onConfirmCallback(
                    parseMonthToMillis(
                        String.format(
                            Locale.getDefault(),
                            "%04d年%02d月",
                            datePicker.currentSelectDate.year,
                            datePicker.currentSelectDate.month
                        )
                    )
                )
                dialog.dismiss()
            }.setOnClickListener(R.id.tv_cancel) { view, dialog ->
                dialog.dismiss()
                // The dialog is dismissed first; the callback is called only when one was
                // supplied.
                onCancelCallback?.let { it() }
            }.create().show()

    }

    fun formatTimestamp(timestamp: Long, format: String): String {
        // A new formatter is made on each call, using the default locale and time zone;
        // DateFormat.format accepts the Long as epoch milliseconds.
        val sdf = SimpleDateFormat(format)
        return sdf.format(timestamp)
    }
}
