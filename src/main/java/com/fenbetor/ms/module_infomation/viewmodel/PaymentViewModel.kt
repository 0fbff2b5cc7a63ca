/*
 * Sends a payment for a QR number and queries the deal record, each on an IO coroutine in
 * viewModelScope. Results arrive through the two StateLiveData fields.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    val queryPayResultLiveData = StateLiveData<QueryPayResultBean>()
    val payTransactionLiveData = StateLiveData<PayTransactionBean>()

    /**
     * Packs the arguments under fixed keys for the repository. payPwd may be null, so the map's
     * values are nullable.
     */
    fun payTransaction(qrNo: String, txnAmt: String, payPwd: String?, deviceModel: String, deviceIp: String) {
        val paramMap = hashMapOf<String, Any?>("qrNo" to qrNo, "txnAmt" to txnAmt, "payPwd" to payPwd,
            "deviceModel" to deviceModel, "deviceIp" to deviceIp)
        viewModelScope.launch(Dispatchers.IO) {
            repository.paymentTransaction(paramMap, payTransactionLiveData)
        }
    }

    /**
     * The caller supplies the full query map.
     */
    fun queryDealAdviceRecord(paramMap : Map<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryDealAdviceRecord(paramMap, queryPayResultLiveData)
        }
    }

}
