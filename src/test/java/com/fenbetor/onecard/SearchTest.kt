/*
 * Drives the search screens under Robolectric and checks results through the adapters, the latest
 * toast and the Hawk store. The first test checks the input filter and the refusal of an empty
 * word. The second checks that a search fills the result list and puts the word ahead of older
 * history under SEARCH_HIST. The third sets IS_ELDER and checks that the elder screen shows a hot
 * list and finds only the elder version's services. Hawk values are put before each activity is
 * built, so they are in place when its setup runs.
 */
package com.fenbetor.onecard

import android.view.inputmethod.EditorInfo
import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.onecard.adapter.SearchHotAdapter
import com.fenbetor.ms.onecard.ui.activity.ElderSearchActivity
import com.fenbetor.ms.onecard.ui.activity.SearchActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The search screens: the input rule, the empty word, the services found by the app's version. */
class SearchTest : BackendTest() {

    @Test
    fun inputKeepsChineseLettersAndDigitsAndAnEmptyWordIsRefused() {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // The input mixes '#', a space and '!' among allowed characters; the expected text shows
        // all three dropped, the rest kept in order, and a toast stating the rule.
        screen.binding.searchEdit.setText("社保#卡 1!")
        assertEquals("社保卡1", screen.binding.searchEdit.text.toString())
        assertEquals("请使用中文、英文、数字进行搜索", ShadowToast.getTextOfLatestToast())

        screen.binding.searchEdit.setText("")
        // Sends the keyboard's search action straight to the field while it is empty.
        screen.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        // An empty word must not be stored, so the history, read with an empty list as default,
        // stays empty.
        assertTrue(Hawk.get("SEARCH_HIST", ArrayList<String>()).isEmpty())
    }

    @Test
    fun searchShowsTheServicesFoundAndKeepsTheWordFirstInTheHistory() {
        // An earlier entry is seeded so the order can be checked: the new word must land in front
        // of it.
        Hawk.put("SEARCH_HIST", arrayListOf("乘车码"))
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        screen.binding.searchEdit.setText("社保")
        screen.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The result arrives asynchronously, so the test waits for the adapter to fill before
        // reading it.
        waitFor { screen.resultAdapter.data.isNotEmpty() }
        assertEquals(listOf("电子社保卡", "社保查询"), screen.resultAdapter.data.map { it.name })
        assertEquals(listOf("社保", "乘车码"), Hawk.get<ArrayList<String>>("SEARCH_HIST"))
    }

    @Test
    fun elderSearchOpensWithoutCachedHotServicesAndFindsTheElderVersionsServices() {
        Hawk.put("IS_ELDER", true)
        val screen = Robolectric.buildActivity(ElderSearchActivity::class.java).setup().get()
        val hot = screen.binding.rvHot.adapter as SearchHotAdapter
        assertEquals("电子社保卡", hot.data[0].text)
        screen.binding.etSearch.setText("查询")
        screen.binding.tvSearch.performClick()
        waitFor { screen.resultAdapter.data.isNotEmpty() }
        // 社保查询 and 公积金查询 belong to the standard version only
        assertEquals(listOf("药店查询", "养老金查询"), screen.resultAdapter.data.map { it.name })
    }
}
