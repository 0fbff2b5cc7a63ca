/*
 * Drives login and SMS-code requests. Each method launches on Dispatchers.IO and hands the params
 * plus a result StateLiveData to UserRepository, so outcomes arrive through loginResult and
 * smsResult.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel constructor(application: Application) : BaseViewModel<UserRepository>(application) {

    var loginResult = StateLiveData<LoginData>()

    var smsResult = StateLiveData<SmsData>()

    fun login(params: Map<String, Any?>) {
        // Unlike the other view models here, this runs on Dispatchers.IO. The params map may hold
        // null values, and the job is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.login(params, loginResult)
        }
    }

    fun sendSms(params: Map<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.sendSms(params, smsResult)
        }
    }

}
