package com.fenbetor.info

import com.fenbetor.ms.module_infomation.ui.activity.ChangePayPwdActivity
import com.fenbetor.ms.module_infomation.ui.activity.SetPayPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pay password: set, changed after the old one is checked, reset after the bank card check. */
class PayPasswordTest : InfoTest() {

    private fun change(old: String): ChangePayPwdActivity {
        val change = open<ChangePayPwdActivity>(route("/module_infomation/ChangePayPwdActivity"))
        type(change.binding.payPasswordView, old)
        return change
    }

    @Test
    fun setThenChangedWithTheOldPasswordWhileAWrongOneIsRefused() {
        val set = open<SetPayPwdActivity>(route("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true))
        type(set.binding.payPasswordView, "123456")
        assertTrue(set.binding.tvTips.text.startsWith("请再次输入"))
        type(set.binding.payPasswordView, "123456")
        set.binding.btnConfirm.performClick()
        waitFor { set.isFinishing }
        assertEquals("支付密码设置成功", toast())

        val wrong = change("000000")
        waitFor { toast() == "支付密码错误" }
        assertFalse(wrong.isFinishing)

        val right = change("123456")
        waitFor { right.isFinishing }
        val again = next<SetPayPwdActivity>()
        assertTrue(again.fromAccount)
        type(again.binding.payPasswordView, "654321")
        type(again.binding.payPasswordView, "654321")
        again.binding.btnConfirm.performClick()
        waitFor { again.isFinishing }

        change("123456")
        waitFor { toast() == "支付密码错误" }
        val changed = change("654321")
        waitFor { changed.isFinishing }
    }
}

