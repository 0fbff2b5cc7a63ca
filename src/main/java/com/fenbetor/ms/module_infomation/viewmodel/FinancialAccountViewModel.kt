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

    var sscardInfo = StateLiveData<SscardInfoBean>()
    var bindCardUrl = StateLiveData<BindCardUrlBean>()
    /**
     * 查询金融账户信息
     */
    fun getSscardInfo(map: HashMap<String, Any>){
        // Results are posted to sscardInfo; nothing is returned to the caller.
        viewModelScope.launch(Dispatchers.IO) {
            h().getSscardBankInfo(map, sscardInfo)
        }
    }

    fun unbindUserSbBankCard(map: HashMap<String, Any>){
        // The unbind outcome goes to bindCardUrl. Observers of that field receive only this call's
        // results.
        viewModelScope.launch(Dispatchers.IO) {
            h().unbindUserSbBankCard(map, bindCardUrl)
        }
    }
}
