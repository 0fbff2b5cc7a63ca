package com.fenbetor.ms.module_user.ui.activity

import com.fenbetor.ms.library_framework.utils.CanvasUtils

/**
 * The password rule of the account screens.
 */
object BusinessUtil {

    class PasswordStatus(val status: Boolean, val msg: String)

    /** Whether a password may be used, and if not why (empty, or not 8-16 letters and digits). */
    @JvmStatic
    fun checkPassword(pwd: String?): PasswordStatus {
        val msg = if (pwd.isNullOrBlank()) "请输入密码" else CanvasUtils.checkPasswordRule(pwd.trim())
        return PasswordStatus(msg.isEmpty(), msg)
    }
}
