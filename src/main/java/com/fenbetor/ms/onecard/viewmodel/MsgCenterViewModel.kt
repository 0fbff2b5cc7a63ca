package com.fenbetor.ms.onecard.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.onecard.bean.MsgListBean
import com.fenbetor.ms.onecard.repository.MainRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * msgList is a public var that holds the message list state; queryMsgList fills it a page at a
 * time.
 */
class MsgCenterViewModel(application: Application) :
    BaseViewModel<MainRepository>(application) {

    var msgList = StateLiveData<MsgListBean>()

    fun queryMsgList(page: Int) {
        val req = hashMapOf<String, Any>("pageNum" to page, "pageSize" to 10)
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryMsgList(req, msgList)
        }
    }
}
