/*
 * Sends account-information updates through the shared repository from a viewModelScope coroutine,
 * so the request is cancelled if the ViewModel is cleared.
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
 * 实人认证后的账户密码
 */
class ChangeSuccViewModel(application: Application) : BaseViewModel<UserRepository>(application){
    /**
     * The repository is handed this same holder on every update call, so repeated calls report
     * into one place.
     */
    val accountInfoResult = StateLiveData<SmsData>()
    fun updateAccountInfo(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.updateAccountInfo(params,accountInfoResult)
        }
    }
}
