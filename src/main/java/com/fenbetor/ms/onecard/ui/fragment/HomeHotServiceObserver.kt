/*
 * Fills the HomeFragment service grid from hot-service results and always ends it with a fixed
 * more-services tile. It also saves the full received list to Hawk storage.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

class HomeHotServiceObserver(private val fragment: HomeFragment) : IStateObserver<List<MenuData>>(null){
    override fun onDataChange(data: List<MenuData>?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        fragment.binding.hotServiceContainer.visibility = View.VISIBLE
        Hawk.put("hot_Service", data)
        var list = data?.toMutableList()
        // Caps the real entries at seven, so with the extra tile the grid holds at most eight. Ten
        // items become seven plus the more tile, and three items become three plus the more tile.
        if (data != null && data.size > 7) {
            list = data.slice(0..6) as ArrayList<MenuData>
        }
        list?.add(MenuData(MenuData.MORE_ID,"更多服务",R.mipmap.ic_service_more))
        fragment.menuAdapter?.setNewInstance(list)
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        val list :ArrayList<MenuData> = ArrayList()
        list.add(MenuData(MenuData.MORE_ID,"更多服务",R.mipmap.ic_service_more))
        fragment.menuAdapter?.setNewInstance(list)
    }

    override fun onReload(v: View?) {}
}
