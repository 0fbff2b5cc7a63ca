/*
 * Handles the talent authentication scan screen: one method wraps a scanned QR code into a request
 * map and the other forwards logout parameters, each running the repository call in a
 * viewModelScope coroutine that targets its own StateLiveData.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.launch

class TalentAuthenticationViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {

    /**
     * 扫码结果
     */
    var scanResult = StateLiveData<ScanResultBean>()

    /**
     * 用户登出结果
     */
    var loginOutResult = StateLiveData<EmptyBean>()

    fun loginOut(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.loginOut(params, loginOutResult)
        }
    }

    /**
     * 记录人才用户信息，结果写入扫码结果
     */
    fun recordPurMouTalentUserInfo(qrcode: String) {
        val params = HashMap<String, Any>()
        // The code is sent under the single key qrcode; no other parameters are added here.
        params["qrcode"] = qrcode
        viewModelScope.launch {
            repository.recordPurMouTalentUserInfo(params, scanResult)
        }
    }
}
