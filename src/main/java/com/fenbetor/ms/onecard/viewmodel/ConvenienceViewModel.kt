/*
 * Fetches convenience services: queryHotService starts a coroutine on the IO dispatcher in
 * viewModelScope and hands the caller's parameters, together with hotServices, to the repository
 * as the destination holder, so observers read the results from hotServices.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.onecard.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConvenienceViewModel(application: Application) :
    BaseViewModel<MainRepository>(application) {
    val hotServices = StateLiveData<ArrayList<MenuData>>()

    fun queryHotService(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryConvenienceService(params, hotServices)
        }
    }
}
