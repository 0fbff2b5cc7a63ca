/*
 * Holds one transaction record's fields as an immutable value that can pass through Java
 * serialization.
 */
package com.fenbetor.ms.module_infomation.bean

import java.io.Serializable

/**
 * Serializing it includes couponInfoDealAfter, so that only works if Coupon is Serializable too.
 */
data class TransactionRecordBean(
    val dealStatus: Long,
    val delFlag: Long,
    val id: String,
    val merCatCode: String,
    val origRespCode: String,
    val origRespMsg: String,
    val merID: String,
    val merName: String,
    val payTime: String,
    val sbBankCard: String,
    val sbBankCardName: String,
    val sbBankCardType: String,
    val type: String,
    val txnAmt: Long,
    val couponInfoDealAfter: Coupon
) : Serializable
