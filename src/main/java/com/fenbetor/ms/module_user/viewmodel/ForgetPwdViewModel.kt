/*
 * Drives the forgotten-password SMS steps. sendSms and checkSms each launch a viewModelScope
 * coroutine and hand the repository a separate StateLiveData, so the send and check results are
 * observed independently.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 忘记密码
 */
class ForgetPwdViewModel(application: Application) : BaseViewModel<UserRepository>(application){
    val sendSmsResult = StateLiveData<SmsData>()
    val checkSmsResult = StateLiveData<SmsData>()
    /**
     * No order is enforced here; the caller decides when to check a code relative to sending one.
     */
    fun checkSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.checkSms(params,checkSmsResult)
        }
    }
    fun sendSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendSms(params,sendSmsResult)
        }
    }
}
