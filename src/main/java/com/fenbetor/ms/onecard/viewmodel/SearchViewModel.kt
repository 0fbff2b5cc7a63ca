/*
 * Builds a service search query from the key and stored settings, then runs it on the IO
 * dispatcher in viewModelScope; the repository delivers the results into searchResult, which
 * observers watch.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.onecard.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(application: Application) : BaseViewModel<MainRepository>(application) {

    val searchResult = StateLiveData<List<MenuData>>()

    fun search(key: String) {
        val map: MutableMap<String, Any> = HashMap()
        val isElder = Hawk.get("IS_ELDER", false)
        map["name"] = key
        map["serviceShowChannel"] = ResigterChannelEnum.ANDROID.code
        // A missing IS_ELDER flag reads as false, which gives version "1".
        map["version"] = if (isElder) "2" else "1"
        // Without a stored CITY, the default city's code is sent.
        map["orgCode"] = Hawk.get("CITY", AppConstants.defaultCity).code
        viewModelScope.launch(Dispatchers.IO) {
            getRepository().queryService(map, searchResult)
        }
    }

}
