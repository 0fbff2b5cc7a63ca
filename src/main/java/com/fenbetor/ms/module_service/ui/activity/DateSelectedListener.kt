/*
 * Handles a picked date by showing its year and month in the activity's label, showing loading,
 * and querying records for that day.
 */
package com.fenbetor.ms.module_service.ui.activity

class DateSelectedListener(val activity: UseRecordActivity) : (Long) -> Unit {
    override fun invoke(timestamp: Long) {
        activity.binding.tvDate.text = activity.formatTimestamp(timestamp, "yyyy年MM月")
        activity.showLoading()
        activity.viewModel.queryRecord(
            activity.formatTimestamp(timestamp, "yyyy-MM-dd")
        )
    }
}
