/*
 * Carries a bound bank card's details; the has-card and has-pay-password flags are kept as
 * strings.
 */
package com.fenbetor.ms.module_infomation.bean

data class HasBindBankData (
    var bankToken : String,
    var sbBankCardType : String,
    var createTime : String,
    var sbBankCardName : String,
    var sbBankCard : String,
    var isHasBankCard : String,
    var isHasPayPwd : String
)
