/*
 * Runs device verification through the repository. startFaceRecognition turns two nullable strings
 * into a params map and calls verify, which launches the request and hands verifyResult to the
 * repository.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class DeviceVerifyByFaceModel(application: Application) : BaseViewModel<UserRepository>(application){
    val verifyResult = StateLiveData<SmsData>()

    fun verify(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.deviceVerifyByFace(params,verifyResult)
        }
    }

    /**
     * 人脸识别：比对本人后校验新设备
     */
    fun startFaceRecognition(aac002: String?, aac003: String?) {
        // A null argument becomes an empty string, so both keys are always present in the map.
        verify(mapOf("aac002" to (aac002 ?: ""), "aac003" to (aac003 ?: "")))
    }
}
