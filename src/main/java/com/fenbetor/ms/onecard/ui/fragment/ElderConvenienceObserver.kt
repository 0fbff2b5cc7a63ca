/*
 * Fills the convenience category list of ElderNewFragment and reports through setHasMore whether
 * any categories came back. It stops the refresh spinner on both success and error.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.bean.CategoryBean

class ElderConvenienceObserver(private val fragment: ElderNewFragment): IStateObserver<ArrayList<CategoryBean>>(null){
    override fun onDataChange(data: ArrayList<CategoryBean>?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        if (data != null && data.size != 0){
            fragment.binding.convenienceContainer.visibility = View.VISIBLE
            // On empty data the adapter keeps its earlier items; only the container is hidden.
            fragment.convenienceAdapter?.setNewInstance(data)
        } else {
            fragment.binding.convenienceContainer.visibility = View.GONE
        }
        // Footers are cleared before the optional re-add below, so repeated refreshes never stack
        // more than one support footer.
        if (fragment.convenienceAdapter?.hasFooterLayout() == true){
            fragment.convenienceAdapter?.removeAllFooterView()
        }
        // The footer is added to this list only while the nearby tabs are hidden, and
        // ElderNearbyObserver controls that visibility.
        if (fragment.binding.tabLayout.visibility == View.GONE){
            fragment.convenienceAdapter?.addFooterView(fragment.layoutInflater.inflate(R.layout.base_layout_support_big,null))
        }
        fragment.setHasMore(data != null && data.size > 0)
    }

    override fun onDataEmpty() {
        fragment.binding.convenienceContainer.visibility = View.GONE
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false
        fragment.setHasMore(false)
    }

    override fun onReload(v: View?) {}
}
