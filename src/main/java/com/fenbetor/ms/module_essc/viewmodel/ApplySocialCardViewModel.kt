/*
 * Holds the live data of the social-card application screen, on top of an EsscRepository.
 */
package com.fenbetor.ms.module_essc.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_essc.repository.EsscRepository

class ApplySocialCardViewModel(application: Application) : BaseViewModel<EsscRepository>(application) {

    private val infoLiveData = StateLiveData<Any>()

    /**
     * Public because the perfectUserInfo extension can reach only public members, and it hands
     * this field to the repository.
     */
    val signLiveData = StateLiveData<EsscSignData>()

    private val statusLiveData = StateLiveData<Any>()
}
