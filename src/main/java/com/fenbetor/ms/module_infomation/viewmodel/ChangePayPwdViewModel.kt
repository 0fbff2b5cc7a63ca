package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChangePayPwdViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {

    var verifyPwdLiveData = StateLiveData<BindCardUrlBean>()

    /**
     * 校验用户支付密码
     */
    fun verifyUserPayPwd(password: String){
        val map = hashMapOf<String, Any?>("payPwd" to password)
        // The result reaches observers only through verifyPwdLiveData; there is no return value.
        // The coroutine is cancelled when this ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.verifyUserPayPwd(map, verifyPwdLiveData)
        }
    }
}
