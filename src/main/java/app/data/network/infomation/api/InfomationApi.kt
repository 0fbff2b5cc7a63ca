/*
 * A Retrofit interface in which each call POSTs an EncData body to a path under app/info/. It
 * suspends until the reply is parsed into a BaseResp wrapping the typed data, so it must be called
 * from a coroutine.
 */
package app.data.network.infomation.api

import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.network.BaseResp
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The API of payments and information (InfomationRepository); each body is
 * ApiParameter.getParameter(params).
 */
interface InfomationApi {
    /**
     * Paths are relative, with no leading slash, so Retrofit appends them to the base URL's path;
     * a leading slash would drop any path segment of the base URL.
     */
    @POST("app/info/bankRealnameVerify")
    suspend fun bankRealnameVerify(@Body body: EncData): BaseResp<BankRealnameBean>

    @POST("app/info/checkSms")
    suspend fun checkSms(@Body body: EncData): BaseResp<SmsInfoBean>

    /**
     * getBindCardUrl, sendSmsWithToken, setUserPayPwd, unbindUserSbBankCard and verifyUserPayPwd
     * all parse their data as BindCardUrlBean, so a change to that bean touches all five.
     */
    @POST("app/info/getBindCardUrl")
    suspend fun getBindCardUrl(@Body body: EncData): BaseResp<BindCardUrlBean>

    @POST("app/info/getQrNo")
    suspend fun getQrNo(@Body body: EncData): BaseResp<QrCodeBean>

    /**
     * Shares SscardInfoBean with getSscardInfo.
     */
    @POST("app/info/getSscardBankInfo")
    suspend fun getSscardBankInfo(@Body body: EncData): BaseResp<SscardInfoBean>

    @POST("app/info/getSscardInfo")
    suspend fun getSscardInfo(@Body body: EncData): BaseResp<SscardInfoBean>

    /**
     * Shares PayTransactionBean with paymentTransaction.
     */
    @POST("app/info/mainScanPayment")
    suspend fun mainScanPayment(@Body body: EncData): BaseResp<PayTransactionBean>

    @POST("app/info/paymentTransaction")
    suspend fun paymentTransaction(@Body body: EncData): BaseResp<PayTransactionBean>

    /**
     * The data is read as a JSON array of BannerBean, not as a single object.
     */
    @POST("app/info/queryBanner")
    suspend fun queryBanner(@Body body: EncData): BaseResp<List<BannerBean>>

    /**
     * Shares QueryPayResultBean with queryOrderLocal.
     */
    @POST("app/info/queryDealAdviceRecord")
    suspend fun queryDealAdviceRecord(@Body body: EncData): BaseResp<QueryPayResultBean>

    @POST("app/info/queryFinancial")
    suspend fun queryFinancial(@Body body: EncData): BaseResp<ArrayList<FinancialBean>>

    /**
     * Shares ScanPayInfoBean with queryMainScanOrder.
     */
    @POST("app/info/queryMainScanCouponInfo")
    suspend fun queryMainScanCouponInfo(@Body body: EncData): BaseResp<ScanPayInfoBean>

    @POST("app/info/queryMainScanOrder")
    suspend fun queryMainScanOrder(@Body body: EncData): BaseResp<ScanPayInfoBean>

    @POST("app/info/queryNewsList")
    suspend fun queryNewsList(@Body body: EncData): BaseResp<NewsBeanX>

    @POST("app/info/queryOrderLocal")
    suspend fun queryOrderLocal(@Body body: EncData): BaseResp<QueryPayResultBean>

    /**
     * Returns a list of CouponDataBean, while receivePreciseCoupon returns a single one of the
     * same type.
     */
    @POST("app/info/queryPreciseCoupon")
    suspend fun queryPreciseCoupon(@Body body: EncData): BaseResp<ArrayList<CouponDataBean>>

    @POST("app/info/queryTransactionRecord")
    suspend fun queryTransactionRecord(@Body body: EncData): BaseResp<PayRecordBean>

    @POST("app/info/queryUserCouponAdvice")
    suspend fun queryUserCouponAdvice(@Body body: EncData): BaseResp<MyCouponBean>

    @POST("app/info/receivePreciseCoupon")
    suspend fun receivePreciseCoupon(@Body body: EncData): BaseResp<CouponDataBean>

    @POST("app/info/sendSmsWithToken")
    suspend fun sendSmsWithToken(@Body body: EncData): BaseResp<BindCardUrlBean>

    @POST("app/info/setUserPayPwd")
    suspend fun setUserPayPwd(@Body body: EncData): BaseResp<BindCardUrlBean>

    @POST("app/info/unbindUserSbBankCard")
    suspend fun unbindUserSbBankCard(@Body body: EncData): BaseResp<BindCardUrlBean>

    @POST("app/info/verifyBindBank")
    suspend fun verifyBindBank(@Body body: EncData): BaseResp<HasBindBankData>

    @POST("app/info/verifyUserPayPwd")
    suspend fun verifyUserPayPwd(@Body body: EncData): BaseResp<BindCardUrlBean>
}
