/*
 * Offers two password-change requests. Each one runs in a viewModelScope coroutine and is handed
 * to the shared repository with its own StateLiveData, so whoever observes pwdResult and
 * talentPwdResult sees the two results separately.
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
 * 修改密码
 */
class ChangePwdViewModel(application: Application) : BaseViewModel<UserRepository>(application){
    val pwdResult = StateLiveData<SmsData>()
    val talentPwdResult = StateLiveData<SmsData>()
    /**
     * The caller builds params; no keys are checked here, and the map is passed straight to the
     * repository.
     */
    fun changePwd(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.changePwd(params,pwdResult)
        }
    }

    fun changeTalentPwd(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.changeTalentPwd(params,talentPwdResult)
        }
    }
}
