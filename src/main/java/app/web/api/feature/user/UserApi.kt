/*
 * Declares the account endpoints as suspending Retrofit POSTs, each sending one EncData body and
 * answering with BaseResp. Many calls that only report an outcome reuse SmsData as their reply
 * type, while calls with a real payload have their own bean. All paths sit under app/user except
 * queryVersionInfo.
 */
package app.web.api.feature.user

import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_user.bean.BiometricPaymentData
import com.fenbetor.ms.module_user.bean.BoundDeviceData
import com.fenbetor.ms.module_user.bean.CertifyInfo
import com.fenbetor.ms.module_user.bean.FacePhotoData
import com.fenbetor.ms.module_user.bean.ImageCodeData
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.module_user.bean.WechatBindData
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The account API (UserRepository); each body is ApiParameter.getParameter(params).
 */
interface UserApi {
    /**
     * authenticate returns SmsData, the same type as the plain outcome replies.
     */
    @POST("app/user/authenticate")
    suspend fun authenticate(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/bindMobile")
    suspend fun bindMobile(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/bindWeChat")
    suspend fun bindWeChat(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/changePwd")
    suspend fun changePwd(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/changeTalentPwd")
    suspend fun changeTalentPwd(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/checkSms")
    suspend fun checkSms(@Body body: EncData): BaseResp<SmsData>

    /**
     * Only this call answers with WechatBindData; bindWeChat and unBindWeChat answer with SmsData.
     */
    @POST("app/user/checkWechaStatus")
    suspend fun checkWechaStatus(@Body body: EncData): BaseResp<WechatBindData>

    @POST("app/user/deleteAccount")
    suspend fun deleteAccount(@Body body: EncData): BaseResp<SmsData>

    /**
     * deviceVerifyByFace and verifyGesturePwd both answer with SmsData and have no reply type of
     * their own.
     */
    @POST("app/user/deviceVerifyByFace")
    suspend fun deviceVerifyByFace(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/feedBack")
    suspend fun feedBack(@Body body: EncData): BaseResp<SmsData>

    /**
     * Only getImgCode answers with ImageCodeData.
     */
    @POST("app/user/getImgCode")
    suspend fun getImgCode(@Body body: EncData): BaseResp<ImageCodeData>

    /**
     * This is the only call whose reply is LoginData, so callers take the login result from it.
     */
    @POST("app/user/login")
    suspend fun login(@Body body: EncData): BaseResp<LoginData>

    /**
     * Same path as ServiceApi.loginOut, but the reply is read as SmsData here.
     */
    @POST("app/user/loginOut")
    suspend fun loginOut(@Body body: EncData): BaseResp<SmsData>

    /**
     * This call and validateAac147 both answer with EsscSignData.
     */
    @POST("app/user/perfectUserInfo")
    suspend fun perfectUserInfo(@Body body: EncData): BaseResp<EsscSignData>

    /**
     * Shares FacePhotoData with uploadFacePhoto, so the upload reply can be read like a query.
     */
    @POST("app/user/queryFacePhoto")
    suspend fun queryFacePhoto(@Body body: EncData): BaseResp<FacePhotoData>

    /**
     * Returns a list of CertifyInfo rather than one record.
     */
    @POST("app/user/queryPersonalCertificate")
    suspend fun queryPersonalCertificate(@Body body: EncData): BaseResp<List<CertifyInfo>>

    /**
     * This call and setBiometricPayment share BiometricPaymentData as their reply type.
     */
    @POST("app/user/queryBiometricPayment")
    suspend fun queryBiometricPayment(@Body body: EncData): BaseResp<BiometricPaymentData>

    /**
     * Returns a list of BoundDeviceData, while removeBoundDevice answers only with SmsData.
     */
    @POST("app/user/queryBoundDevices")
    suspend fun queryBoundDevices(@Body body: EncData): BaseResp<List<BoundDeviceData>>

    @POST("app/version/queryVersionInfo")
    suspend fun queryVersionInfo(@Body body: EncData): BaseResp<VersionInfoData>

    @POST("app/user/register")
    suspend fun register(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/removeBoundDevice")
    suspend fun removeBoundDevice(@Body body: EncData): BaseResp<SmsData>

    /**
     * sendSms and sendSmsWithToken post to separate paths but share the SmsData reply.
     */
    @POST("app/user/sendSms")
    suspend fun sendSms(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/sendSmsWithToken")
    suspend fun sendSmsWithToken(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/setBiometricPayment")
    suspend fun setBiometricPayment(@Body body: EncData): BaseResp<BiometricPaymentData>

    @POST("app/user/unBindWeChat")
    suspend fun unBindWeChat(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/uploadFacePhoto")
    suspend fun uploadFacePhoto(@Body body: EncData): BaseResp<FacePhotoData>

    @POST("app/user/updateAccountInfo")
    suspend fun updateAccountInfo(@Body body: EncData): BaseResp<SmsData>

    @POST("app/user/validateAac147")
    suspend fun validateAac147(@Body body: EncData): BaseResp<EsscSignData>

    @POST("app/user/verifyGesturePwd")
    suspend fun verifyGesturePwd(@Body body: EncData): BaseResp<SmsData>
}
