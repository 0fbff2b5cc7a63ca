/*
 * Lists records for a chosen month in a RecyclerView that is fed by a ViewModel. initView builds
 * an adapter over an empty list with an empty-state view, labels the current month and queries
 * records for today's date. initData observes the ViewModel's LiveData and replaces the adapter's
 * list on each result. A click opens a date picker, and its DateSelectedListener repeats the
 * label, loading and query steps for the chosen date. The data, error and empty callbacks each
 * call dismissLoadingDialog to close the loading shown before a query.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.PurMouTalentActivityRecord
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.UseRecordAdapter
import com.fenbetor.ms.module_service.databinding.ActivityTalentUseRecordBinding
import com.fenbetor.ms.module_service.viewmodel.UseRecordViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

@Route(path = "/module_service/UseRecordActivity")
class UseRecordActivity : BaseActivity<ActivityTalentUseRecordBinding, UseRecordViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_talent_use_record

    override fun getVariableId(): Int = 5

    override fun initView() {
        setStatusBarColor(this, -0x1)
        binding.setLifecycleOwner(this)
        titleBar?.setTitle("权益使用记录")
        val data: ArrayList<PurMouTalentActivityRecord> =
            ArrayList()
        mAdapter = UseRecordAdapter(data)
        binding.recyclerView.setAdapter(mAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Inflated against the list's parent for its layout parameters but not attached to it; the
        // view is handed to the adapter as its empty view.
        val view: View = getLayoutInflater().inflate(
            com.fenbetor.ms.library_common.R.layout.layou_empty,
            binding.recyclerView.getParent() as ViewGroup,
            false
        )
        mAdapter.setEmptyView(view)

        // Both values come from the current time: the label uses a year-month pattern, while the
        // query below sends a full yyyy-MM-dd date.
        binding.tvDate.setText(formatTimestamp(System.currentTimeMillis(), "yyyy年MM月"))
        showLoading()
        viewModel.queryRecord(formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd"))
    }

    override fun initData() {

        viewModel.recordLiveData.observe(this, object : IStateObserver<TalentRecordBean>(null) {
            override fun onDataChange(data: TalentRecordBean?) {
                dismissLoadingDialog()
                // A null bean is passed on as a null list; otherwise the bean's record list
                // replaces the adapter's data.
                mAdapter.setNewInstance(if (data == null) null else data.purMouTalentActivityRecord)
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
                // On failure the error message is toasted and the list is replaced with an empty
                // one, so records from an earlier query do not stay on screen.
                mAdapter.setNewInstance(java.util.ArrayList())
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                mAdapter.setNewInstance(java.util.ArrayList())
            }

            override fun onReload(v: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun onClick(v: View?) {
        //获取当前日期
        val currentDate = System.currentTimeMillis()
        // The fixed month string is parsed into millis and passed along with the current time and
        // a listener bound to this activity.
        PickerUtil.showDate(this, currentDate, parseDateMillis("2023年01月"), DateSelectedListener(this))
    }

    @Throws(ParseException::class)
    fun parseDateMillis(time: String): Long {
        val format = SimpleDateFormat("yyyy年MM月")
        val date = format.parse(time)
        return date.time
    }

    /**
     * 按指定格式格式化时间戳
     */
    fun formatTimestamp(timestamp: Long, format: String): String {
        // 将时间戳转换为日期对象
        val date = Date(timestamp)

        // 创建日期格式化对象，使用传入的格式
        val dateFormat = SimpleDateFormat(format)

        // 将日期对象格式化为字符串
        return dateFormat.format(date)
    }


    /**
     * Created in initView; the LiveData callbacks in initData use it, so initView must have run
     * before any result arrives.
     */
    private lateinit var mAdapter: UseRecordAdapter
}
