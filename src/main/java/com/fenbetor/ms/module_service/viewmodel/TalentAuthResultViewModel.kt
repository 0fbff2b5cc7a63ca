/*
 * Drives the talent authentication result screen through the shared repository: sendToConfirm
 * sends a confirmation and remembers its parameters, verifyInfoRqt later reuses them to ask
 * whether verification happened, and two routes into the charge-confirm call both report to
 * chargeConfirmResult. Each request runs in a viewModelScope coroutine.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.launch

class TalentAuthResultViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {

    /**
     * 发送确认结果
     */
    var sendToConfirmResult = StateLiveData<EmptyBean>()

    /**
     * 查询是否已验证结果
     */
    var hasVerifyResult = StateLiveData<QueryVerifyBean>()

    /**
     * 预授权认证结果
     */
    var chargeConfirmResult = StateLiveData<EmptyBean>()

    /**
     * The parameters of the last confirmation sent (the scanned person's idCard and the right's
     * aaz933), by which verifyInfoRqt asks for its state.
     */
    private var confirmParams = HashMap<String, Any>()

    /**
     * 预授权认证
     */
    fun chargeConfirmRqt(aaz933: String) {
        val params = HashMap<String, Any>()
        params["aaz933"] = aaz933
        viewModelScope.launch {
            repository.chargeConfirm(params, chargeConfirmResult)
        }
    }

    /**
     * 查询是否已验证
     */
    fun verifyInfoRqt() {
        viewModelScope.launch {
            // Must follow sendToConfirm; before that, confirmParams is the empty map created at
            // construction.
            repository.queryHasVerify(confirmParams, hasVerifyResult)
        }
    }

    /**
     * 实卡确认，调用预授权认证接口
     */
    fun realCardConfirm(params: HashMap<String, Any>) {
        viewModelScope.launch {
            // Shares chargeConfirmResult with chargeConfirmRqt, so an observer cannot tell which
            // call produced a given result.
            repository.chargeConfirm(params, chargeConfirmResult)
        }
    }

    /**
     * 发送确认
     */
    fun sendToConfirm(params: HashMap<String, Any>) {
        // Keeps the caller's map itself, not a copy, so later changes by the caller alter what
        // verifyInfoRqt sends.
        confirmParams = params
        viewModelScope.launch {
            repository.sendToConfirm(params, sendToConfirmResult)
        }
    }
}
