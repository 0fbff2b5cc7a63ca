/*
 * Applies a picked month timestamp to NewBusRecordActivity: it shows the year-month text and
 * queries transaction records for that date with "01".
 */
package com.fenbetor.ms.module_infomation.ui.activity

class MonthPickedCallback(private val activity: NewBusRecordActivity) : Function1<Long, Unit> {
    override fun invoke(longValue: Long) {
        activity.binding.txtMonth.text = activity.formatTimestamp(longValue, "yyyy年MM月")
        activity.viewModel.queryTransactionRecord(
            activity.formatTimestamp(
                longValue, "yyyy-MM-dd"
            ), "01"
        )
    }
}
