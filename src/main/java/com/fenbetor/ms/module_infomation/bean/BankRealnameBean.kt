/*
 * Read-only strings for a bank real-name check: card, certificate, name and phone data plus
 * response codes and messages.
 */
package com.fenbetor.ms.module_infomation.bean

data class BankRealnameBean(
    val cardNo: String,
    val certNo: String,
    val certType: String,
    val dcType: String,
    val detailRespCode: String,
    val detailRespMsg: String,
    val name: String,
    val personalMandate: String,
    val phoneNo: String,
    val respCode: String,
    val respMsg: String,
    val sysJourID: String
)
