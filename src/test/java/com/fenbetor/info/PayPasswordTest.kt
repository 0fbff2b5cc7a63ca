/*
 * These tests drive the pay password through the app's own screens, starting as the user that
 * InfoTest logs in before each test. Each screen is opened by its route with open, or taken with
 * next once another screen has started it. Digits are typed on the secure keyboard, and each step
 * waits for a toast or for the screen to finish. The change screen checks the old password itself:
 * a wrong one leaves it open with a toast, and a right one finishes it and starts the set-password
 * screen.
 */
package com.fenbetor.info

import android.view.View
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.ui.activity.BankVerifyActivity
import com.fenbetor.ms.module_infomation.ui.activity.ChangePayPwdActivity
import com.fenbetor.ms.module_infomation.ui.activity.FinancialAccountActivity
import com.fenbetor.ms.module_infomation.ui.activity.SetPayPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pay password: set, changed after the old one is checked, reset after the bank card check. */
class PayPasswordTest : InfoTest() {

    /**
     * Returns without waiting, so each caller picks its outcome: the error toast for a wrong
     * password, or finishing for a right one.
     */
    private fun change(old: String): ChangePayPwdActivity {
        val change = open<ChangePayPwdActivity>(route("/module_infomation/ChangePayPwdActivity"))
        type(change.binding.payPasswordView, old)
        return change
    }

    @Test
    fun setThenChangedWithTheOldPasswordWhileAWrongOneIsRefused() {
        val set = open<SetPayPwdActivity>(route("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true))
        type(set.binding.payPasswordView, "123456")
        // Six digits end the first entry, and the tip then asks for the same digits again.
        assertTrue(set.binding.tvTips.text.startsWith("请再次输入"))
        type(set.binding.payPasswordView, "123456")
        set.binding.btnConfirm.performClick()
        waitFor { set.isFinishing }
        assertEquals("支付密码设置成功", toast())

        // A wrong old password must leave the change screen open.
        val wrong = change("000000")
        waitFor { toast() == "支付密码错误" }
        assertFalse(wrong.isFinishing)

        val right = change("123456")
        waitFor { right.isFinishing }
        // The set-password screen that a right old password starts must keep fromAccount true; the
        // new password is typed on it twice.
        val again = next<SetPayPwdActivity>()
        assertTrue(again.fromAccount)
        type(again.binding.payPasswordView, "654321")
        type(again.binding.payPasswordView, "654321")
        again.binding.btnConfirm.performClick()
        waitFor { again.isFinishing }

        // After the change, the old 123456 is refused and the new 654321 is accepted.
        change("123456")
        waitFor { toast() == "支付密码错误" }
        val changed = change("654321")
        waitFor { changed.isFinishing }
    }

    @Test
    fun forgottenPasswordIsResetAfterTheBankCardAndSmsCheck() {
        bindCard()
        val account = open<FinancialAccountActivity>(route("/module_infomation/FinancialAccountActivity"))
        waitFor { account.bankCode.isNotEmpty() }
        setPayPassword("123456")
        // the set-password screen's LoginEvent(60000) reaches the account screen
        assertEquals("1", account.hasPayPwd)
        account.checkPayPwdAndNavigate("/module_infomation/ChangePayPwdActivity")
        val change = next<ChangePayPwdActivity>()
        change.findViewById<View>(R.id.tv_forget_pwd)!!.performClick()
        val verify = next<BankVerifyActivity>()
        // The bank check screen gets the bank code that the account screen loaded after bindCard.
        assertEquals(account.bankCode, verify.cardNo)

        verify.binding.tvGetCode.performClick()
        // The get-code button turns disabled once the SMS request has gone out, so smsCode can
        // then find the code in the captured output.
        waitFor { !verify.binding.tvGetCode.isEnabled }
        // A wrong code is tried first and must be refused before the code that was sent is used.
        verify.binding.etCode.setText("000000")
        verify.binding.btnNext.performClick()
        waitFor { toast() == "验证码错误或已过期" }
        verify.binding.etCode.setText(smsCode())
        verify.binding.btnNext.performClick()
        val reset = next<SetPayPwdActivity>()
        type(reset.binding.payPasswordView, "222222")
        type(reset.binding.payPasswordView, "222222")
        reset.binding.btnConfirm.performClick()
        waitFor { toast() == "支付密码设置成功" }
        val changed = change("222222")
        waitFor { changed.isFinishing }
    }

    @Test
    fun differentSecondEntryStartsTheSettingAgain() {
        val set = open<SetPayPwdActivity>(route("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true))
        type(set.binding.payPasswordView, "123456")
        type(set.binding.payPasswordView, "123457")
        set.binding.btnConfirm.performClick()
        assertEquals("两次输入的支付密码不一致", toast())
        assertEquals(View.GONE, set.binding.btnConfirm.visibility)
        // A mismatched second entry hides the confirm button and returns the screen to its first
        // entry.
        assertTrue(set.firstInput)
    }
}
