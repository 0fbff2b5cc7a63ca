package com.fenbetor.ms.module_service.repository

import app.module.service.network.api.ServiceApi
import com.fenbetor.ms.library_framework.base.model.BaseModel
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager

/**
 * Every method passes its raw map through ApiParameter.getParameter before calling ServiceApi, so
 * callers supply only the business fields. All are suspend functions and must run inside a
 * coroutine. loginOut alone accepts any Map; the rest require a HashMap.
 */
class ServiceRepository : BaseModel() {

    /**
     * Built on first use, not when the repository is constructed. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create the service only once per repository
     * instance.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(ServiceApi::class.java) }


    /**
     * 首页服务商品
     */
    suspend fun queryService( params: HashMap<String, Any>) =
        service.queryService(ApiParameter.getParameter(params))

    suspend fun recordPurMouTalentUserInfo( params: HashMap<String, Any>) =
        service.recordPurMouTalentUserInfo(ApiParameter.getParameter(params))

    /**
     * 人才节产品详情服务
     */
    suspend fun queryPurMouTalentActivityRecord( params: HashMap<String, Any>) =
        service.queryPurMouTalentActivityRecord(ApiParameter.getParameter(params))

    /**
     * 查询证书
     */
    suspend fun queryCertificate( params: HashMap<String, Any>) =
        service.queryCertificate(ApiParameter.getParameter(params))

    /**
     * 获取证书是否生效
     */
    suspend fun verifyRealCard( params: HashMap<String, Any>) =
        service.verifyRealCard(ApiParameter.getParameter(params))

    /**
     * 横幅列表
     */
    suspend fun queryActivityInfos( params: HashMap<String, Any>) =
        service.queryActivityInfos(ApiParameter.getParameter(params))

    /**
     * 按使用场景查询
     */
    suspend fun queryApplicationScenario( params: HashMap<String, Any>) =
        service.queryApplicationScenario(ApiParameter.getParameter(params))

    /**
     * 热销商品接口
     */
    suspend fun queryHotService( params: HashMap<String, Any>) =
        service.queryHotService(ApiParameter.getParameter(params))

    /**
     * 去结算接口
     */
    suspend fun sendToConfirm( params: HashMap<String, Any>) =
        service.sendToConfirm(ApiParameter.getParameter(params))

    /**
     * 确认订单
     */
    suspend fun chargeConfirm( params: HashMap<String, Any>) =
        service.chargeConfirm(ApiParameter.getParameter(params))

    /**
     * 实名认证
     */
    suspend fun userVerify( params: HashMap<String, Any>) =
        service.userVerify(ApiParameter.getParameter(params))

    /**
     * 退出
     */
    suspend fun loginOut( params: Map<String, Any>) =
        service.loginOut(ApiParameter.getParameter(params))

    /**
     * 是否可以多次下单接口
     */
    suspend fun queryHasVerify( params: HashMap<String, Any>) =
        service.queryHasVerify(ApiParameter.getParameter(params))
}
