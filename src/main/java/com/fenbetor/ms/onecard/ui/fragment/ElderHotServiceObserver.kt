/*
 * Shows up to four hot services in ElderNewFragment, saves the full received list to Hawk storage,
 * and reports through setHasData whether anything arrived.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.bean.MenuData

class ElderHotServiceObserver(private val fragment: ElderNewFragment): IStateObserver<List<MenuData>>(null){
    override fun onDataChange(data: List<MenuData>?) {
        fragment.binding.swipeRefresh.isRefreshing = false
        // The container is made visible even when data is null or empty.
        fragment.binding.hotServiceContainer.visibility = View.VISIBLE
        Hawk.put("hot_Elder_Service", data)
        var list : List<MenuData>? = null
        // For example, six items are stored in full, but only the first four reach the adapter.
        if (data != null && data.size > 4){
            list = data.subList(0,4)
        } else {
            list = data
        }
        fragment.hotServiceAdapter?.setNewInstance(list?.toMutableList())
        fragment.setHasData(data != null && data.size > 0)
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false
        fragment.setHasData(false)
    }

    override fun onReload(v: View?) {}
}
