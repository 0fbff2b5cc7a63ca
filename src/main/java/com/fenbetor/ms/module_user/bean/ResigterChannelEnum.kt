package com.fenbetor.ms.module_user.bean

/**
 * The channel a request comes from (register, login, banners and services shown).
 */
enum class ResigterChannelEnum(val code: String) {
    ANDROID("02")
}
