/*
 * Shows a summary of records for a month or a year. A radio group picks the period and a date
 * picker picks the date. Each change shows a loading dialog and asks the view model for records of
 * that date and period type. Results arrive through recordLiveData, whose observer fills the list
 * adapter and the gold, silver and normal counters, then dismisses the dialog. dateType and
 * selectedDateTypes change together: "1" with two entries means month and "0" with one entry means
 * year. The entry count picks the date text format, both when showing tvDate and when parsing it
 * back. Clicks pass through the click aspect before the companion's click body runs.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import app.core.module.service.ui.activity.TalentVerifyClickClosure
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.VerifyRecordAdapter
import com.fenbetor.ms.module_service.databinding.ActivityTalentVerifyRecordBinding
import com.fenbetor.ms.module_service.viewmodel.TalentVerifyRecordViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.text.SimpleDateFormat

@Route(path = "/module_service/TalentVerifyRecordActivity")
class TalentVerifyRecordActivity :
    BaseActivity<ActivityTalentVerifyRecordBinding, TalentVerifyRecordViewModel>(),
    View.OnClickListener {
    lateinit var adapter: VerifyRecordAdapter
    /**
     * Only its size is read. One entry selects the year pattern "yyyy年" and two select the month
     * pattern "yyyy年MM月", in both parseDateToMillis and the picker listener.
     */
    var selectedDateTypes: List<Int> = listOf(0, 1)
    /**
     * Period type sent to queryRecord: "1" with the month tab and "0" with the year tab. The radio
     * listener keeps it in step with selectedDateTypes.
     */
    var dateType = "1"
    override fun getLayoutId(): Int {
        return R.layout.activity_talent_verify_record
    }

    override fun initData() {
        viewModel.recordLiveData.observe(
            this,
            object : IStateObserver<TalentRecordBean>(null) {

                // Every branch dismisses the loading dialog that is opened before each query. If
                // data is null, the list gets null and each counter shows the text "null", because
                // toString on a null receiver yields "null".
                override fun onDataChange(data: TalentRecordBean?) {
                    dismissLoadingDialog()
                    adapter.setNewInstance(data?.purMouTalentActivityRecord)
                    binding.tvGoldCount.text = data?.goldCount.toString()
                    binding.tvSilverCount.text = data?.silverCount.toString()
                    binding.tvNormalCount.text = data?.normalCount.toString()
                }

                // On failure the list is cleared so records of the previous period do not stay on
                // screen. The three counters keep their old values.
                override fun onError(e: Throwable?) {
                    dismissLoadingDialog()
                    CanvasUtils.showToast(e?.message)
                    adapter.setNewInstance(arrayListOf())
                }

                // An empty result also clears the list, which lets the adapter show the empty view
                // set in initView. The counters are left as they were.
                override fun onDataEmpty() {
                    dismissLoadingDialog()
                    adapter.setNewInstance(arrayListOf())
                }

                override fun onReload(view: View?) {
                    TODO("Not yet implemented")
                }

            }
        )
    }

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        binding.lifecycleOwner = this
        titleBar?.setTitle("用卡记录")
        // The adapter is created and attached before the first query is sent, so the observer's
        // calls to setNewInstance always find it initialized.
        adapter = VerifyRecordAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        // The list sits inside the page and must not scroll on its own
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(this) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // The empty-state layout is inflated against the list's parent so it gets layout params,
        // but it is not attached (false). The adapter shows it whenever its data is empty.
        val temp: View =
            this.layoutInflater.inflate(
                com.fenbetor.ms.library_common.R.layout.layou_empty,
                (binding.recyclerView.parent as ViewGroup),
                false
            )
        adapter.setEmptyView(temp)
        // The page opens on the month tab: the current month is shown in the month pattern and
        // queried with dateType "1".
        binding.tvDate.text = formatTime(System.currentTimeMillis(), "yyyy年MM月")
        showLoading()
        // The query always sends a full yyyy-MM-dd day. Only dateType says whether the month or
        // the year of that day is meant.
        viewModel.queryRecord(formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), dateType)

        // Switching tabs resets the date to the current time instead of keeping a picked date. A
        // checked id other than the two tabs changes nothing.
        binding.rgDateType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_month) {
                dateType = "1"
                selectedDateTypes = listOf(0, 1)
                binding.tvDate.text = formatTime(System.currentTimeMillis(), "yyyy年MM月")
                showLoading()
                viewModel.queryRecord(formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), dateType)
            } else if (checkedId == R.id.rb_year) {
                dateType = "0"
                selectedDateTypes = listOf(0)
                binding.tvDate.text = formatTime(System.currentTimeMillis(), "yyyy年")
                showLoading()
                viewModel.queryRecord(formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), dateType)
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    companion object {
        @JvmField
        val ON_CLICK_STATIC_PART: JoinPoint.StaticPart

        init {
            val factory = Factory("TalentVerifyRecordActivity.kt", TalentVerifyRecordActivity::class.java)
            // Describes the execution of onClick(View). It is built once when the class loads and
            // reused for each join point that onClick makes.
            ON_CLICK_STATIC_PART = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.fenbetor.ms.module_service.ui.activity.TalentVerifyRecordActivity",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                135
            )
        }

        /**
         * The click body (ajc's onClick_aroundBody0): the date opens the picker on the date shown,
         * from January 2023 on.
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: TalentVerifyRecordActivity, v: View?, joinPoint: JoinPoint) {
            // Only the date text reacts. Its current text is parsed back to millis so the picker
            // opens on the shown period. The next argument is the millis of a fixed year-month
            // string.
            if (v?.id == R.id.tv_date) {
                PickerUtil.showDate(activity, activity.parseDateToMillis(activity.binding.tvDate.text.toString()),
                    SimpleDateFormat("yyyy-MM").parse("2023-01").time, ShowDateDialogListener(activity), ShowDateDialogCancelAction)
            }
        }
    }

    /**
     * Picker callback. It shows the chosen time in the pattern that matches selectedDateTypes, so
     * parseDateToMillis can read the text back the next time the picker opens. It then queries
     * that day with the current dateType.
     */
    class ShowDateDialogListener(val activity: TalentVerifyRecordActivity) :
        Function1<Long, Unit> {
        override fun invoke(selectTimeMills: Long) {
            activity.binding.tvDate.text = activity.formatTime(
                selectTimeMills,
                if (activity.selectedDateTypes.size == 1) "yyyy年" else "yyyy年MM月"
            )
            activity.showLoading()
            activity.viewModel.queryRecord(
                activity.formatTime(selectTimeMills, "yyyy-MM-dd"),
                activity.dateType
            )
        }
    }

    /**
     * Cancelling the picker leaves the shown date and the records unchanged.
     */
    object ShowDateDialogCancelAction : Function0<Unit> {
        override fun invoke() {}
    }

    override fun onClick(v: View?) {
        // The click is handed to the click aspect, which runs the handler through the closure
        val joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v)
        AspectDispatcher.aspectOf().aroundOnClick(
            TalentVerifyClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    fun parseDateToMillis(time: String): Long {
        // Precondition: tvDate must have been written with this same pattern, otherwise parse
        // throws ParseException. A year text parses to the first instant of that year, and a month
        // text to the first day of that month, in the default time zone.
        val dateFormat = SimpleDateFormat(if (selectedDateTypes.size == 1) "yyyy年" else "yyyy年MM月")
        val date = dateFormat.parse(time)
        return date.time
    }

    fun formatTime(timestamp: Long, format: String): String {
        // A new formatter is made on each call, using the default locale and time zone.
        return SimpleDateFormat(format).format(timestamp)
    }
}
