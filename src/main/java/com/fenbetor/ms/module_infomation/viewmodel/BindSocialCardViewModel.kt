package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import common.user.app.account.session.InfomationSession

import k.a.w

import kotlinx.coroutines.launch

class BindSocialCardViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    val sscardInfo = StateLiveData<SscardInfoBean>()
    val bankRealname = StateLiveData<BankRealnameBean>()
    val bindCardUrl = StateLiveData<BindCardUrlBean>()

    /**
     * 获取卡信息
     * aac002    身份证显证号码    string
     */
    fun getSscardInfo(){
        // The ID number is read from the session at call time; a null value is still put in the
        // map and sent.
        val params = HashMap<String, Any?>()
        params["aac002"] = InfomationSession.sIdCard
        // Unlike the other calls here, this launch takes w.b_3 as its coroutine context instead of
        // the scope's default.
        viewModelScope.launch(w.b_3) {
            repository.getSscardInfo(params, sscardInfo)
        }
    }

    /**
     *	银行实名认证
     */
    fun bankRealnameVerify(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.bankRealnameVerify(params, bankRealname)
        }
    }

    /**
     * 获取绑卡url
     */
    fun getBindCardUrl(params: HashMap<String, Any?>) {
        viewModelScope.launch {
            repository.getBindCardUrl(params, bindCardUrl)
        }
    }

}
