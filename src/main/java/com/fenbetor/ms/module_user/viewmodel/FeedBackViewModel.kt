/*
 * Collects feedback text in the content field and submits it through the repository, which is
 * handed feedBackResult. commitFeedBack reads content only when it is called, so content must be
 * set first.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 意见反馈
 */
class FeedBackViewModel(application: Application) : BaseViewModel<UserRepository>(application){
    val feedBackResult = StateLiveData<SmsData>()

    /**
     * 反馈内容（与输入框双向绑定）
     */
    var content: String = ""
    fun feedBack(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.feedBack(params,feedBackResult)
        }
    }

    /**
     * Empty content is still sent, because nothing here stops a blank submission.
     */
    fun commitFeedBack() {
        feedBack(mapOf("content" to content))
    }
}
