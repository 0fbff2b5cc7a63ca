/*
 * Runs a search screen with a home view of saved history and hot-service chips, and a result list
 * that replaces the home view once a query returns. History is stored in Hawk under SEARCH_HIST;
 * initView reads it, and doSearch rewrites it. Hot items come from Hawk's hot_Service menu, or
 * from a fixed list of four when that menu is missing or empty. Typing is filtered in place, and
 * clearing the field brings the home view back. doSearch records the query, shows a loading dialog
 * and calls the view model, whose searchResult observer dismisses the dialog and shows the
 * results.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.google.android.flexbox.FlexboxLayoutManager
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.onecard.adapter.SearchHotAdapter
import com.fenbetor.ms.onecard.adapter.SearchLocalAdapter
import com.fenbetor.ms.onecard.adapter.SearchResultAdapter
import com.fenbetor.ms.onecard.viewmodel.SearchViewModel
import com.fenbetor.ms.onecard.databinding.ActivitySearchBinding
import common.onecard.app.module.ui.listener.SearchEditorActionListener
import common.onecard.app.module.ui.listener.SearchHotItemClickListener
import common.onecard.app.module.ui.listener.SearchLocalItemClickListener
import common.onecard.app.module.ui.listener.SearchResultItemClickListener
import common.onecard.app.module.ui.listener.SearchToolbarListener
import java.util.regex.Matcher
import java.util.regex.Pattern

@Route(path = "/app/Search")
class SearchActivity : BaseActivity<ActivitySearchBinding, SearchViewModel>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun hasTitleBar(): Boolean = false


    override fun getVariableId(): Int {
        return 5
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        // Defaults to an empty list when nothing is saved, and in that case the history section is
        // hidden.
        val searchHist: ArrayList<String> = Hawk.get("SEARCH_HIST", ArrayList<String>())
        binding.historyRecyclerView.layoutManager = FlexboxLayoutManager(this)

        localAdapter = SearchLocalAdapter(searchHist)
        if (searchHist.size == 0) {
            binding.historyLayout.visibility = View.GONE
        } else {
            binding.historyLayout.visibility = View.VISIBLE
        }
        binding.historyRecyclerView.adapter = localAdapter
        localAdapter.setOnItemClickListener(SearchLocalItemClickListener(this))


        val arrayList = arrayListOf<LocalData>()

        // May be null or empty, in which case the fixed fallback entries below are used.
        val menuData: ArrayList<MenuData>? = Hawk.get("hot_Service")
        if (menuData != null && menuData.size > 0) {
            for (i in menuData.indices) {
                // Index 0 gets the ic_search_new icon and index 2 gets ic_search_hot; every other
                // entry has no icon.
                if (i == defaultIndex)
                    arrayList.add(
                        LocalData(
                            menuData[i].name,
                            "",
                            R.mipmap.ic_search_new
                        )
                    )
                else if (i == 1)
                    arrayList.add(LocalData(menuData[i].name ))
                else if (i == 2)
                    arrayList.add(LocalData(menuData[i].name , "", R.mipmap.ic_search_hot))
                else
                    arrayList.add(LocalData(menuData[i].name ))
            }
            // An odd count is padded with one blank cell so the two-column grid below fills its
            // last row; for example, 5 items become 6 cells in 3 rows.
            if (menuData.size % 2 == 1) {
                arrayList.add(LocalData(""))
            }
        } else {
            arrayList.add(LocalData("电子社保卡", "", R.mipmap.ic_search_new))
            arrayList.add(LocalData("在线调解"))
            arrayList.add(LocalData("复工专区", "", R.mipmap.ic_search_hot))
            arrayList.add(LocalData("就业创业"))
        }

        binding.hotRecyclerView.layoutManager = GridLayoutManager(this, 2)
        val hotAdapter = SearchHotAdapter(arrayList)
        binding.hotRecyclerView.adapter = hotAdapter
        hotAdapter.setOnItemClickListener(SearchHotItemClickListener(hotAdapter, this))

        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field returns to the home view and hides both the results and the clear
                // button.
                if (TextUtils.isEmpty(binding.searchEdit.text)) {
                    binding.searchHomeLayout.visibility = View.VISIBLE
                    binding.resultRecyclerView.visibility = View.GONE
                    binding.clearView.visibility = View.GONE
                } else
                    binding.clearView.visibility = View.VISIBLE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = binding.searchEdit.text.toString()
                if (!TextUtils.isEmpty(content)) {
                    // Removes every character outside ASCII letters, digits and the CJK range
                    // U+4E00–U+9FA5, then trims the result.
                    val p = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]")
                    val m: Matcher = p.matcher(content)
                    val replace = m.replaceAll("")
                        .trim()
                    // The text is rewritten only when something was removed. setText fires this
                    // watcher again, but the filtered text already equals its own filtered form,
                    // so the second pass changes nothing. setSelection then puts the cursor at the
                    // end.
                    if (content != replace) {
                        CanvasUtils.showToast("请使用中文、英文、数字进行搜索")
                        binding.searchEdit.setText(replace)
                        binding.searchEdit.setSelection(replace.length)
                    }
                }
            }
        })


        binding.setClickListener(SearchToolbarListener(this))

        val menuDataArrayList: java.util.ArrayList<MenuData> = arrayListOf()
        resultAdapter = SearchResultAdapter(menuDataArrayList)
        binding.resultRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.resultRecyclerView.adapter = resultAdapter
        val emptyView: View = layoutInflater.inflate(R.layout.base_layout_empty, null)
        //设置空数据view
        resultAdapter.setEmptyView(emptyView)
    }

    /**
     * Both adapters are assigned in initView, so initData and doSearch must run after it.
     */
    lateinit var localAdapter: SearchLocalAdapter
    lateinit var resultAdapter: SearchResultAdapter
    override fun initData() {
        viewModel.searchResult.observe(this, object :
            IStateObserver<List<MenuData>>(null) {
            override fun onError(e: Throwable?) {
                CanvasUtils.showToast(e?.message)
                dismissLoadingDialog()
            }

            override fun onReload(v: View?) {

            }

            override fun onDataChange(menuDataArrayList: List<MenuData>?) {
                dismissLoadingDialog()
                resultAdapter.setList(menuDataArrayList)
                binding.searchHomeLayout.visibility = View.GONE
                binding.resultRecyclerView.visibility = View.VISIBLE
            }

            // Setting an empty list clears earlier results, so the empty view appears instead of
            // them.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                resultAdapter.setList(arrayListOf())
                binding.searchHomeLayout.visibility = View.GONE
                binding.resultRecyclerView.visibility = View.VISIBLE
            }
        })

        resultAdapter.setOnItemClickListener(SearchResultItemClickListener(this))
    }

    fun doSearch() {
        val content =
            binding.searchEdit.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            CanvasUtils.showToast("请输入搜索内容")
        } else {
            // Clears old results before the new query runs, so stale rows are not shown while it
            // loads.
            resultAdapter.setList(arrayListOf())
            var searchHist: ArrayList<String> =
                Hawk.get("SEARCH_HIST", ArrayList())
            // Removing and then inserting at 0 moves a repeated query to the front instead of
            // duplicating it; for example, history [a, b, c] with query b becomes [b, a, c].
            searchHist.remove(content)
            searchHist.add(0, content)
            // Keeps only the 10 newest entries, copied into a new ArrayList so the stored list
            // does not depend on a view of the longer one.
            if (searchHist.size > 10) {
                searchHist = ArrayList(searchHist.subList(0, 10))
            }

            Hawk.put("SEARCH_HIST", searchHist)

            localAdapter.setList(searchHist)
            binding.historyLayout.visibility = View.VISIBLE
            showLoading()
            viewModel.search(content)
        }
    }
}
