/*
 * Queries transaction records for a date and a type. The method builds the request map, adds the
 * current user's id, and lets the repository post the result into payRecords from an IO coroutine.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.PayRecordBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 交易记录
 */
class TransactionRecordViewModel(application: Application):BaseViewModel<InfomationRepository>(application) {

    val payRecords = StateLiveData<PayRecordBean>()
    fun queryTransactionRecord(date:String,type:String){
        var params = hashMapOf<String,Any>()
        // When signed out (no ACCESS_TOKEN), userId is sent as "" without reading USER_INFO, so
        // the request is still sent.
        params.put("userId",if (TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) "" else Hawk.get<UserInfoData>("USER_INFO").userId)
        params.put("date",date)
        params.put("type",type)

        // Each call launches a new coroutine, and overlapping calls all write to the same
        // payRecords.
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryTransactionRecord(params, payRecords)
        }
    }

}
