/*
 * Runs the talent-card verification flow, switching the logged-in account between the holder and a
 * verifier of scene SC01. The holder's card screen stays open while the verifier scans its code
 * and sends a confirmation. After the login switches back, one second of looper time lets the card
 * screen show the welfare dialog. The verifier's result page shows the holder's answer after 59
 * more seconds. Other tests cover a refreshed code, completing too early, a refusal, a physical
 * card looked up by ID number, an empty usage list and logging out on back.
 */
package com.fenbetor.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.fenbetor.backend.Store
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.ui.activity.CompareActivity
import com.fenbetor.ms.module_service.ui.activity.TalentAuthResultActivity
import com.fenbetor.ms.module_service.ui.activity.TalentAuthenticationActivity
import com.fenbetor.ms.module_service.ui.activity.TalentCardActivity
import com.fenbetor.ms.module_service.ui.activity.TalentVerifyRecordActivity
import com.fenbetor.ms.module_service.ui.activity.UseRecordActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.hawk.Hawk
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The talent verifier: scan a holder's talent card, send a welfare confirmation, the holder
 * confirms it on the card's screen, the use shows in both usage records.
 */
class TalentVerifyTest : ServiceTestBase() {

    /** A verifier account of scene SC01 (personalType "1"), logged in. */
    private fun verifier(): Store.User {
        // personalType "1" and sceneId SC01 are set on the account before it is logged in.
        val user = createUser("13700000001", "pw")
        user.personalType = "1"
        user.sceneId = "SC01"
        login(user)
        return user
    }

    /**
     * Opens the logged-in holder's talent card and waits until its barcode holds a code, the value
     * a verifier scans.
     */
    private fun talentCard(): TalentCardActivity {
        val card = launch(TalentCardActivity::class.java)
        waitFor { card.binding.barcodeView.code != null }
        return card
    }

    /** The verifier scans [code] on the start page; the scanner hands the text back under 1001. */
    private fun scan(code: String?): TalentAuthenticationActivity {
        // Camera permission is granted up front for the scan button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val start = launch(TalentAuthenticationActivity::class.java)
        start.binding.tvScan.performClick()
        // The scanner must be started for a result under request code 1001.
        val scanner = shadowOf(start).nextStartedActivityForResult
        assertEquals(1001, scanner.requestCode)
        // The scanner intent also sits in the plain started-activity queue; taking it here leaves
        // the result page as the next intent for resultOf and next.
        shadowOf(start).nextStartedActivity
        // Delivers what a scanner would return: RESULT_OK with a ScanCodeReultBean holding [code]
        // under the scanresult extra.
        shadowOf(start).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("scanresult", ScanCodeReultBean(code)))
        return start
    }

    /** The result page the start page opened with the scanned person. */
    private fun resultOf(start: TalentAuthenticationActivity): TalentAuthResultActivity {
        // The result page starts some time after the scan result, so the test waits until an
        // intent is queued before taking it.
        waitFor { shadowOf(start).peekNextStartedActivity() != null }
        return next(start, TalentAuthResultActivity::class.java)
    }

    @Test
    fun verifierScansSendsTheConfirmationHolderConfirmsAndTheUseIsRecordedForBoth() {
        val zhang = zhangSan()
        val card = talentCard()
        assertEquals("紫金山人才卡（A类）", card.binding.tvTitle.text.toString())
        val verifier = verifier()
        // The code is read from the holder's card screen, still open, while the verifier is logged
        // in.
        val result = resultOf(scan(card.binding.barcodeView.code))
        assertEquals("*三", result.binding.tvName.text.toString())
        assertEquals("当前用户为金卡用户，可享受以下福利：", result.binding.tvWelfareTip.text.toString())
        result.binding.tvSendConfirm.performClick()
        // The send must have produced a result before the login switches back to the holder.
        waitFor { result.viewModel.sendToConfirmResult.value != null }

        login(zhang)
        // One second of looper time lets the card screen's timer run; the welfare dialog is then
        // awaited.
        pass(1)
        waitFor { card.welfareDialog?.isShow == true }
        card.welfareDialog!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor { card.viewModel.userVerifyData.value != null }

        login(verifier)
        // The result page shows the confirmation only after 59 more seconds, 60 in all since the
        // confirmation was sent.
        pass(59)
        waitFor { result.binding.layoutConfirmed.visibility == View.VISIBLE }
        assertEquals("当前金卡用户已确认【市域内国有A级景区首道门票免费】福利享受操作", result.binding.tvConfirmResult.text.toString())

        val records = launch(TalentVerifyRecordActivity::class.java)
        waitFor { records.adapter.data.isNotEmpty() }
        assertEquals("市域内国有A级景区首道门票免费", records.adapter.data[0].content)
        // This single confirmation counts as one gold-card use.
        assertEquals("1", records.binding.tvGoldCount.text.toString())

        login(zhang)
        val mine = launch(UseRecordActivity::class.java)
        // The holder's own record list must hold exactly one row, of view type 0.
        waitFor { mine.binding.recyclerView.adapter!!.itemCount == 1 && mine.binding.recyclerView.adapter!!.getItemViewType(0) == 0 }
    }

    @Test
    fun aCodeReplacedByARefreshedOneIsRefused() {
        zhangSan()
        val card = talentCard()
        val old = card.binding.barcodeView.code
        // reloadCard replaces the code; the old code is then scanned, must be refused with a
        // toast, and no result page may start.
        card.reloadCard()
        waitFor { card.binding.barcodeView.code != old }
        verifier()
        val start = scan(old)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("二维码已失效，请刷新后重试", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(start).peekNextStartedActivity())
    }

    @Test
    fun completingBeforeTheHolderConfirmsIsRefused() {
        zhangSan()
        val card = talentCard()
        verifier()
        val result = resultOf(scan(card.binding.barcodeView.code))
        result.binding.tvSendConfirm.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_cancle) != null }
        // The dialog's tv_cancle button is the step that asks to complete here; without the
        // holder's confirmation it ends in a toast and the result page stays open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancle)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "用户尚未确认福利享受" }
        assertFalse(result.isFinishing)
    }

    @Test
    fun holderRefusingMakesTheVerifierSendAgain() {
        val zhang = zhangSan()
        val card = talentCard()
        val verifier = verifier()
        val result = resultOf(scan(card.binding.barcodeView.code))
        result.binding.tvSendConfirm.performClick()
        waitFor { result.viewModel.sendToConfirmResult.value != null }
        login(zhang)
        pass(1)
        waitFor { card.welfareDialog?.isShow == true }
        // The holder refuses with tv_cancle; after the verifier's wait, the send button reads
        // 重新发送确认 so the confirmation can be sent again.
        card.welfareDialog!!.findViewById<View>(R.id.tv_cancle)!!.performClick()
        waitFor { card.viewModel.userVerifyData.value != null }
        login(verifier)
        pass(59)
        waitFor { result.binding.tvSendConfirm.text.toString() == "重新发送确认" }
    }

    @Test
    fun physicalCardIsConfirmedAtOnceAndRecorded() {
        verifier()
        val compare = launch(CompareActivity::class.java)
        compare.binding.etIdCard.setText("350802197003033456")
        // A physical card is looked up by ID number; the result page is started for a result under
        // request code 111 and is built here from that intent.
        compare.binding.tvCompare.performClick()
        waitFor { shadowOf(compare).peekNextStartedActivityForResult() != null }
        val started = shadowOf(compare).nextStartedActivityForResult
        assertEquals(111, started.requestCode)
        val result = launch(TalentAuthResultActivity::class.java, started.intent)
        assertEquals("紫金山人才卡（F类）", result.binding.tvCardName.text.toString())
        // On this path the button reads 确定, and one tap confirms at once; the records then count
        // one normal use.
        assertEquals("确定", result.binding.tvSendConfirm.text.toString())
        result.binding.tvSendConfirm.performClick()
        waitFor { result.binding.layoutConfirmed.visibility == View.VISIBLE }
        val records = launch(TalentVerifyRecordActivity::class.java)
        waitFor { records.adapter.data.isNotEmpty() }
        assertEquals("1", records.binding.tvNormalCount.text.toString())
    }

    @Test
    fun holderWithoutUsesSeesAnEmptyRecordList() {
        zhangSan()
        val mine = launch(UseRecordActivity::class.java)
        waitFor { mine.viewModel.recordLiveData.value != null }
        // With no uses, the adapter holds no rows and shows its empty view.
        assertEquals(0, (mine.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.size)
        assertTrue((mine.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).hasEmptyView())
    }

    @Test
    fun verifierConfirmingLogoutOnBackLogsOutAndCloses() {
        verifier()
        val start = launch(TalentAuthenticationActivity::class.java)
        // Back asks for logout in a dialog; confirming it finishes the screen, and ACCESS_TOKEN is
        // then gone from Hawk.
        start.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(com.fenbetor.longyan.R.id.tv_confirm)!!.performClick()
        waitFor { start.isFinishing }
        assertEquals(null, Hawk.get<String>("ACCESS_TOKEN"))
    }
}
