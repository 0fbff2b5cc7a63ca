package app.client.core.onecard.ui.activity

import android.app.Activity
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.core.common.util.MenuNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.onecard.adapter.CityListAdapter
import com.fenbetor.ms.onecard.ui.activity.ConvenienceActivity
import com.fenbetor.ms.onecard.ui.activity.ELderHotActivity
import com.orhanobut.hawk.Hawk

/** A city picked: it becomes the city of every query ("CITY"), and the picker closes. */
class CitySelectItemClickListener(private val adapter: CityListAdapter, private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Hawk.put("CITY", adapter.getItem(position))
        activity.finish()
    }
}

/** A service of a list (the elder hot services, a convenience catalogue) opens. */
class ElderHotItemClickListener(private val adapter: BaseQuickAdapter<*, *>, private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        MenuNavigator.openMenu(activity, adapter.getItem(position) as MenuData)
    }
}

typealias ConvenienceItemClickListener = ElderHotItemClickListener

/** Pull to refresh of the elder hot list. */
class ElderHotRefreshListener(private val activity: Activity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (activity as ELderHotActivity).viewModel.queryHotService()
    }
}

/** Pull to refresh of a convenience catalogue. */
class ConvenienceRefreshListener(private val activity: Activity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (activity as ConvenienceActivity).loadHotServices()
    }
}
