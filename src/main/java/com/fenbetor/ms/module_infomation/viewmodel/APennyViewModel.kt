/*
 * Runs a bank-binding check: verifyBindBank launches a coroutine in viewModelScope that hands the
 * caller's parameter map and bindBankResult to the repository.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.launch

class APennyViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    /**
     * No code in this class sets it directly; it is only passed to the repository call.
     */
    val bindBankResult = StateLiveData<HasBindBankData>()

    fun verifyBindBank(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.verifyBindBank(params, bindBankResult)
        }
    }
}
