/*
 * Sends and checks SMS codes through UserRepository, and each call launches a viewModelScope
 * coroutine that fills its own StateLiveData. The callers supply the parameter maps.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class ResetPwdViewModel(application: Application): BaseViewModel<UserRepository>(application) {

    val sendSmsResult = StateLiveData<SmsData>()
    val checkSmsResult = StateLiveData<SmsData>()
    val intResult = StateLiveData<Any>()

    fun checkSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.checkSms(params, checkSmsResult)
        }
    }

    /**
     * This is the same repository sendSms call that RegisterViewModel uses, but here it writes to
     * this model's own sendSmsResult.
     */
    fun sendSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsResult)
        }
    }
}
