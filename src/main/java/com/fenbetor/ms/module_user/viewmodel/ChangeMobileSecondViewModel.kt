/*
 * Handles the second step of changing the mobile number: it sends a code, checks it, then updates
 * the account info. Each call goes to UserRepository in viewModelScope, and each result goes to
 * its own StateLiveData. currentField is read from UserSession on every access rather than cached,
 * so it reflects any change the session records.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class ChangeMobileSecondViewModel(application: Application) :
    BaseViewModel<UserRepository>(application) {

    /**
     * 当前（原）手机号
     */
    val currentField: String
        get() = UserSession.getMobile()

    var sendSmsResult = StateLiveData<SmsData>()

    fun sendSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsResult)
        }
    }

    var checkSmsResult = StateLiveData<SmsData>()

    fun checkSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.checkSms(params, checkSmsResult)
        }
    }

    /**
     * Receives updateAccountInfo results and is typed as SmsData, like the other two holders.
     */
    var updateAccountInfoResult = StateLiveData<SmsData>()

    /**
     * Params reach the repository unchanged and are not checked here, so callers must supply the
     * keys the repository expects.
     */
    fun updateAccountInfo(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.updateAccountInfo(params, updateAccountInfoResult)
        }
    }

}
