/*
 * Carries one social security card record as read-only fields with coded names, each explained by
 * the comment beside it.
 */
package com.fenbetor.ms.module_infomation.bean

/**
 * All nine fields are non-null Strings, including the card numbers and status codes.
 */
data class SscardInfoBean(val aac002: String,   //证件号码
                          val aac003: String,   //姓名
                          val aae010: String,   //银行卡号
                          val aae445: String,   //自定义类别编号
                          val aaz500: String,   //记录号
                          val bie013: String,   //电子社保卡号
                          val khh: String,
                          val bankCardType: String,         //个人账户用户卡状态码
                          val sbBankCardType: String)       //医保用卡状态码
