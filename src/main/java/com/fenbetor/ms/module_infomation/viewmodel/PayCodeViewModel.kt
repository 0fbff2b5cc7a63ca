/*
 * Sends the pay-code requests to InfomationRepository, each on its own IO coroutine, and exposes
 * the replies through StateLiveData fields that the UI observes. requestQrCode builds its
 * parameters from stored login data and the device id. queryDealAdviceRecord looks up the deal
 * record for a QR number. The two scan and coupon queries pass caller-built maps through
 * unchanged. Calls share no state except these live data fields, so they need no set order.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.MyCouponBean
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QrCodeBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository
import com.fenbetor.ms.library_framework.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayCodeViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    /**
     * Each field is handed to the repository by the matching request method, which publishes that
     * request's state and result into it.
     */
    val qrCodeLiveData = StateLiveData<QrCodeBean>()
    val queryPayResultLiveData = StateLiveData<QueryPayResultBean>()
    val payTransactionLiveData = StateLiveData<PayTransactionBean>()
    val scanPayInfoLiveData = StateLiveData<ScanPayInfoBean>()
    val myCouponLiveData = StateLiveData<MyCouponBean>()

    fun requestQrCode() {
        val paramMap = HashMap<String, Any>()
        // Only a logged-in user sends a user id
        val userId = if (!TextUtils.isEmpty(Hawk.get<CharSequence>("ACCESS_TOKEN")))
            Hawk.get<UserInfoData>("USER_INFO").userId
        else ""
        paramMap["userId"] = userId
        paramMap["deviceType"] = "1"
        // The device id comes from the application context, so it stays stable across screens.
        paramMap["deviceId"] = DeviceUtils.getDeviceId(getApplication())
        // Work runs in viewModelScope, so it is cancelled when this view model is cleared and any
        // late result is dropped.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getQrNo(paramMap, qrCodeLiveData)
        }
    }

    /**
     * The single qrNo key is the only parameter sent.
     */
    fun queryDealAdviceRecord(qrNo: String) {
        val paramMap = HashMap<String, Any>()
        paramMap["qrNo"] = qrNo
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryDealAdviceRecord(paramMap, queryPayResultLiveData)
        }
    }

    /**
     * The caller builds the whole parameter map, and null values are allowed.
     */
    fun queryMainScanOrder(paramMap : Map<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryMainScanOrder(paramMap, scanPayInfoLiveData)
        }
    }

    fun queryUserCouponAdvice(paramMap : Map<String, Any?>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryUserCouponAdvice(paramMap, myCouponLiveData)
        }
    }

}
