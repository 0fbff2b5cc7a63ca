/*
 * Backs an SMS verification step. sendSms asks the repository to send a code and reports into
 * sendSmsLiveData, while checkSms submits the code and reports into checkSmsLiveData. Each request
 * runs in its own viewModelScope coroutine, which is cancelled when the ViewModel is cleared.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.repository.UserRepository

import kotlinx.coroutines.launch

class AccountInfoVerifyViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    /**
     * 发送短信结果
     */
    val sendSmsLiveData = StateLiveData<SmsData>()

    /**
     * 校验短信结果
     */
    val checkSmsLiveData = StateLiveData<SmsData>()

    /**
     * 校验短信验证码
     */
    fun checkSms(params: Map<String, Any>) {
        viewModelScope.launch {
            // The check goes through repository.verifyGesturePwd, and its outcome is written to
            // checkSmsLiveData.
            repository.verifyGesturePwd(params, checkSmsLiveData)
        }
    }

    /**
     * 发送短信
     */
    fun sendSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsLiveData)
        }
    }

    /**
     * 向当前账号的手机号发送短信
     */
    fun sendSms() {
        // Fills the parameters from the mobile stored in UserSession and the CHANGE_PWD_SMS type
        // code, so callers pass nothing.
        sendSms(mapOf("telephone" to UserSession.getMobile(), "smsType" to SmsTypeEnum.CHANGE_PWD_SMS.code))
    }
}
