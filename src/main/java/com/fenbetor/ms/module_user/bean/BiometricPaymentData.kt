package com.fenbetor.ms.module_user.bean

/**
 * 生物识别支付: whether it is on for the account.
 */
data class BiometricPaymentData(var open: Boolean)
