/*
 * Loads news pages into NewsListFragment's adapter and keeps the fragment's page counter in step.
 * Page 1 replaces the list and re-enables load more. Later pages append and end loading once the
 * reported total is reached. Every data reply increments page afterwards, so a refresh needs page
 * set back to 1 to replace the list rather than append to it.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.module_infomation.ui.fragment.NewsListFragment

class NewsListObserver(val fragment: NewsListFragment) :
    IStateObserver<NewsBeanX>(null) {
    override fun onDataChange(data: NewsBeanX?) {
        fragment.dismissLoading()
        fragment.binding.refreshLayout.isRefreshing = false
        if (fragment.page == 1) {
            fragment.newsItemAdapter.setList(data?.data)
            // Re-enabling load more here undoes a loadMoreEnd left over from an earlier pass
            // through the pages.
            fragment.newsItemAdapter.loadMoreModule.isEnableLoadMore = true
        } else {
            if (data?.data != null && data.data.isNotEmpty()) {
                fragment.newsItemAdapter.addData(data.data)
                fragment.newsItemAdapter.loadMoreModule.loadMoreComplete()
                // The check counts 10 items per earlier page. On page 3 with 7 new items, (3 - 1)
                // * 10 + 7 = 27, so a totalCount of 27 or less ends loading.
                if ((fragment.page - 1) * 10 + data.data.size >= data.totalCount) {
                    //没有更多了
                    fragment.newsItemAdapter.loadMoreModule.loadMoreEnd(false)
                }
            } else {
                fragment.newsItemAdapter.loadMoreModule.loadMoreEnd(false)
            }


        }
        fragment.page++
    }

    // A reply with no data: an empty later page ends loading, as an empty list does above.
    override fun onDataEmpty() {
        fragment.dismissLoading()
        fragment.binding.refreshLayout.isRefreshing = false
        if (fragment.page > 1) fragment.newsItemAdapter.loadMoreModule.loadMoreEnd(false)
    }

    override fun onError(e: Throwable?) {
        fragment.dismissLoading()
        fragment.binding.refreshLayout.isRefreshing = false
        // A failed later page lets the footer offer the page again.
        if (fragment.page > 1) fragment.newsItemAdapter.loadMoreModule.loadMoreFail()
    }

    override fun onReload(view: View?) {
        fragment.loadData()
    }
}
