/*
 * Runs a suspend call that returns a BaseResp, labels the response with a DataState, and posts it
 * once per call to the given StateLiveData from the finally block, whether the call succeeds,
 * fails or throws.
 */
package com.fenbetor.ms.library_framework.base

import com.fenbetor.ms.library_framework.network.ApiService
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.library_framework.network.DataState
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData

open class BaseRepository {

    // Private: a repository that extends this one declares its own service.
    private val service: ApiService by lazy {
        RetrofitManager.initRetrofit().getService(ApiService::class.java)
    }

    suspend fun <T> executeResp(
        block: suspend () -> BaseResp<T>,
        liveData: StateLiveData<T>
    ) {
        // Made before the try so the catch block has a response to mark as error when block throws
        // before returning one.
        var resp: BaseResp<T> = BaseResp()

        try {
            resp.dataState = DataState.STATE_LOADING
            resp = block()
            if (resp.code == 0) {
                resp.data?.let {
                    // Only list payloads are checked for emptiness: code 0 with an empty list
                    // gives STATE_EMPTY, and code 0 with any other non-null value gives
                    // STATE_SUCCESS.
                    if (it is List<*>) {
                        if (it.isEmpty()) {
                            resp.dataState = DataState.STATE_EMPTY
                        } else {
                            resp.dataState = DataState.STATE_SUCCESS
                        }
                    } else {
                        resp.dataState = DataState.STATE_SUCCESS
                    }
                } ?: run {
                    resp.dataState = DataState.STATE_EMPTY
                }
            } else {
                resp.dataState = DataState.STATE_FAILED
            }
        } catch (e: Exception) {
            resp.dataState = DataState.STATE_ERROR
            resp.error = e
        } finally {
            liveData.postValue(resp)
        }
    }
}
