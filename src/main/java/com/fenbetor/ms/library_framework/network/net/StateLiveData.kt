package com.fenbetor.ms.library_framework.network.net

import androidx.lifecycle.MutableLiveData
import com.fenbetor.ms.library_framework.network.BaseResp

/**
 * The LiveData a repository posts each reply to; observed with an IStateObserver.
 */
open class StateLiveData<T> : MutableLiveData<BaseResp<T>>()
