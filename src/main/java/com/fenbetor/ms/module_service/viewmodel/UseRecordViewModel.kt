/*
 * Calls the same repository record query as the talent verify screen, but always with date type
 * "1" and filtered by the session's id card number instead of a creator id; results arrive through
 * recordLiveData.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UseRecordViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {

    val recordLiveData = StateLiveData<TalentRecordBean>()

    fun queryRecord(date: String) {
        val paramPhone = HashMap<String, Any>()
        paramPhone["date"] = date
        paramPhone["dateType"] = "1"
        paramPhone["idCard"] = UserSession.getIdCard()

        // Runs on the IO dispatcher inside viewModelScope, so it stops when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryPurMouTalentActivityRecord(paramPhone, recordLiveData)
        }
    }
}
