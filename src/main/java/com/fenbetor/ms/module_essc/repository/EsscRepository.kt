/*
 * Sends the real-person authentication request: the parameter map is wrapped by
 * ApiParameter.getParameter, passed to a lazily built Retrofit service, and the call is handed
 * with the caller's StateLiveData to the inherited executeResp.
 */
package com.fenbetor.ms.module_essc.repository

import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_essc.api.ApiService
import com.fenbetor.ms.module_essc.bean.EsscSignData

class EsscRepository : BaseRepository() {

    private val service by lazy {
        RetrofitManager.initRetrofit().getService(ApiService::class.java)
    }

    /**
     * 实人认证
     */
    suspend fun updateRealPersonAuth(params: Map<String, Any?>, liveData: StateLiveData<EsscSignData>) =
        executeResp({ service.updateRealPersonAuth(ApiParameter.getParameter(params)) }, liveData)

}
