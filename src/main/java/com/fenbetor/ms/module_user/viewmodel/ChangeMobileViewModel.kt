/*
 * Handles the first step of changing the mobile number: it sends a code to the original number and
 * checks it. The overloads that take only a phone number always set smsType to
 * CHANGE_MOBILE_FIRST_SMS. The map-based methods launch in viewModelScope and pass their
 * StateLiveData to UserRepository, which publishes the outcome.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class ChangeMobileViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    var sendSmsResult = StateLiveData<SmsData>()

    fun sendSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsResult)
        }
    }

    /**
     * 向原手机号发送短信验证码
     */
    fun sendSms(phone: String?) {
        // phone may be null; the map allows null values, so the null is passed on as-is.
        sendSms(mapOf("telephone" to phone, "smsType" to SmsTypeEnum.CHANGE_MOBILE_FIRST_SMS.code))
    }

    var checkSmsResult = StateLiveData<SmsData>()

    fun checkSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.checkSms(params, checkSmsResult)
        }
    }

    fun checkSms(phone: String?, code: String?) {
        // Uses the same smsType as sendSms(phone) and adds the user's code as smsCodeValue, so
        // both calls name the same code type.
        checkSms(mapOf("telephone" to phone, "smsCodeValue" to code, "smsType" to SmsTypeEnum.CHANGE_MOBILE_FIRST_SMS.code))
    }

}
