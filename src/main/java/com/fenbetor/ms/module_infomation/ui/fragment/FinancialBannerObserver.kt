/*
 * Shows or hides the fragment's top banner from a banner list reply, the single-view counterpart
 * of the middle banner observer: a non-empty list goes to the banner adapter and makes the banner
 * visible, and anything else hides it.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment

class FinancialBannerObserver(val fragment: FinancialFragment) :
    IStateObserver<List<BannerBean>>(null) {
    override fun onDataChange(data: List<BannerBean>?) {
        if (data != null && data.isNotEmpty()) {
            fragment.binding.banner.visibility = View.VISIBLE
            fragment.bannerAdapter.setDatas(data)
            fragment.bannerAdapter.notifyDataSetChanged()
        } else {
            fragment.binding.banner.visibility = View.GONE
        }
    }

    override fun onDataEmpty() {
        fragment.binding.banner.visibility = View.GONE
    }

    override fun onError(e: Throwable?) {
        // An error also stops the refresh spinner, so a failed banner request does not leave the
        // pull-to-refresh running.
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.binding.banner.visibility = View.GONE
    }

    override fun onReload(view: View?) {

    }
}
