package com.fenbetor.ms.module_infomation.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.fenbetor.ms.module_infomation.R
import java.util.Calendar

/**
 * A dialog built from a layout: its width a share of the screen, its place on the screen, and
 * handlers for the views of the layout (each gets the content view and the dialog).
 */
class CommonDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var layoutId = 0
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.CENTER
        private val clicks = LinkedHashMap<Int, (View, CommonDialog) -> Unit>()
        private val longClicks = LinkedHashMap<Int, (View, CommonDialog) -> Unit>()

        fun setContentView(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setScreenWidthAspect(activity: Activity, aspect: Float) =
            apply { width = (activity.resources.displayMetrics.widthPixels * aspect).toInt() }

        fun setGravity(gravity: Int) = apply { this.gravity = gravity }

        fun setOnClickListener(viewId: Int, listener: (View, CommonDialog) -> Unit) = apply { clicks[viewId] = listener }

        fun setOnLongClickListener(viewId: Int, listener: (View, CommonDialog) -> Unit) =
            apply { longClicks[viewId] = listener }

        fun create(): CommonDialog {
            val dialog = CommonDialog(context)
            val content = LayoutInflater.from(context).inflate(layoutId, null)
            dialog.setContentView(content)
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(gravity)
            clicks.forEach { (id, listener) -> content.findViewById<View>(id)!!.setOnClickListener { listener(content, dialog) } }
            longClicks.forEach { (id, listener) ->
                content.findViewById<View>(id)!!.setOnLongClickListener { listener(content, dialog); true }
            }
            return dialog
        }
    }
}

/** How the year wheel of a DatePicker labels its years. */
class MyYearView : NumberPicker.Formatter {
    override fun format(value: Int): String = "${value}年"
}

/** A month picker: a year wheel and a month wheel; a change of either is reported at once. */
class DatePicker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val year = NumberPicker(context)
    private val month = NumberPicker(context)
    private var listener: OnDateChangedListener? = null

    /** The year and month (1 to 12) shown. */
    class SelectDate(val year: Int, val month: Int)

    interface OnDateChangedListener {
        fun onDateChanged(isClick: Boolean, year: Int, month: Int, day: Int)

        fun onLoadMoreDate(isClick: Boolean, year: Int, month: Int)
    }

    val currentSelectDate: SelectDate
        get() = SelectDate(year.value, month.value)

    var calendarPadding: Int = 0
        set(value) {
            field = value
            setPadding(value, value, value, value)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        year.minValue = 2000
        year.maxValue = 2099
        month.minValue = 1
        month.maxValue = 12
        month.setFormatter { "${it}月" }
        setDate(System.currentTimeMillis())
        val changed = NumberPicker.OnValueChangeListener { _, _, _ ->
            listener?.onDateChanged(true, year.value, month.value, 1)
        }
        year.setOnValueChangedListener(changed)
        month.setOnValueChangedListener(changed)
        addView(year)
        addView(month)
    }

    fun setYearView(view: MyYearView) {
        year.setFormatter(view)
    }

    /** Rounds the corners of the picker's face (radius in dp). */
    fun executeRoundRectMode(radius: Int) {
        background = GradientDrawable().apply {
            cornerRadius = radius * resources.displayMetrics.density
            setColor(Color.WHITE)
        }
    }

    fun setDate(millis: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        year.value = calendar.get(Calendar.YEAR)
        month.value = calendar.get(Calendar.MONTH) + 1
    }

    fun setOnDateChangedListener(listener: OnDateChangedListener) {
        this.listener = listener
    }

    /** Midnight on the 1st of the month shown. */
    fun monthMillis(): Long = Calendar.getInstance().apply {
        clear()
        set(year.value, month.value - 1, 1)
    }.timeInMillis
}

/**
 * The month dialog of the records screens, opened on the month of millis: confirming hands on
 * midnight on the 1st of the month picked, cancelling calls onCancel.
 */
fun Activity.initTimerPicker(millis: Long, onPicked: (Long) -> Unit, onCancel: () -> Unit) {
    val dialog = CommonDialog.Builder(this)
        .setContentView(R.layout.dialog_date_choice)
        .setScreenWidthAspect(this, 0.9f)
        .setGravity(Gravity.CENTER)
        .setOnClickListener(R.id.btn_confirm) { view, dialog ->
            dialog.dismiss()
            onPicked(view.findViewById<DatePicker>(R.id.datePicker)!!.monthMillis())
        }
        .setOnClickListener(R.id.tv_cancel) { _, dialog ->
            dialog.dismiss()
            onCancel()
        }
        .create()
    dialog.findViewById<DatePicker>(R.id.datePicker)!!.setDate(millis)
    dialog.show()
}
