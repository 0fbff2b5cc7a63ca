/*
 * Checks the talent card of a silver holder and the rights page it opens. After the card title and
 * sex are checked, a tap on the first rights item inside the banner must start the scene page for
 * SC01. On that page the coupon and scene lists are checked. A row's apply button must open the
 * web screen at the organisation's apply path. The row itself must open an H5 page carrying an
 * encData value.
 */
package com.fenbetor.service

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.RightsAdapter
import com.fenbetor.ms.module_service.ui.activity.RightsDetailActivity
import com.fenbetor.ms.module_service.ui.activity.TalentCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The talent card's style and rights, and a scene's rights page with its organisations' links. */
class TalentRightsTest : ServiceTestBase() {

    /**
     * Searches the view tree depth-first and returns the first RecyclerView that uses
     * RightsAdapter and already has children, or null; the grid sits somewhere inside vpBanner, so
     * it is found by adapter type rather than by a fixed path.
     */
    private fun rightsGrid(view: View): RecyclerView? {
        // The childCount check skips a grid that is not yet laid out, so the caller's wait goes on
        // until there is an item to click.
        if (view is RecyclerView && view.adapter is RightsAdapter && view.childCount > 0) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rightsGrid(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun silverCardShowsItsStyleAndItsRightsOpenTheScenePageWhoseRowsOpenTheirPages() {
        holder("350802198505052345", "李四")
        val card = launch(TalentCardActivity::class.java)
        // The barcode gets its code once the card data has loaded, which marks the screen as
        // ready.
        waitFor { card.binding.barcodeView.code != null }
        assertEquals("紫金山人才卡（D类）", card.binding.tvTitle.text.toString())
        assertEquals("女", card.binding.tvSex.text.toString())

        waitFor { rightsGrid(card.binding.vpBanner) != null }
        rightsGrid(card.binding.vpBanner)!!.getChildAt(0).performClick()
        val rights = next(card, RightsDetailActivity::class.java)
        assertEquals("SC01", rights.sceneId)
        waitFor { rights.mCouponAdapter.data.isNotEmpty() && rights.mSceneAdapter.data.isNotEmpty() }
        assertEquals(listOf("市域内国有A级景区首道门票免费"), rights.mCouponAdapter.data.map { it.content })
        assertEquals(View.VISIBLE, rights.binding.layoutScene.visibility)
        assertFalse(rights.binding.tvMore.visibility == View.VISIBLE)

        waitFor { rights.binding.rvScene.findViewHolderForAdapterPosition(0) != null }
        rights.binding.rvScene.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_apply)!!.performClick()
        val apply = shadowOf(rights).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, apply.component!!.className)
        // The apply button opens the web screen at the organisation's apply path, which ends with
        // its id O01.
        assertTrue(apply.getStringExtra("runUrl")!!.endsWith("/web/service/apply/O01"))

        rights.binding.rvScene.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = shadowOf(rights).nextStartedActivity.getStringExtra("runUrl")!!
        assertTrue(page, page.startsWith(RetrofitManager.baseUrl + "yktstatic/h5/ly-one-card-h5/#/"))
        // The row opens an H5 page under the server's base URL that must carry a non-empty encData
        // value; the URL is the assertion message, so a failure shows it.
        assertTrue(page, page.substringAfter("encData=").isNotEmpty())
    }
}
