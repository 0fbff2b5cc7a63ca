/*
 * Pairs a list of transaction records with a Long amount total.
 */
package com.fenbetor.ms.module_infomation.bean

import java.util.ArrayList

data class PayRecordBean(
    val unionPayDealAdviceList: ArrayList<TransactionRecordBean>,
    val txnAmtSum: Long
)
