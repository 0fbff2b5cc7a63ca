/*
 * View model on an EsscRepository whose one stream, signLiveData, receives the real-person auth
 * result sent by the perfectUserInfo extension.
 */
package com.fenbetor.ms.module_essc.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_essc.repository.EsscRepository

class VerifySuccViewModel(application: Application) : BaseViewModel<EsscRepository>(application) {

    val signLiveData = StateLiveData<EsscSignData>()
}
