package com.fenbetor.ms.module_user.bean

/**
 * 常用设备: a device the account is trusted on, by the id the app logs in with.
 */
data class BoundDeviceData(var deviceId: String)
