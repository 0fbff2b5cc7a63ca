/*
 * Holds thirteen immutable, non-null String fields, with equality, hashCode, toString and copy
 * generated because it is a data class.
 */
package com.fenbetor.ms.module_infomation.bean

/**
 * Flag-like fields such as isHasPayPwd are Strings, not Booleans, so any check on them must
 * compare text.
 */
data class QrCodeBean(
        val certID: String,
        val isHasBankCard: String,
        val isHasPayPwd: String,
        val issCode: String,
        val qrNo: String,
        val qrValidTime: String,
        val reqType: String,
        val respCode: String,
        val respMsg: String,
        val sbBankCardType: String,
        val sbBankCardName: String,
        val sbBankCard: String,
        val version: String
)
