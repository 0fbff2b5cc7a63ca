/*
 * Runs a real-card verification request and publishes its outcome in scanResult for the screen to
 * observe.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompareViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {
    val scanResult = StateLiveData<ScanResultBean>()

    /**
     * params goes to the repository as is, with no keys added. The call runs on Dispatchers.IO in
     * viewModelScope and is cancelled when the view model is cleared.
     */
    fun verifyRealCard(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.verifyRealCard(params, scanResult)
        }
    }
}
