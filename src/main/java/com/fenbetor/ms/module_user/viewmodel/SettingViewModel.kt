/*
 * Logs the user out on the server through UserRepository, sending no parameters, in
 * viewModelScope. The result lands on loginOutState for an observer to act on once the call
 * finishes.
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
 * 设置
 */
class SettingViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    val loginOutState = StateLiveData<SmsData>()

    /**
     * 退出登录
     */
    fun loginOut() {
        viewModelScope.launch {
            repository.loginOut(HashMap(), loginOutState)
        }
    }
}
