/*
 * Drives the fragment's middle banner and its title from a banner list reply. A non-empty list
 * shows both views and hands the list to the middle banner adapter. A null or empty list, an empty
 * reply or an error hides both views, and only the error path also stops the pull-to-refresh
 * spinner.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment

class FinancialBannerMiddleObserver(val fragment: FinancialFragment) :
    IStateObserver<List<BannerBean>>(null) {
    override fun onDataChange(data: List<BannerBean>?) {
        // The title and the banner are shown or hidden together, so neither appears without the
        // other.
        if (data != null && data.isNotEmpty()) {
            fragment.binding.bannerMiddleTitle.visibility = View.VISIBLE
            fragment.binding.bannerMiddle.visibility = View.VISIBLE
            fragment.bannerMiddleAdapter.setDatas(data)
            fragment.bannerMiddleAdapter.notifyDataSetChanged()
        } else {
            fragment.binding.bannerMiddle.visibility = View.GONE
            fragment.binding.bannerMiddleTitle.visibility = View.GONE
        }
    }

    override fun onDataEmpty() {
        fragment.binding.bannerMiddle.visibility = View.GONE
        fragment.binding.bannerMiddleTitle.visibility = View.GONE
    }

    override fun onError(e: Throwable?) {
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.binding.bannerMiddle.visibility = View.GONE
        fragment.binding.bannerMiddleTitle.visibility = View.GONE
    }

    override fun onReload(view: View?) {

    }
}
