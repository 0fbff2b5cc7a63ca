/*
 * Fetches the home screen's data (banners, version info, menus, news, categories, topics, nearby
 * items, user info, messages) through one Retrofit service interface. Each method wraps its
 * service call in a lambda and hands it, with the caller's StateLiveData, to executeResp from
 * BaseRepository, so the request runs only when executeResp invokes that lambda. All methods share
 * one lazily built service and need no particular call order.
 */
package com.fenbetor.ms.onecard.repository

import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.ApiService
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.onecard.bean.CategoryBean
import com.fenbetor.ms.onecard.bean.MsgListBean
import com.fenbetor.ms.onecard.bean.NearByListBean

/**
 * @Description 首页所调接口
 */
class MainRepository : BaseRepository() {

    /**
     * Built on first use by any method and reused afterwards; Kotlin's default lazy mode
     * synchronizes that first initialization, so initRetrofit runs once per repository even across
     * threads.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(ApiService::class.java) }

    /**
     * Every method passes the caller's map through ApiParameter.getParameter and never hands it to
     * the service as is; the reply goes to the caller's liveData. These are suspend functions, so
     * call them from a coroutine.
     */
    suspend fun queryBanner(params: HashMap<String, Any>, liveData: StateLiveData<List<BannerBean>>) =
        executeResp({ service.queryBanner(ApiParameter.getParameter(params)) }, liveData)

    /**
     * Takes a read-only Map, unlike queryBanner's HashMap, so callers may pass mapOf(...) here, as
     * with queryService and getUserInfo.
     */
    suspend fun queryVersionInfo(params: Map<String, Any>, liveData: StateLiveData<VersionInfoData>) =
        executeResp({ service.queryVersionInfo(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryService(params: Map<String, Any>, liveData: StateLiveData<List<MenuData>>) =
        executeResp({ service.queryService(ApiParameter.getParameter(params)) }, liveData)

    /**
     * On the JVM, Kotlin's HashMap is an alias for java.util.HashMap, so this accepts the same
     * maps as queryBanner.
     */
    suspend fun queryHotService(params: java.util.HashMap<String, Any>, liveData: StateLiveData<List<MenuData>>) =
        executeResp({ service.queryHotService(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryNewsList(params: HashMap<String, Any>, liveData: StateLiveData<NewsBeanX>) =
        executeResp({ service.queryNewsList(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryConvenienceService(params: java.util.HashMap<String, Any>, liveData: StateLiveData<ArrayList<MenuData>>) =
        executeResp({ service.queryConvenienceService(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryCategory(params: HashMap<String, Any>, liveData: StateLiveData<ArrayList<CategoryBean>>) =
        executeResp({ service.queryCategory(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryHotTopic(params: HashMap<String, Any>, liveData: StateLiveData<ArrayList<MenuData>>) =
        executeResp({ service.queryHotTopic(ApiParameter.getParameter(params)) }, liveData)

    suspend fun getAllNearbyInfos(params: HashMap<String, Any>, liveData: StateLiveData<List<NearByListBean>>) =
        executeResp({ service.getAllNearbyInfos(ApiParameter.getParameter(params)) }, liveData)

    /**
     * Being expression-bodied, each method returns whatever executeResp returns; callers that only
     * observe liveData can ignore that value.
     */
    suspend fun getUserInfo(params: Map<String, Any>, liveData: StateLiveData<UserInfoData>) =
        executeResp({ service.getUserInfo(ApiParameter.getParameter(params)) }, liveData)

    suspend fun queryMsgList(params: HashMap<String, Any>, liveData: StateLiveData<MsgListBean>) =
        executeResp({ service.queryMsgList(ApiParameter.getParameter(params)) }, liveData)
}
