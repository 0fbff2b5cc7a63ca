/*
 * Sends each request of this module to the backend through one InfomationApi service, and every
 * public method follows the same path. The caller's parameter map goes through
 * ApiParameter.getParameter, and the result is used in the matching service call. That call is
 * wrapped in a lambda, which is handed with the caller's StateLiveData to executeResp, inherited
 * from BaseRepository; the call runs only if executeResp invokes the lambda. The StateLiveData
 * type parameter fixes the bean each call yields, and several calls share one bean type, such as
 * BindCardUrlBean. The methods keep no state between calls except the shared lazily created
 * service, so they can be called in any order.
 */
package com.fenbetor.ms.module_infomation.repository

import app.data.network.infomation.api.InfomationApi
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.CouponDataBean
import com.fenbetor.ms.module_infomation.bean.FinancialBean
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.bean.MyCouponBean
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.module_infomation.bean.PayRecordBean
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QrCodeBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.bean.SmsInfoBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean

/**
 *
 * 用途：信息模块用到的Model类
 *
 */
class InfomationRepository : BaseRepository() {


    //请求实例
    private val service: InfomationApi by lazy {
        // Built on first read of service, which happens only inside a lambda passed to
        // executeResp, so constructing the repository never sets up Retrofit. Kotlin's default
        // lazy is synchronized, so two coroutines that make their first request at once still get
        // a single service for this repository instance. Every method reuses that instance
        // afterwards. Each new InfomationRepository runs initRetrofit and getService again on its
        // own first request. If initRetrofit or getService throws, the exception reaches whichever
        // call touched service first, and the next access tries again because lazy does not cache
        // a failed initializer.
        RetrofitManager.initRetrofit().getService(InfomationApi::class.java)
    }

    /**
     * 绑定社保卡实名认证接口
     */
    suspend fun bankRealnameVerify(params: Map<String, Any?>, liveData: StateLiveData<BankRealnameBean>) =
        executeResp({ service.bankRealnameVerify(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 校验短信验证码接口
     */
    suspend fun checkSms(params: Map<String, Any?>, liveData: StateLiveData<SmsInfoBean>) =
        executeResp({ service.checkSms(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 获取社保卡绑定地址
     */
    suspend fun getBindCardUrl(params: Map<String, Any?>, liveData: StateLiveData<BindCardUrlBean>) =
        executeResp({ service.getBindCardUrl(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 获取二维码编号
     */
    suspend fun getQrNo(params: Map<String, Any?>, liveData: StateLiveData<QrCodeBean>) =
        executeResp({ service.getQrNo(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询已经绑卡的银行
     */
    suspend fun getSscardBankInfo(params: Map<String, Any?>, liveData: StateLiveData<SscardInfoBean>) =
        executeResp({ service.getSscardBankInfo(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 获取已绑定社保卡信息接口
     */
    suspend fun getSscardInfo(params: Map<String, Any?>, liveData: StateLiveData<SscardInfoBean>) =
        executeResp({ service.getSscardInfo(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 主扫支付接口
     */
    suspend fun mainScanPayment(params: Map<String, Any?>, liveData: StateLiveData<PayTransactionBean>) =
        executeResp({ service.mainScanPayment(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 支付交易接口
     */
    suspend fun paymentTransaction(params: Map<String, Any?>, liveData: StateLiveData<PayTransactionBean>) =
        executeResp({ service.paymentTransaction(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 轮播图查询接口
     */
    suspend fun queryBanner(params: Map<String, Any?>, liveData: StateLiveData<List<BannerBean>>) =
        executeResp({ service.queryBanner(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询交易通知记录
     */
    suspend fun queryDealAdviceRecord(params: Map<String, Any?>, liveData: StateLiveData<QueryPayResultBean>) =
        executeResp({ service.queryDealAdviceRecord(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询理财信息
     */
    suspend fun queryFinancial(params: Map<String, Any?>, liveData: StateLiveData<ArrayList<FinancialBean>>) =
        executeResp({ service.queryFinancial(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询主扫优惠券信息
     */
    suspend fun queryMainScanCouponInfo(params: Map<String, Any?>, liveData: StateLiveData<ScanPayInfoBean>) =
        executeResp({ service.queryMainScanCouponInfo(ApiParameter.getParameter(params)) }, liveData)

    /**
     *  查询主扫支付结果
     */
    suspend fun queryMainScanOrder(params: Map<String, Any?>, liveData: StateLiveData<ScanPayInfoBean>) =
        executeResp({ service.queryMainScanOrder(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 获取消息列表
     */
    suspend fun queryNewsList(params: Map<String, Any?>, liveData: StateLiveData<NewsBeanX>) =
        executeResp({ service.queryNewsList(ApiParameter.getParameter(params)) }, liveData)

    /**
     *  查询本地订单
     */
    suspend fun queryOrderLocal(params: Map<String, Any?>, liveData: StateLiveData<QueryPayResultBean>) =
        executeResp({ service.queryOrderLocal(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询银行卡可领取的优惠券
     */
    suspend fun queryPreciseCoupon(params: Map<String, Any?>, liveData: StateLiveData<ArrayList<CouponDataBean>>) =
        executeResp({ service.queryPreciseCoupon(ApiParameter.getParameter(params)) }, liveData)

    /**
     *   查询交易记录
     */
    suspend fun queryTransactionRecord(params: Map<String, Any?>, liveData: StateLiveData<PayRecordBean>) =
        executeResp({ service.queryTransactionRecord(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 查询用户优惠券通知
     */
    suspend fun queryUserCouponAdvice(params: Map<String, Any?>, liveData: StateLiveData<MyCouponBean>) =
        executeResp({ service.queryUserCouponAdvice(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 领取优惠券
     */
    suspend fun receivePreciseCoupon(params: Map<String, Any?>, liveData: StateLiveData<CouponDataBean>) =
        executeResp({ service.receivePreciseCoupon(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 发送短信验证码接口
     */
    suspend fun sendSmsWithToken(params: Map<String, Any?>, liveData: StateLiveData<BindCardUrlBean>) =
        executeResp({ service.sendSmsWithToken(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 设置 、重置支付密码 接口
     */
    suspend fun setUserPayPwd(params: Map<String, Any?>, liveData: StateLiveData<BindCardUrlBean>) =
        executeResp({ service.setUserPayPwd(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 社保卡解绑定
     */
    suspend fun unbindUserSbBankCard(params: Map<String, Any?>, liveData: StateLiveData<BindCardUrlBean>) =
        executeResp({ service.unbindUserSbBankCard(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 校验绑定的银行卡
     */
    suspend fun verifyBindBank(params: Map<String, Any?>, liveData: StateLiveData<HasBindBankData>) =
        executeResp({ service.verifyBindBank(ApiParameter.getParameter(params)) }, liveData)

    /**
     * 校验支付密码
     */
    suspend fun verifyUserPayPwd(params: Map<String, Any?>, liveData: StateLiveData<BindCardUrlBean>) =
        executeResp({ service.verifyUserPayPwd(ApiParameter.getParameter(params)) }, liveData)

}
