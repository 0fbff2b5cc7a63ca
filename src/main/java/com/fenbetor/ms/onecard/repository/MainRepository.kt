package com.fenbetor.ms.onecard.repository

import app.core.network.api.service.ApiService
import com.fenbetor.ms.library_framework.base.model.BaseModel
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager

/**
 * @Description 首页所调接口
 */
class MainRepository : BaseModel() {

    /**
     * Built on first use, not when the repository is constructed, then reused by every call.
     * Kotlin's default lazy is synchronized, so concurrent first calls create the service only
     * once.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(ApiService::class.java) }

    /**
     * Every method passes the caller's map through ApiParameter.getParameter and never hands it to
     * the service as is. These are suspend functions, so call them from a coroutine.
     */
    suspend fun queryBanner(params: HashMap<String, Any>) =
        service.queryBanner(ApiParameter.getParameter(params))

    suspend fun queryVersionInfo(params: Map<String, Any>) =
        service.queryVersionInfo(ApiParameter.getParameter(params))

    suspend fun queryService(params: Map<String, Any>) =
        service.queryService(ApiParameter.getParameter(params))

    suspend fun queryHotService(params: java.util.HashMap<String, Any>) =
        service.queryHotService(ApiParameter.getParameter(params))

    suspend fun queryNewsList(params: HashMap<String, Any>) =
        service.queryNewsList(ApiParameter.getParameter(params))

    suspend fun queryConvenienceService(params: java.util.HashMap<String, Any>) =
        service.queryConvenienceService(ApiParameter.getParameter(params))

    suspend fun queryCategory(params: HashMap<String, Any>) =
        service.queryCategory(ApiParameter.getParameter(params))

    suspend fun queryHotTopic(params: HashMap<String, Any>) =
        service.queryHotTopic(ApiParameter.getParameter(params))

    suspend fun getAllNearbyInfos(params: HashMap<String, Any>) =
        service.getAllNearbyInfos(ApiParameter.getParameter(params))

    suspend fun getUserInfo(params: Map<String, Any>) =
        service.getUserInfo(ApiParameter.getParameter(params))
}
