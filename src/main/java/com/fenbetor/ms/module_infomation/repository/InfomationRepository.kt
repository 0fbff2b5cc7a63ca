package com.fenbetor.ms.module_infomation.repository

import app.data.network.infomation.api.InfomationApi
import com.fenbetor.ms.library_framework.base.model.BaseModel
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager

/**
 *
 * 用途：信息模块用到的Model类
 *
 */
class InfomationRepository : BaseModel() {


    //请求实例
    private val service: InfomationApi by lazy {
        // Built on first use rather than when the repository is constructed, so making an
        // InfomationRepository does not call initRetrofit(); that happens on the first request.
        // Kotlin's default lazy is synchronized, so when several coroutines make their first
        // request at once, only one service is created and they all share it. Each repository
        // instance holds its own service. Every method below passes its params through
        // ApiParameter.getParameter before calling this service, so callers hand over plain maps.
        RetrofitManager.initRetrofit().getService(InfomationApi::class.java)
    }

    /**
     * 绑定社保卡实名认证接口
     */
    suspend fun bankRealnameVerify(params: HashMap<String, Any?>) =
        suspend { service.bankRealnameVerify(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 校验短信验证码接口
     */
    suspend fun checkSms(params: Map<String, Any>) =
        suspend { service.checkSms(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 获取社保卡绑定地址
     */
    suspend fun getBindCardUrl(params: HashMap<String, Any?>) =
        suspend { service.getBindCardUrl(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 获取二维码编号
     */
    suspend fun getQrNo(params: HashMap<String, Any?>) =
        suspend { service.getQrNo(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 查询已经绑卡的银行
     */
    suspend fun getSscardBankInfo(params: HashMap<String, Any?>) =
        suspend { service.getSscardBankInfo(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 获取已绑定社保卡信息接口
     */
    suspend fun getSscardInfo(params: HashMap<String, Any?>) =
        suspend { service.getSscardInfo(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 主扫支付接口
     */
    suspend fun mainScanPayment(params: HashMap<String, Any?>) =
        suspend { service.mainScanPayment(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 支付交易接口
     */
    suspend fun paymentTransaction(params: HashMap<String, Any?>) =
        suspend { service.paymentTransaction(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 轮播图查询接口
     */
    suspend fun queryBanner(params: HashMap<String, Any?>) =
        suspend { service.queryBanner(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 查询交易通知记录
     */
    suspend fun queryDealAdviceRecord(params: HashMap<String, Any?>) =
        suspend { service.queryDealAdviceRecord(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 查询理财信息
     */
    suspend fun queryFinancial(params: HashMap<String, Any?>) =
        suspend { service.queryFinancial(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 查询主扫优惠券信息
     */
    suspend fun queryMainScanCouponInfo(params: HashMap<String, Any?>) =
        suspend { service.queryMainScanCouponInfo(ApiParameter.getParameter(params)) }.invoke()

    /**
     *  查询主扫支付结果
     */
    suspend fun queryMainScanOrder(params: HashMap<String, Any?>) =
        suspend { service.queryMainScanOrder(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 获取消息列表
     */
    suspend fun queryNewsList(params: HashMap<String, Any?>) =
        suspend { service.queryNewsList(ApiParameter.getParameter(params)) }.invoke()

    /**
     *  查询本地订单
     */
    suspend fun queryOrderLocal(params: HashMap<String, Any?>) =
        suspend { service.queryOrderLocal(ApiParameter.getParameter(params)) }.invoke()

    /**
     *   查询交易记录
     */
    suspend fun queryTransactionRecord(params: HashMap<String, Any?>) =
        suspend { service.queryTransactionRecord(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 查询用户优惠券通知
     */
    suspend fun queryUserCouponAdvice(params: HashMap<String, Any?>) =
        suspend { service.queryUserCouponAdvice(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 发送短信验证码接口
     */
    suspend fun sendSmsWithToken(params: Map<String, Any>) =
        suspend { service.sendSmsWithToken(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 设置 、重置支付密码 接口
     */
    suspend fun setUserPayPwd(params: HashMap<String, Any?>) =
        suspend { service.setUserPayPwd(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 社保卡解绑定
     */
    suspend fun unbindUserSbBankCard(params: HashMap<String, Any?>) =
        suspend { service.unbindUserSbBankCard(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 校验绑定的银行卡
     */
    suspend fun verifyBindBank(params: HashMap<String, Any?>) =
        suspend { service.verifyBindBank(ApiParameter.getParameter(params)) }.invoke()

    /**
     * 校验支付密码
     */
    suspend fun verifyUserPayPwd(params: HashMap<String, Any?>) =
        suspend { service.verifyUserPayPwd(ApiParameter.getParameter(params)) }.invoke()

}
