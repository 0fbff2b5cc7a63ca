package com.fenbetor.ms.onecard.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import app.shared.core.onecard.ui.fragment.HomeFragment

/**
 * DESC : 新闻
 * ================================================
 */
class HomeFragmentInitData4(private val fragment: HomeFragment): IStateObserver<NewsBeanX?>(null){
    override fun c(data: NewsBeanX?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        // News is shown only when the inner list is non-empty. initMarquee runs before the
        // container is made visible.
        if (data?.getData() != null && !data.getData().isNullOrEmpty()){
            fragment.initMarquee(data.getData())
            fragment.binding.newsContainer.visibility = View.VISIBLE
        } else {
            fragment.binding.newsContainer.visibility = View.GONE
        }
    }

    override fun e(e: Throwable?) {
        fragment.binding.swipeRefresh.isRefreshing = false//刷新完毕,隐藏下拉刷新控件
        fragment.binding.newsContainer.visibility = View.GONE
    }

    override fun h(view: View?) {
        TODO("Not yet implemented")
    }
}
