/*
 * Gives the service module's screens one suspend call per backend endpoint, each returning its
 * reply into a StateLiveData typed for that endpoint. All methods share one lazily built
 * ServiceApi proxy. Each method wraps its request in a lambda and passes it to executeResp from
 * BaseRepository, so executeResp decides when the request runs and what reaches the liveData. The
 * lambda captures the caller's params and the shared proxy. No call depends on another, so they
 * may be issued in any order. Network and conversion failures are left to executeResp, since no
 * method here catches anything.
 */
package com.fenbetor.ms.module_service.repository

import app.module.service.network.api.ServiceApi
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.bean.SceneInfo
import com.fenbetor.ms.module_service.bean.ServerMenuData
import com.fenbetor.ms.module_service.bean.TeacherBean

/**
 * Every method passes its raw map through ApiParameter.getParameter before calling ServiceApi, so
 * callers supply only the business fields, and posts the reply to the caller's liveData. All are
 * suspend functions and must run inside a coroutine. loginOut alone accepts any Map; the rest
 * require a HashMap.
 */
class ServiceRepository : BaseRepository() {

    /**
     * by lazy defers building the Retrofit proxy until a request lambda first reads it, so
     * constructing a ServiceRepository does no network setup. The default lazy mode is
     * synchronized, so concurrent first calls from several coroutines still produce a single proxy
     * per repository instance. Two repository instances each call initRetrofit and getService
     * separately, and whether they end up sharing anything depends on RetrofitManager. The proxy
     * is the only state the methods share, and it never changes after it is first built.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(ServiceApi::class.java) }


    /**
     * 首页服务商品
     */
    suspend fun queryService( params: HashMap<String, Any>, liveData: StateLiveData<List<ServerMenuData>>) =
        executeResp({ service.queryService(ApiParameter.getParameter(params)) }, liveData)

    /**
     * Takes the same StateLiveData<ScanResultBean> type as verifyRealCard, so one observed object
     * can receive the reply from either endpoint. A screen that passes the same instance to both
     * cannot tell from the type alone which call produced a given value.
     */
    suspend fun recordPurMouTalentUserInfo( params: HashMap<String, Any>, liveData: StateLiveData<ScanResultBean>) =
        executeResp({ service.recordPurMouTalentUserInfo(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 人才节产品详情服务
     */
    suspend fun queryPurMouTalentActivityRecord( params: HashMap<String, Any>, liveData: StateLiveData<TalentRecordBean>) =
        executeResp({ service.queryPurMouTalentActivityRecord(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询证书
     */
    suspend fun queryCertificate( params: HashMap<String, Any>, liveData: StateLiveData<TeacherBean>) =
        executeResp({ service.queryCertificate(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 获取证书是否生效
     */
    suspend fun verifyRealCard( params: HashMap<String, Any>, liveData: StateLiveData<ScanResultBean>) =
        executeResp({ service.verifyRealCard(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 横幅列表
     */
    suspend fun queryActivityInfos( params: HashMap<String, Any>, liveData: StateLiveData<SceneInfo>) =
        executeResp({ service.queryActivityInfos(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 按使用场景查询
     */
    suspend fun queryApplicationScenario( params: HashMap<String, Any>, liveData: StateLiveData<ArrayList<RightsData>>) =
        executeResp({ service.queryApplicationScenario(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 热销商品接口
     */
    suspend fun queryHotService( params: HashMap<String, Any>, liveData: StateLiveData<List<MenuData>>) =
        executeResp({ service.queryHotService(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 去结算接口
     */
    suspend fun sendToConfirm( params: HashMap<String, Any>, liveData: StateLiveData<EmptyBean>) =
        executeResp({ service.sendToConfirm(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 确认订单
     */
    suspend fun chargeConfirm( params: HashMap<String, Any>, liveData: StateLiveData<EmptyBean>) =
        executeResp({ service.chargeConfirm(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 实名认证
     */
    suspend fun userVerify( params: HashMap<String, Any>, liveData: StateLiveData<QueryVerifyBean>) =
        executeResp({ service.userVerify(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 退出
     */
    suspend fun loginOut( params: Map<String, Any>, liveData: StateLiveData<EmptyBean>) =
        executeResp({ service.loginOut(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 是否可以多次下单接口
     */
    suspend fun queryHasVerify( params: HashMap<String, Any>, liveData: StateLiveData<QueryVerifyBean>) =
        executeResp({ service.queryHasVerify(ApiParameter.getParameter(params)) }, liveData)
}
