/*
 * Fills the service catalog screen from a list of menu groups: it refills the adapter, rebuilds
 * one custom tab per group, and refreshes the user's saved services. The saved list is read from
 * Hawk under "my_Service" plus the user id. The key has an empty suffix when ACCESS_TOKEN is
 * empty. Each saved entry is matched against the new catalog, and the matches are written back
 * under the same key before fragment.refreshMyService runs. onDataChange, onError and onComplete
 * each stop the pull-to-refresh spinner.
 */
package com.fenbetor.ms.module_service.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.ServerMenuData

class ServiceCatalogObserver(private val fragment: ServiceFragment) : IStateObserver<List<ServerMenuData>>(null) {
    override fun onReload(v: View?) {
    }

    override fun onDataChange(data: List<ServerMenuData>?) {
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.allAdapter.setList(data)
        // Clearing first means a repeated load replaces the tabs rather than appending a second
        // set.
        fragment.binding.tabServiceTitle.removeAllTabs()
        val myServiceList: MutableList<MenuData> = Hawk.get("my_Service" +
                if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
                    Hawk.get<UserInfoData>("USER_INFO").userId else "",
                ArrayList<MenuData>())
        val list = ArrayList<MenuData>()
        // data is force-unwrapped here, so this loop needs a non-null list.
        for(i in data!!.indices) {
            val title = data[i].title
            val rootView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_service_tab_title, null)
            val tvTitle = rootView.findViewById<TextView>(R.id.tv_title)!!
            val tabData = fragment.binding.tabServiceTitle.newTab()
            tvTitle.text = title
            tabData.customView = rootView
            // The second argument is true only while the bar is empty, so only the first group's
            // tab is selected.
            fragment.binding.tabServiceTitle.addTab(tabData, fragment.binding.tabServiceTitle.tabCount == 0)
        }
        // Saved entries keep their saved order. An entry with no equal item in any group is
        // dropped. For example, saved [A, B] against a catalog holding only B gives [B].
        for (china in myServiceList) {
            groups@ for (i in data.indices) {
                for(h in data[i].items) {
                    if (h == china) {
                        h.isAdd = true
                        list.add(h)
                        // The labeled break stops at the first match across all groups, so each
                        // saved entry adds at most one item.
                        break@groups
                    }
                }
            }
        }
        // This overwrites the stored list with the catalog's own items, which now have isAdd set.
        Hawk.put("my_Service"+
                if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
                    Hawk.get<UserInfoData>("USER_INFO").userId else "",list)
        fragment.refreshMyService()
        fragment.binding.appBarLayout.setExpanded(true)
        // The old footer is removed before one is added, so repeated loads leave exactly one.
        fragment.allAdapter.removeAllFooterView()
        val footer = fragment.layoutInflater.inflate(R.layout.base_layout_support, null)
        fragment.allAdapter.addFooterView(footer)
    }

    override fun onError(e: Throwable?) {
        fragment.binding.refreshLayout.isRefreshing = false
    }

    fun onComplete() {
        fragment.binding.refreshLayout.isRefreshing = false
    }
}
