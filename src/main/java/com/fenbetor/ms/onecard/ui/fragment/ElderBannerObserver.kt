/*
 * Reacts to banner-list results for ElderNewFragment by showing the carousel with the new items or
 * hiding it. Only onError stops the pull-to-refresh spinner in this observer; the success path
 * leaves that to the fragment's other section observers.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.youth.banner.indicator.CircleIndicator
import com.fenbetor.ms.library_framework.bean.BannerBean
import app.shared.core.onecard.ui.fragment.ElderBannerAdapter
import app.shared.core.onecard.ui.fragment.ElderBannerListener

class ElderBannerObserver(private val fragment: ElderNewFragment):IStateObserver<List<BannerBean>>(null){
    override fun onDataChange(data: List<BannerBean>?) {
        if (!data.isNullOrEmpty()){
            fragment.binding.banner.visibility = View.VISIBLE
            // setAdapter returns the banner, so the chain registers it with the activity lifecycle
            // and then sets a dot indicator on the same view. A new adapter is built on every
            // change.
            fragment.binding.banner.setAdapter(ElderBannerAdapter(data)).addBannerLifecycleObserver(fragment.activity).indicator =
                CircleIndicator(fragment.activity)
            fragment.binding.banner.setOnBannerListener(ElderBannerListener(fragment))
        } else {
            fragment.binding.banner.visibility = View.GONE
        }
    }

    override fun onDataEmpty() {
        fragment.binding.banner.visibility = View.GONE
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        fragment.binding.banner.visibility = View.GONE
    }

    override fun onReload(v: View?) {}
}
