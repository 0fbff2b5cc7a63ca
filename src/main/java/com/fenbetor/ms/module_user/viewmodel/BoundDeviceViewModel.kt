/*
 * Lists and removes the account's bound devices through UserRepository. Each call runs as a
 * coroutine in viewModelScope, so it is cancelled along with the view model. The outcome arrives
 * on devices or removeResult for observers. The list query sends an empty parameter map.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.BoundDeviceData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 常用设备
 */
class BoundDeviceViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    val devices = StateLiveData<List<BoundDeviceData>>()

    val removeResult = StateLiveData<SmsData>()

    fun queryBoundDevices() {
        viewModelScope.launch { repository.queryBoundDevices(HashMap(), devices) }
    }

    fun removeBoundDevice(params: Map<String, Any>) {
        viewModelScope.launch { repository.removeBoundDevice(params, removeResult) }
    }
}
