/*
 * Drives bank card verification through the shared repository. Each method starts a coroutine in
 * viewModelScope, which ties the work to the view model's lifetime. It passes its parameters, with
 * one of the three StateLiveData fields, to a repository call, and screens observe those fields
 * for the outcome. No method waits for or checks another, so this class accepts any order of
 * calls.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SmsInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.launch

class BankVerifyViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    val bindCardUrl = StateLiveData<BindCardUrlBean>()
    val smsInfo = StateLiveData<SmsInfoBean>()

    //银行实名认证返回信息
    val bankRealname = StateLiveData<BankRealnameBean>()

    fun sendSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.sendSmsWithToken(params, bindCardUrl)
        }
    }

    fun checkSms(params: Map<String, Any?>) {
        viewModelScope.launch {
            repository.checkSms(params, smsInfo)
        }
    }

    /**
     * 银行实名认证
     */
    fun bankRealnameVerify(cardNo: String, certNo: String, phoneNo: String, name: String) {
        // Builds the request from the four arguments under the keys cardNo, certNo, phoneNo and
        // name.
        val params = hashMapOf<String, Any?>("cardNo" to cardNo, "certNo" to certNo, "phoneNo" to phoneNo, "name" to name)
        viewModelScope.launch {
            repository.bankRealnameVerify(params, bankRealname)
        }
    }

}
