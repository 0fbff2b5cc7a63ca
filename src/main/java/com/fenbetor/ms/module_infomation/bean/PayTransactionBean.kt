/*
 * Mutable holder for a payment transaction response, where every field, codes included, is a
 * String.
 */
package com.fenbetor.ms.module_infomation.bean

data class PayTransactionBean(
    var certId: String,
    var issCode: String,
    var reqType: String,
    var respCode: String,
    var respMsg: String,
    var verifyUserPayPwd: String,
    var version: String
)
