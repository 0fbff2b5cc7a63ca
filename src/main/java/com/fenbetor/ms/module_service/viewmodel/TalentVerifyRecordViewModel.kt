/*
 * Builds a query for talent activity records by date and date type, tagged with the logged-in
 * user's id when Hawk holds an access token, and passes it to the repository, which reports into
 * recordLiveData.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalentVerifyRecordViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {

    val recordLiveData = StateLiveData<TalentRecordBean>()

    fun queryRecord(date: String, dateType: String) {
        val paramPhone = HashMap<String, Any>()
        paramPhone["date"] = date
        paramPhone["dateType"] = dateType
        // The creator is only known while a user is logged in
        paramPhone["createBy"] =if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))Hawk.get<UserInfoData>("USER_INFO").userId else ""

        // Launched in viewModelScope on the IO dispatcher, so the request runs off the main thread
        // and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryPurMouTalentActivityRecord(paramPhone, recordLiveData)
        }
    }
}
