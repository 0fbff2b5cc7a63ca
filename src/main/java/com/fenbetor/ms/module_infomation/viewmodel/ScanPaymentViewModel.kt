/*
 * Builds request parameters for paying by scanned code and hands each request to
 * InfomationRepository. Each request runs in a coroutine launched in viewModelScope on
 * Dispatchers.IO, so the caller returns at once. Nothing is returned directly: the repository is
 * given one of the StateLiveData fields to fill, and the UI observes that field. The methods keep
 * no state between calls, so any order between the coupon query, the payment and the order query
 * is left to the caller.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import com.fenbetor.ms.library_framework.utils.DeviceUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 扫码支付
 */
class ScanPaymentViewModel(application: Application):BaseViewModel<InfomationRepository>(application) {
    val scanPayInfo = StateLiveData<ScanPayInfoBean>()
    val payTransaction = StateLiveData<PayTransactionBean>()
    /**
     * 查询付款结果
     */
    val orderQueryResult = StateLiveData<QueryPayResultBean>()
    /**
     * 查询用券结果
     */
    val couponQueryResult = StateLiveData<QueryPayResultBean>()

    /**
     * The coupon query result is posted to scanPayInfo, not couponQueryResult.
     */
    fun queryMainScanCouponInfo(txnNo: String, payeeInfo: String, txnAmt: String) {
        val params = hashMapOf<String, Any?>("txnNo" to txnNo, "payeeInfo" to payeeInfo, "txnAmt" to txnAmt)
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryMainScanCouponInfo(params, scanPayInfo)
        }
    }

    /**
     * Sends the payment. Optional fields are left out of the map when they are empty, rather than
     * sent as empty values. The response goes to payTransaction.
     */
    fun mainScanPayment(txnNo: String,couponInfo: String,txnAmt: String,origTxnAmt: String,payPwd: String,payerComments: String){
        var params = hashMapOf<String,Any>()
        params.put("deviceType","1")
        params.put("txnNo",txnNo)
        // TextUtils.isEmpty is true for both null and "", so either value leaves out the
        // couponInfo key.
        if (!TextUtils.isEmpty(couponInfo)) {
            params.put("couponInfo",couponInfo)
        }
        params.put("txnAmt",txnAmt)
        params.put("origTxnAmt",origTxnAmt)
        // encryptChannel "02" and payPwd are added together, and only when a password is given;
        // with an empty password neither key is present.
        if (!TextUtils.isEmpty(payPwd)) {
            params.put("encryptChannel","02")
            params.put("payPwd",payPwd)
        }
        params.put("deviceId", DeviceUtils.getDeviceId(getApplication()))
        // If no ACCESS_TOKEN is stored in Hawk, userId is sent as ""; otherwise it is read from
        // the stored USER_INFO.
        params.put("userId",if (TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) "" else Hawk.get<UserInfoData>(
            "USER_INFO").userId)
        params.put("payerComments",payerComments)

        viewModelScope.launch(Dispatchers.IO) {
            repository.mainScanPayment(params, payTransaction)
        }

    }

    /**
     * Passes the caller's map through unchanged and delivers the result to orderQueryResult.
     */
    fun queryOrderLocal(params:Map<String, Any?>){
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryOrderLocal(params, orderQueryResult)
        }
    }

}
