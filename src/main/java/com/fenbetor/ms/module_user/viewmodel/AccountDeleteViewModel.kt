/*
 * Requests deletion of the account. deleteAccount passes the caller's parameters to the repository
 * in a viewModelScope coroutine, and the outcome lands in deleteResultLiveData.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository

import kotlinx.coroutines.launch

class AccountDeleteViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    /**
     * 删除结果
     */
    val deleteResultLiveData = StateLiveData<SmsData>()

    /**
     * 删除账号
     */
    fun deleteAccount(params: Map<String, Any>) {
        // Each call launches its own coroutine, so repeated calls send repeated requests that all
        // report to the same LiveData.
        viewModelScope.launch {
            repository.deleteAccount(params, deleteResultLiveData)
        }
    }
}
