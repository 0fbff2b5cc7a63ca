package com.fenbetor.ms.module_essc.repository

import com.fenbetor.ms.library_framework.base.model.BaseModel
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import app.core.shared.essc.api.ApiService

class EsscRepository : BaseModel() {

    /**
     * Built on first use, so Retrofit is only set up once a request is made.
     */
    private val service by lazy {
        RetrofitManager.initRetrofit().getService(ApiService::class.java)
    }

    /**
     * 实人认证
     */
    suspend fun updateRealPersonAuth(params: Map<String, Any>) = service.updateRealPersonAuth(ApiParameter.getParameter(params))

}
