/*
 * Loads the user's insurance qualification certificates for the card wallet.
 * queryPersonalCertificate starts a coroutine that passes the params and certifyList to
 * UserRepository, and the screen reads the list by observing certifyList.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.CertifyInfo
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 我的卡包
 */
class MyCardViewModel(application: Application) : BaseViewModel<UserRepository>(application)  {

    var certifyList = StateLiveData<List<CertifyInfo>>()

    /**
     * 参保资格认证
     */
    fun queryPersonalCertificate(params: Map<String, Any>) {
        // This uses viewModelScope's main dispatcher, so a request is cancelled along with the
        // ViewModel. Repeated calls share one certifyList.
        viewModelScope.launch {
            queryPersonalCertificateStep(params)
        }
    }

    private suspend fun queryPersonalCertificateStep(params: Map<String, Any>) {
        repository.queryPersonalCertificate(params, certifyList)
    }

}
