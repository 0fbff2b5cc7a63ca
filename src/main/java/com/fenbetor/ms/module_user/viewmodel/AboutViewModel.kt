/*
 * Loads version information for the about screen. queryVersionInfo runs the repository call in a
 * coroutine, and the repository posts the result to versionInfoLiveData for observers.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.module_user.repository.UserRepository

import kotlinx.coroutines.launch

class AboutViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    /**
     * 版本信息
     */
    val versionInfoLiveData = StateLiveData<VersionInfoData>()

    /**
     * 查询版本信息
     */
    fun queryVersionInfo(params: Map<String, Any>) {
        // viewModelScope cancels this request when the ViewModel is cleared.
        viewModelScope.launch {
            repository.queryVersionInfo(params, versionInfoLiveData)
        }
    }
}
