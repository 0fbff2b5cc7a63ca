/*
 * Holds the data for one scan-to-pay transaction. Every field is read-only except
 * payeeInfoDecryptData, which is a var so the decoded payee data can be set after construction.
 * Java serialization of this bean also needs MerchantsBean to be serializable.
 */
package com.fenbetor.ms.module_infomation.bean

import java.io.Serializable

/**
 * The is-prefixed flags are Int rather than Boolean, and the amounts are Long. payeeInfo keeps the
 * raw string next to its decrypted MerchantsBean form.
 */
data class ScanPayInfoBean(val isHasCouponInfo: Int, //是否有优惠信息
                           val isHasTxnAmt: Int,    //是否显示交易信息
                           val isLimitTxnAmt:Int,   //限制交易金额
                           val payeeInfo: String,   //收款方信息
                           val txnNo: String,
                           val txnAmt: Long,        //交易金额
                           val limitTxnAmt: Long,   //交易金额限制
                           val couponInfo: String,  //优惠信息
                           val mobile: String,      //手机号
                           val offstAmt: Long,      //优惠金额
                           val origTxnAmt: Long,    //订单金额
                           val limitMaxTxnAmt: Long,    //限制支付最大金额
                           var payeeInfoDecryptData: MerchantsBean):Serializable   //解密后的payeeInfo数据
