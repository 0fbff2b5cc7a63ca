/*
 * Pages news into NewsItemAdapter. loadData sends the current page with a page size of 10, and the
 * same call serves the first load, pull to refresh and the adapter's load-more callback. Only the
 * refresh path resets page, to 1. loadData never changes page itself, so the public field holds
 * whatever was last set. The observer receives the fragment, and the loading dialog opened here
 * ends through dismissLoading.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.NewsItemAdapter
import com.fenbetor.ms.module_infomation.databinding.FragmentNewsListBinding
import com.fenbetor.ms.module_infomation.viewmodel.NewsListViewModel

/**
 * The news list of NewsActivity, ten to a page: pulling down starts again at page 1, the list's end
 * loads the next page (NewsListObserver), a news item opens its detail.
 */
class NewsListFragment : Fragment() {
    lateinit var binding: FragmentNewsListBinding
    lateinit var viewModel: NewsListViewModel
    var page = 1
    val newsItemAdapter = NewsItemAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[NewsListViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = newsItemAdapter
        newsItemAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        // The item is read from the adapter at tap time and goes to the detail screen as a
        // Parcelable under "NewsDataBean", so the item type must be Parcelable.
        newsItemAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/module_infomation/NewsDetail")
                .withParcelable("NewsDataBean", newsItemAdapter.getItem(position)).navigation()
        }
        binding.refreshLayout.setOnRefreshListener {
            // page is set before loadData, because loadData reads it when it builds the request
            // map.
            page = 1
            loadData()
        }
        viewModel.newsListData.observe(viewLifecycleOwner, NewsListObserver(this))
        (activity as BaseActivity<*, *>).showLoading()
        loadData()
    }

    fun loadData() {
        // For example, with page 3 the map sent is pageNum=3 and pageSize=10.
        viewModel.requestNewsList(hashMapOf("pageNum" to page, "pageSize" to 10))
    }

    /**
     * The as? cast makes this a no-op once the fragment has no activity or is hosted by something
     * other than a BaseActivity.
     */
    fun dismissLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoadingDialog()
    }
}
