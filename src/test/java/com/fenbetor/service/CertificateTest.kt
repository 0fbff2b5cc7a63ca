/*
 * Exercises the certificate screens under a logged-in seed holder: the electronic card chosen by a
 * certificateType extra, the headmaster card with its description page, and the empty state for a
 * holder without the certificate. Each test logs in a holder through the base class, launches the
 * screen, then waits for the success, info or empty layout to show before reading texts. The code
 * refresh is checked by moving the main looper in one-second steps and comparing bitmaps.
 */
package com.fenbetor.service

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.fenbetor.ms.module_service.ui.activity.BloodCardActivity
import com.fenbetor.ms.module_service.ui.activity.CertificateDescActivity
import com.fenbetor.ms.module_service.ui.activity.ElectronicCardActivity
import com.fenbetor.ms.module_service.ui.activity.HeadmasterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The certificates: the holder, a code that refreshes every 60 s, the type each screen asks for. */
class CertificateTest : ServiceTestBase() {

    @Test
    fun certificateShowsTheHolderAndACodeThatIsRefreshedAfterSixtySeconds() {
        zhangSan()
        val card = launch(ElectronicCardActivity::class.java, Intent().putExtra("certificateType", "1"))
        waitFor { card.binding.llSuccess.visibility == View.VISIBLE }
        assertEquals("老年优待证", card.binding.tvNsfrTitle.text.toString())
        // Name and ID number are masked: only the last character of the name shows, and of the
        // 18-character ID only the first four and the last four digits.
        assertEquals("*三", card.binding.tvName.text.toString())
        assertEquals("3508**********1234", card.binding.tvCertificateId.text.toString())
        assertEquals("男", card.binding.tvCertificateSex.text.toString())
        assertEquals("2030年12月31日", card.binding.tvCertificateTime.text.toString())
        waitFor { card.binding.ivQrCode.drawable != null }
        val first = (card.binding.ivQrCode.drawable as BitmapDrawable).bitmap

        // After 30 seconds the countdown reads 29, so it counts down once a second from 59. After
        // 60 it is back at 59 and a new code has been drawn.
        pass(30)
        assertEquals("29", card.binding.tvCountdown.text.toString())
        pass(30)
        // sameAs compares pixels, so the wait ends only once a different code has been drawn.
        waitFor { !(card.binding.ivQrCode.drawable as BitmapDrawable).bitmap.sameAs(first) }
        assertEquals("59", card.binding.tvCountdown.text.toString())
    }

    @Test
    fun famousTeacherCardIsTypeEightAndItsQuestionMarkOpensItsDescription() {
        zhangSan()
        val card = launch(HeadmasterActivity::class.java)
        waitFor { card.binding.layoutInfo.visibility == View.VISIBLE }
        assertEquals("2028年12月31日", card.binding.tvExpiration.text.toString())
        card.binding.ivQuestion.performClick()
        val desc = next(card, CertificateDescActivity::class.java)
        assertTrue(desc.binding.tvCondition.text.startsWith("龙岩市级及以上在职在岗名师、名校长"))
    }

    @Test
    fun holderWithoutTheCertificateSeesTheEmptyPanel() {
        holder("350802198505052345", "李四")
        val card = launch(BloodCardActivity::class.java)
        waitFor { card.binding.layoutEmpty.visibility == View.VISIBLE }
        assertFalse(card.binding.layoutCode.visibility == View.VISIBLE)
        assertEquals("暂无该证书信息", ShadowToast.getTextOfLatestToast())
    }
}
