/*
 * Handles WeChat binding for login management. Each public method starts a coroutine in
 * viewModelScope that calls a private suspend step, and that step passes the params and one
 * StateLiveData field to UserRepository. Callers observe wechatStatus, bindWeChatResult and
 * unBindWeChatResult for outcomes, since nothing is returned directly.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.WechatBindData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 登录管理
 */
class LoginManageViewModel constructor(application: Application) : BaseViewModel<UserRepository>(application) {

    /**
     * Repeated calls reuse one instance, so observers stay attached; reassigning this var would
     * leave existing observers on the old instance.
     */
    var wechatStatus = StateLiveData<WechatBindData>()

    var bindWeChatResult = StateLiveData<SmsData>()

    var unBindWeChatResult = StateLiveData<SmsData>()

    /**
     * 查询微信绑定状态
     */
    fun checkWechaStatus(params: Map<String, Any>) {
        // No dispatcher is given, so this runs on viewModelScope's default main dispatcher and is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            checkWechaStatusStep(params)
        }
    }

    /**
     * 绑定微信
     */
    fun bindWeChat(params: Map<String, Any>) {
        viewModelScope.launch {
            bindWeChatStep(params)
        }
    }

    /**
     * 解绑微信
     */
    fun unBindWeChat(params: Map<String, Any>) {
        viewModelScope.launch {
            unBindWeChatStep(params)
        }
    }

    private suspend fun checkWechaStatusStep(params: Map<String, Any>) {
        repository.checkWechaStatus(params, wechatStatus)
    }

    private suspend fun bindWeChatStep(params: Map<String, Any>) {
        repository.bindWeChat(params, bindWeChatResult)
    }

    private suspend fun unBindWeChatStep(params: Map<String, Any>) {
        repository.unBindWeChat(params, unBindWeChatResult)
    }

}
