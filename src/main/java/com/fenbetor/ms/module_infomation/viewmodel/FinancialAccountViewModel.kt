package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FinancialAccountViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {

    var sscardInfoData = StateLiveData<SscardInfoBean>()
    var unbindResultData = StateLiveData<BindCardUrlBean>()
    /**
     * 查询金融账户信息
     */
    fun getSscardInfo(map: Map<String, Any?>){
        // Results are posted to sscardInfoData; nothing is returned to the caller.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getSscardBankInfo(map, sscardInfoData)
        }
    }

    fun unbindUserSbBankCard(map: Map<String, Any?>){
        // The unbind outcome goes to unbindResultData. Observers of that field receive only this call's
        // results.
        viewModelScope.launch(Dispatchers.IO) {
            repository.unbindUserSbBankCard(map, unbindResultData)
        }
    }
}
