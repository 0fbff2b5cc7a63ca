package com.fenbetor.ms.module_service.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import java.util.Calendar

/** The record screens' date picker. */
object PickerUtil {

    /**
     * Opens a date picker on [current], limited to [start] up to now. A picked date is handed to
     * [onPicked] as the millis of that day; cancelling runs [onCancel].
     */
    fun showDate(activity: Activity, current: Long, start: Long, onPicked: (Long) -> Unit, onCancel: () -> Unit = EmptyAction) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = current
        val dialog = DatePickerDialog(activity, { _, year, month, day ->
            calendar.set(year, month, day)
            onPicked(calendar.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = start
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.setOnCancelListener { onCancel() }
        dialog.show()
    }
}
