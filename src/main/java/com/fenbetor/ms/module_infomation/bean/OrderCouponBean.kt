/*
 * Immutable holder for an order's coupon and amount fields; amounts are Long values whose unit the
 * code does not fix.
 */
package com.fenbetor.ms.module_infomation.bean

data class OrderCouponBean(
    val couponInfo: String,
    val isHasCouponInfo: String,
    val isHasTxnAmt: Long,
    val isLimitTxnAmt: Long,
    val mobile: String,
    val offstAmt: Long,
    val origTxnAmt: Long,
    val payeeInfo: String,
    val txnAmt: Long,
    val txnNo: String
)
