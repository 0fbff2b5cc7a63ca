/*
 * Holds recordInfo, an untyped StateLiveData for screens to observe; the class itself defines no
 * method that fills it.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class BusRecordViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    val recordInfo = StateLiveData<Any>()

}
