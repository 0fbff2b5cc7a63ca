/*
 * Exposes two service lookups as observable state: each query starts a coroutine in viewModelScope
 * and passes the caller's parameters plus one StateLiveData to the shared repository.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.bean.ServerMenuData
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.launch

class ServiceViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {

    var services = StateLiveData<List<ServerMenuData>>()
    var hotServices = StateLiveData<List<MenuData>>()

    /**
     * 服务配置查询
     */
    fun queryService(params: HashMap<String, Any>) {
        // Cancelled when the ViewModel is cleared; calls are not queued, so repeats each start a
        // request aimed at the same LiveData.
        viewModelScope.launch {
            repository.queryService(params, services)
        }
    }

    /**
     * 热门服务查询
     */
    fun queryHotService(params: HashMap<String, Any>) {
        viewModelScope.launch {
            repository.queryHotService(params, hotServices)
        }
    }
}
