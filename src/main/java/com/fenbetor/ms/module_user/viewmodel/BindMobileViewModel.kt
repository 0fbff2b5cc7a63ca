/*
 * Supports binding a mobile number by sending an SMS code, checking it and then binding, each
 * through UserRepository. Each action launches a coroutine in viewModelScope and passes its
 * parameters plus its own StateLiveData, which the repository fills for observers. These
 * coroutines are cancelled when the ViewModel is cleared.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class BindMobileViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    /**
     * The same holder is reused for every send, so observers see each send's outcome in turn.
     */
    var sendSmsResult = StateLiveData<SmsData>()

    fun sendSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsResult)
        }
    }

    /**
     * Builds the request map, e.g. (m, t) becomes telephone=m and smsType=t.
     */
    fun sendSms(mobile: String, smsType: String) {
        sendSms(mapOf("telephone" to mobile, "smsType" to smsType))
    }

    var checkSmsResult = StateLiveData<SmsData>()

    fun checkSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.checkSms(params, checkSmsResult)
        }
    }

    var bindMobileResult = StateLiveData<SmsData>()

    fun bindMobile(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.bindMobile(params, bindMobileResult)
        }
    }


}
