/*
 * Shows a paged message list that loads more rows as the user scrolls and starts again from the
 * first page on pull-to-refresh. Every request goes through the view model's queryMsgList with the
 * current page, and every reply comes back through one msgList observer. That observer stops the
 * refresh spinner in each callback and then either replaces or appends adapter data. The shared
 * page counter ties requests to replies, and initData must run after initView because the observer
 * and listeners use the adapter that initView creates.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.onecard.adapter.MsgAdapter
import com.fenbetor.ms.onecard.bean.MsgListBean
import com.fenbetor.ms.onecard.viewmodel.MsgCenterViewModel
import com.fenbetor.ms.onecard.databinding.ActivityMsgCenterBinding

@Route(path = "/app/MsgCenter")
class MsgCenterActivity : BaseActivity<ActivityMsgCenterBinding, MsgCenterViewModel>() {

    /**
     * Next page to request, starting at 1; onDataChange is the only place that advances it, and a
     * refresh resets it.
     */
    var page = 1
    lateinit var adapter: MsgAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_msg_center
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        titleBar?.setTitle("消息中心")

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MsgAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        val layoutInflater = layoutInflater
        // The empty view is inflated against the list's parent with attachToRoot false, so its
        // layout params resolve without adding it to that parent.
        val inflate = layoutInflater.inflate(
            R.layout.layou_empty,
            binding.recyclerView.parent as ViewGroup, false
        )

        // Shown by the adapter whenever it holds no items, for example after a first page with no
        // messages.
        adapter.setEmptyView(inflate)
    }

    override fun initData() {
        viewModel.msgList.observe(this, object : IStateObserver<MsgListBean>(null) {
            override fun onError(e: Throwable?) {
                stopRefresh()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(v: View?) {
                stopRefresh()
            }

            override fun onDataChange(t: MsgListBean?) {
                stopRefresh()
                // Page 1 replaces all rows and turns load-more back on, since an earlier end of
                // list may have switched it off.
                if (page == 1) {
                    adapter.setList(t?.list)
                    adapter.loadMoreModule.isEnableLoadMore = true
                } else {
                    // A later page with items is appended; a null or empty list marks the end, so
                    // load-more stops firing.
                    if (t?.list != null && t.list.isNotEmpty()) {
                        adapter.addData(t.list!!)
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.isEnableLoadMore = false
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
                // Example: a refresh sets page to 1, the reply fills the list and page becomes 2,
                // so the next load-more asks for page 2.
                page++
            }

            override fun onDataEmpty() {
                stopRefresh()
            }
        })

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel.queryMsgList(page)
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.queryMsgList(page)
        }
        // Initial load of page 1, made after the observer is registered so the first reply is
        // handled.
        viewModel.queryMsgList(page)
    }

    private fun stopRefresh() {
        binding.refreshLayout.isRefreshing = false
    }
}
