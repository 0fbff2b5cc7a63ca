/*
 * Turns the bottom tab strip of ElderNewFragment and its pager on together when nearby results
 * arrive. It turns them off together on empty, missing or failed results. Only non-empty data
 * reaches initTabBottom, so that method always gets at least one entry.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.onecard.bean.NearByListBean

/**
 * DESC : 下面tab布局
 * ================================================
 */
class ElderNearbyObserver(private val fragment: ElderNewFragment): IStateObserver<List<NearByListBean>>(null){
    override fun onDataChange(data: List<NearByListBean>?) {
        if (!data.isNullOrEmpty()){
            // ElderConvenienceObserver checks tabLayout visibility to decide on its footer, so
            // this state changes that list too.
            fragment.binding.tabLayout.visibility = View.VISIBLE
            fragment.binding.viewPager.visibility = View.VISIBLE
            fragment.initTabBottom(data)
        } else {
            fragment.binding.tabLayout.visibility = View.GONE
            fragment.binding.viewPager.visibility = View.GONE
        }
    }

    override fun onDataEmpty() {
        fragment.binding.tabLayout.visibility = View.GONE
        fragment.binding.viewPager.visibility = View.GONE
    }

    /**
     * An error hides the tabs but leaves the refresh spinner alone; other observers of the same
     * fragment stop it.
     */
    override fun onError(e: Throwable?) {
        fragment.binding.tabLayout.visibility = View.GONE
        fragment.binding.viewPager.visibility = View.GONE
    }

    override fun onReload(v: View?) {}
}
