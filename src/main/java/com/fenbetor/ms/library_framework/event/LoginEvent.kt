package com.fenbetor.ms.library_framework.event

/**
 * The EventBus event of login changes: type (also read as code) 10000 logged in, 10001 logged
 * out or login expired, 30000/40000 WeChat login/bind with data the WeChat code, 60000 pay
 * password set, 70000 bank card unbound.
 */
class LoginEvent @JvmOverloads constructor(val type: Int, val data: String? = null) {
    val code: Int
        get() = type
}
