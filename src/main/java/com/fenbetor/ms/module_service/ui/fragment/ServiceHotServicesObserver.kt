/*
 * Shows the hot services list in the fragment's "my" adapter, capped at eight items. It then
 * stores what the adapter holds under the same per-user "my_Service" Hawk key that the catalog
 * observer reads.
 */
package com.fenbetor.ms.module_service.ui.fragment

import android.text.TextUtils
import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.UserInfoData

class ServiceHotServicesObserver(private val fragment: ServiceFragment) : IStateObserver<List<MenuData>>(null) {
    override fun onReload(v: View?) {
    }

    override fun onDataChange(data: List<MenuData>?) {
        fragment.binding.refreshLayout.isRefreshing = false
        // A list of 11 items shows only items 0 to 7. A null list passes null to setNewInstance.
        if (data != null && data.size > 8) {
            fragment.myAdapter.setNewInstance(data.subList(0,8).toMutableList())
        } else
            fragment.myAdapter.setNewInstance(data?.toMutableList())
        // The stored value is the adapter's data, so the saved list never holds more than eight
        // items.
        Hawk.put("my_Service" +
                if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
                    Hawk.get<UserInfoData>("USER_INFO").userId else "",fragment.myAdapter.data)
    }
}
