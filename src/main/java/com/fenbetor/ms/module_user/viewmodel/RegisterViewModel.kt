/*
 * Runs registration and SMS sending in viewModelScope coroutines, and each call writes its outcome
 * to its own StateLiveData. Both calls pass the caller's map through unchanged.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RegisterViewModel(application: Application): BaseViewModel<UserRepository>(application) {

    val smsResult = StateLiveData<SmsData>()
    val registerResult = StateLiveData<SmsData>()

    fun register(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.register(params, registerResult)
        }
    }

    /**
     * Keeping smsResult apart from registerResult lets a screen tell the two outcomes apart even
     * when both carry SmsData.
     */
    fun sendSms(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.sendSms(params, smsResult)
        }
    }
}
