/*
 * Sets the user's payment password by passing a caller-built parameter map to the repository's
 * setUserPayPwd on an IO coroutine. The response arrives through bindCardUrl as a BindCardUrlBean,
 * which the UI observes.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设置支付密码
 */
class SetPayPwdViewModel(application:Application):BaseViewModel<InfomationRepository>(application) {

    val bindCardUrl = StateLiveData<BindCardUrlBean>()

    /**
     * No fields are added or checked here; the map goes to the repository as given.
     */
    fun setUserPayPwd(params:Map<String, Any?>){
        viewModelScope.launch(Dispatchers.IO) {
            repository.setUserPayPwd(params, bindCardUrl)
        }
    }
}
