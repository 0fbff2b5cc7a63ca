package common.onecard.app.module.ui.listener

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.client.core.common.util.MenuNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.onecard.ui.activity.ElderSearchActivity
import com.fenbetor.ms.onecard.ui.activity.SearchActivity

/*
 * The listeners of the two search screens (SearchActivity and its elder copy ElderSearchActivity,
 * whose listeners are these under other names).
 */

private fun searchBox(activity: Activity): EditText =
    if (activity is ElderSearchActivity) activity.binding.etSearch else (activity as SearchActivity).binding.searchEdit

private fun search(activity: Activity) {
    if (activity is ElderSearchActivity) activity.search() else (activity as SearchActivity).doSearch()
}

/** Searches for a word of a list (hot words, history). */
private fun searchFor(activity: Activity, word: String) {
    if (word.isEmpty()) return
    searchBox(activity).setText(word)
    searchBox(activity).setSelection(word.length)
    search(activity)
}

/** The keyboard's search key searches. */
class SearchEditorActionListener(private val activity: Activity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        search(activity)
        return true
    }
}

/** A hot word searches. */
class SearchHotItemClickListener(private val adapter: BaseQuickAdapter<LocalData, *>, private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        searchFor(activity, adapter.getItem(position).text)
    }
}

/** A word of the search history searches again. */
class SearchLocalItemClickListener(private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        searchFor(activity, a.getItem(position) as String)
    }
}

/** A service found opens. */
class SearchResultItemClickListener(private val activity: Activity) : OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>, view: View, position: Int) {
        MenuNavigator.openMenu(activity, a.getItem(position) as MenuData)
    }
}

/** The bar of a search screen: back, clear the word, search. */
class SearchToolbarListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> activity.finish()
            R.id.clear_view, R.id.btn_clear -> searchBox(activity).setText("")
            R.id.tv_search -> search(activity)
        }
    }
}
