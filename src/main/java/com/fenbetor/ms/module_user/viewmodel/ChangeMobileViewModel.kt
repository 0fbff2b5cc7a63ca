package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * Only sending and checking the code are offered here. Each params map is passed to the repository
 * unchanged.
 */
class ChangeMobileViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    var sendSmsResult = StateLiveData<SmsData>()

    fun sendSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.sendSms(params, sendSmsResult)
        }
    }

    var checkSmsResult = StateLiveData<SmsData>()

    fun checkSms(params: Map<String, Any?>) {
        // Cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            repository.checkSms(params, checkSmsResult)
        }
    }

}
