package common.onecard.app.module.ui.listener

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.client.core.common.util.MenuNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.onecard.adapter.SerRightAdapter
import com.fenbetor.ms.onecard.ui.activity.ServiceActivty

/*
 * The listeners of the two-pane service menu (ServiceActivty): the left pane's catalogues and the
 * right pane's sections follow each other.
 */

/** Marks the catalogue in view in the left pane. */
private fun select(screen: ServiceActivty, position: Int) {
    screen.lastPosition = position
    screen.leftAdapter?.selected = position
    screen.leftAdapter?.notifyDataSetChanged()
    screen.binding.leftRecyclerView.scrollToPosition(position)
}

class ServiceBackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}

/** A catalogue of the left pane brings its section to the top of the right pane. */
class ServiceLeftItemClickListener(private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val screen = activity as ServiceActivty
        select(screen, position)
        screen.rightLayoutManager?.scrollToPositionWithOffset(position, 0)
    }
}

/** Scrolling the right pane marks the catalogue whose section is at its top. */
class ServiceRightScrollListener(private val activity: Activity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val screen = activity as ServiceActivty
        val first = screen.rightLayoutManager?.findFirstVisibleItemPosition() ?: return
        if (first >= 0 && first != screen.lastPosition) select(screen, first)
    }
}

/** A service of the right pane opens. */
class ServiceRightItemListener : SerRightAdapter.OnMenuClickListener {
    override fun onMenuClick(activity: Activity, menu: MenuData) {
        MenuNavigator.openMenu(activity, menu)
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceRightItemListener()
    }
}
