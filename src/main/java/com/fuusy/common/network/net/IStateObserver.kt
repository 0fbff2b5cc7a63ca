package com.fuusy.common.network.net

import android.view.View
import androidx.lifecycle.Observer
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.library_framework.network.DataState

/**
 * Observes a StateLiveData and hands each reply on by its state: data, empty, or error (a refused
 * request arrives as an error carrying the server's message).
 */
abstract class IStateObserver<T>(val view: View?) : Observer<BaseResp<T>> {

    override fun onChanged(value: BaseResp<T>) {
        when (value.dataState) {
            DataState.STATE_SUCCESS -> onDataChange(value.data)
            DataState.STATE_EMPTY -> onDataEmpty()
            DataState.STATE_FAILED -> onError(value.error ?: Exception(value.msg))
            DataState.STATE_ERROR -> onError(value.error)
            else -> {}
        }
    }

    open fun onDataChange(data: T?) {}

    open fun onDataEmpty() {}

    open fun onError(e: Throwable?) {}

    open fun onReload(v: View?) {}
}
