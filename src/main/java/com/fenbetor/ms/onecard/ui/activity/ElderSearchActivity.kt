/*
 * Runs the elderly-mode search screen, which keeps a search history, shows a grid of suggested
 * searches and lists the results of each search. initView creates both adapters, fills the history
 * from the Hawk key "ELDER_SEARCH_HIST" and the suggestions from cached menu data, and sets up
 * filtering on the input field. search() rewrites that same Hawk key and asks SearchViewModel for
 * results. initData observes searchResult and switches from the default panel to the result list.
 * initData uses resultAdapter, which is only assigned in initView, so initView must run first.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.content.res.Resources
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
import com.fenbetor.ms.onecard.adapter.ElderSearchResultAdapter
import com.fenbetor.ms.onecard.adapter.SearchHotAdapter
import com.fenbetor.ms.onecard.adapter.SearchLocalAdapter
import com.fenbetor.ms.onecard.viewmodel.SearchViewModel

import com.fenbetor.ms.onecard.databinding.ActivityElderSearchBinding
import app.mobile.core.onecard.ui.activity.ResultItemClickListener
import app.mobile.core.onecard.ui.activity.SearchBackListener
import app.mobile.core.onecard.ui.activity.EditorActionListener
import app.mobile.core.onecard.ui.activity.HotItemClickListener
import app.mobile.core.onecard.ui.activity.LocalItemClickListener

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 老年人版专用的搜索页面
 */
@Route(path = "/app/ElderSearchActivity")
class ElderSearchActivity : BaseActivity<ActivityElderSearchBinding, SearchViewModel>() {

    lateinit var resultAdapter: ElderSearchResultAdapter
    lateinit var localAdapter: SearchLocalAdapter

    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.activity_elder_search

    override fun hasTitleBar() = false

    /**
     * Sets fontScale back to 1 and reapplies the configuration each time resources are requested,
     * so text keeps the same size whatever the system font setting is.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()//字体不随系统字体大小变化
        val configuration = resources.configuration
        configuration.fontScale = 1.toFloat() //1 标准大小
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        // Hawk returns the empty default list when the key is absent, and search() writes the
        // updated history back under this same key.
        val localHistList = Hawk.get("ELDER_SEARCH_HIST", ArrayList<String>())
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)
        localAdapter = SearchLocalAdapter(localHistList!!)
        // With no saved history the whole history section is hidden; search() makes it visible
        // again after the first search.
        if (localHistList.size == 0) {
            binding.layoutHistory.visibility = View.GONE
        } else {
            binding.layoutHistory.visibility = View.VISIBLE
        }
        binding.rvHistory.adapter = localAdapter
        localAdapter.setOnItemClickListener(LocalItemClickListener(this))
        val hotSearchList = ArrayList<LocalData>()

        val hotData = Hawk.get<ArrayList<MenuData>>("hot_Elder_Service") //读取缓存的热点服务项

        // Suggestions come from the cached "hot_Elder_Service" menu items when there are any, and
        // only their names are used.
        if (hotData != null && hotData.size > 0) {
            for (i in 0 until hotData.size) {
                hotSearchList.add(LocalData(hotData[i].name))
            }
            // Pads the list so the two-column grid has no half-filled last row; for example, 3
            // cached items become 4 entries, and the last one is blank.
            if (hotData.size % 2 == 1) {//补齐为偶数个
                hotSearchList.add(LocalData(""))
            }
        } else {//没有数据则用默认的
            hotSearchList.add(LocalData("电子社保卡", "", R.mipmap.ic_search_new))
            hotSearchList.add(LocalData("在线调解"))
            hotSearchList.add(LocalData("复工专区", "", R.mipmap.ic_search_hot))
            hotSearchList.add(LocalData("就业创业"))
        }

        binding.rvHot.layoutManager = GridLayoutManager(this, 2)
        val hotAdapter = SearchHotAdapter(hotSearchList)
        binding.rvHot.adapter = hotAdapter
        hotAdapter.setOnItemClickListener(HotItemClickListener(hotAdapter, this))

        binding.etSearch.setOnEditorActionListener(EditorActionListener(this)) //监听键盘的编辑器动作


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Removes every character that is not an ASCII letter, an ASCII digit or a CJK
            // character from U+4E00 to U+9FA5. For example, "a b#1" becomes "ab1". When something
            // was removed it shows a toast, replaces the text and puts the cursor at the end.
            // setText fires this watcher again, but the second pass finds nothing to remove, so it
            // stops there.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edString = binding.etSearch.text.toString()
                if (!TextUtils.isEmpty(edString)) {
                    val withoutSpecialCharStr = withoutSpecialChar(edString)
                    if (edString != withoutSpecialCharStr) {
                        CanvasUtils.showToast("请使用中文、英文、数字进行搜索")
                        binding.etSearch.setText(withoutSpecialCharStr)
                        binding.etSearch.setSelection(withoutSpecialCharStr.length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field brings back the default panel and hides the results and the clear
                // button. Non-empty text only shows the clear button, so the old results stay
                // until the next search.
                if (TextUtils.isEmpty(binding.etSearch.text)) {
                    binding.layoutDefault.visibility = View.VISIBLE
                    binding.rvResult.visibility = View.GONE
                    binding.btnClear.visibility = View.GONE
                } else {
                    binding.btnClear.visibility = View.VISIBLE
                }
            }
        })

        binding.setBackListener(SearchBackListener(this))

        val items = ArrayList<MenuData>()
        resultAdapter = ElderSearchResultAdapter(items)
        binding.rvResult.layoutManager = LinearLayoutManager(this)
        binding.rvResult.adapter = resultAdapter
        // The adapter shows this layout whenever its list is empty, for example after onDataEmpty.
        val emptyView = layoutInflater.inflate(R.layout.base_layout_empty, null)
        resultAdapter.setEmptyView(emptyView)
    }

    override fun initData() {
        // Results and empty results both hide the default panel and show the result list; the
        // empty case sets an empty list so the empty view appears. onError only shows a toast and
        // closes the loading dialog, and leaves both panels as they were.
        viewModel.searchResult.observe(this, object :IStateObserver<List<MenuData>>(null){
            override fun onDataChange(t: List<MenuData>?) {
                dismissLoadingDialog()
                val data = t
                resultAdapter.setList(data)
                binding.layoutDefault.visibility = View.GONE
                binding.rvResult.visibility = View.VISIBLE
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                resultAdapter.setList(ArrayList())
                binding.layoutDefault.visibility = View.GONE
                binding.rvResult.visibility = View.VISIBLE
            }

            override fun onError(e: Throwable?) {
                CanvasUtils.showToast(e?.message)
                dismissLoadingDialog()
            }

            override fun onReload(view: View?) {}

        })
        resultAdapter.setOnItemClickListener(ResultItemClickListener(this))
    }

    /**
     * 获取搜索结果
     */
    fun search() {
        // The input is trimmed, so text made only of spaces stops here with a toast and sends no
        // request.
        val data = binding.etSearch.text.toString().trim()
        if (TextUtils.isEmpty(data)) {
            CanvasUtils.showToast("请输入搜索内容")
            return
        }
        // Old results are cleared before the new request.
        resultAdapter.setList(ArrayList())

        //搜索记录保存至上次搜索记录的第一项，不保存重复记录
        var histList = Hawk.get("ELDER_SEARCH_HIST", ArrayList<String>())
        // Removing the term first and then inserting it at index 0 keeps each term once, with the
        // newest first; for example, [a, b, c] searched with b becomes [b, a, c].
        histList.remove(data)
        histList.add(0, data)
        //只保存最新10条
        if (histList.size > 10)
            // With 11 entries only the first 10 are kept, so the oldest one is dropped.
            histList = ArrayList(histList.subList(0, 10))
        Hawk.put("ELDER_SEARCH_HIST", histList)
        localAdapter.setList(histList)
        binding.layoutHistory.visibility = View.VISIBLE

        // The loading shown here is closed by dismissLoadingDialog in each observer callback in
        // initData.
        showLoading()
        viewModel.search(data)
    }

    /**
     * 去除特殊字符
     *
     * @param str 需要过滤的字符串
     * @return 过滤结果
     */
    private fun withoutSpecialChar(str: String): String {
        // This is a negated character class, so every match is a character outside the allowed set
        // and replaceAll deletes it.
        val regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"
        val p: Pattern = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        return m.replaceAll("").trim()
    }


    companion object {
        val defaultIndex = 0
    }
}
