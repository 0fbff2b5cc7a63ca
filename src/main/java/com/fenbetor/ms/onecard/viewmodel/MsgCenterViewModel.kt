package com.fenbetor.ms.onecard.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.onecard.bean.MsgListBean
import com.fenbetor.ms.onecard.repository.MainRepository

/**
 * This class declares no request method of its own. msgList is a public var that holds the message
 * list state.
 */
class MsgCenterViewModel(application: Application) :
    BaseViewModel<MainRepository>(application) {

    var msgList = StateLiveData<MsgListBean>()
}
