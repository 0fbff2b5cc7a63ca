/*
 * Holds access and user tokens, a new-device flag and further login fields.
 */
package com.fenbetor.ms.module_user.bean

data class LoginData(
    val accessToken: String,
    val userToken: String,
    val isNewDevice: Boolean,
    val aac002: String,
    val aac003: String,
    val authType: String,
    val openid: String
)
