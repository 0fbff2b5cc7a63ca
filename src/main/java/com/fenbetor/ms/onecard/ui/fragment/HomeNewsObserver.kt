/*
 * Takes the news response for HomeFragment and passes its nested items to initMarquee. The news
 * container is shown only when those items exist and is hidden otherwise or on error; the refresh
 * spinner stops either way.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.bean.NewsBeanX

/**
 * DESC : 新闻
 * ================================================
 */
class HomeNewsObserver(private val fragment: HomeFragment): IStateObserver<NewsBeanX>(null){
    override fun onDataChange(data: NewsBeanX?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        // The nested list is checked as well, so initMarquee never receives a null or empty list.
        if (data?.data != null && !data.data.isNullOrEmpty()){
            fragment.initMarquee(data.data)
            fragment.binding.newsContainer.visibility = View.VISIBLE
        } else {
            fragment.binding.newsContainer.visibility = View.GONE
        }
    }

    override fun onError(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        fragment.binding.newsContainer.visibility = View.GONE
    }

    override fun onReload(v: View?) {
    }
}
