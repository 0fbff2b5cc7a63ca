/*
 * Holds a payment query result as one immutable value, and as a data class gets equality, hashing,
 * copy and toString from all these properties.
 */
package com.fenbetor.ms.module_infomation.bean

import java.io.Serializable

/**
 * Java serialization of an instance also needs the Coupon value to be serializable.
 */
data class QueryPayResultBean(
    val certID: String,
    val couponInfoDealAfter: Coupon,
    val currencyCode: String,
    val dealStatus: Int,
    val delFlag: Int,
    val encryptCERTID: String,
    val id: String,
    val merID: String,
    val merName: String,
    val subName: String,
    val offstAmt: String,
    val orderNo: String,
    val origRespCode: String,
    val origRespMsg: String,
    val payerInfo: String,
    val qrNo: String,
    val reqReserved: String,
    val reqType: String,
    val signature: String,
    val transAddnInfo: String,
    val txnAmt: String,
    val version: String,
    val voucherNum: String,
    val sbBankCardType: String,
    val sbBankCardName: String
) : Serializable
