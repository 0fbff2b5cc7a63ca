/*
 * Sends and checks SMS codes through UserRepository in viewModelScope. Each outcome is published
 * on sendSmsState or checkSmsState. sendSms and checkSms take any SMS type or parameters, while
 * sendCode and checkCode fix the type to account deletion.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 短信安全验证（新设备、修改密码、注销账号）
 */
class SafetyVerificationViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    val sendSmsState = StateLiveData<SmsData>()
    val checkSmsState = StateLiveData<SmsData>()

    /**
     * 当前账号的手机号，与验证码输入框（双向绑定）
     */
    var telephone: String = UserSession.getMobile()
    /**
     * vCode starts empty. telephone is read from UserSession only when the view model is created,
     * so a later change to the session's mobile does not reach it.
     */
    var vCode: String = ""

    fun sendSms(telephone: String, smsType: String) {
        viewModelScope.launch {
            repository.sendSms(mapOf("telephone" to telephone, "smsType" to smsType), sendSmsState)
        }
    }

    fun checkSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.checkSms(params, checkSmsState)
        }
    }

    /**
     * 注销账号：发送与校验短信验证码
     */
    fun sendCode(telephone: String) = sendSms(telephone, SmsTypeEnum.DELETE_ACCOUNT_SMS.code)

    /**
     * The telephone and code come from the caller's arguments, not from the properties of the same
     * names. They are sent with the deletion type as three fields.
     */
    fun checkCode(telephone: String, vCode: String) = checkSms(
        mapOf("telephone" to telephone, "smsCodeValue" to vCode, "smsType" to SmsTypeEnum.DELETE_ACCOUNT_SMS.code)
    )
}
