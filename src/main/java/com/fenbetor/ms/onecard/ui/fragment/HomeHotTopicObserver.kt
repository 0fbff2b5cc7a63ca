/*
 * Shows the hot-topic list of HomeFragment when the results contain items and hides it on error,
 * stopping the refresh spinner in both cases.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.bean.MenuData

class HomeHotTopicObserver(private val fragment: HomeFragment): IStateObserver<ArrayList<MenuData>>(null){
    override fun onDataChange(data: ArrayList<MenuData>?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        // Null or empty data leaves both the container's visibility and the adapter's old items
        // unchanged.
        if (data != null && data.size != 0){
            fragment.binding.serviceContainer.visibility = View.VISIBLE
            fragment.serviceAdapter?.setNewInstance(data)
        }
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        fragment.binding.serviceContainer.visibility = View.GONE
    }

    override fun onReload(v: View?) {}
}
