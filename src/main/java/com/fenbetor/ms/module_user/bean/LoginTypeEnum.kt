package com.fenbetor.ms.module_user.bean

/**
 * How a user logs in; the code is sent as loginType and kept per user as login_type.
 */
enum class LoginTypeEnum(val code: String) {
    PWD_LOGIN("01"),
    WECHAT_LOGIN("02"),
    SMS_LOGIN("03")
}
