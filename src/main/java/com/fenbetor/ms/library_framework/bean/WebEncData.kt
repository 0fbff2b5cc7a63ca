/*
 * Groups a token, channel, app version and user details into one value.
 */
package com.fenbetor.ms.library_framework.bean

data class WebEncData(
    var token: String,
    var channel: String,
    var appVersion: String,
    var userInfo: UserInfoData
)
