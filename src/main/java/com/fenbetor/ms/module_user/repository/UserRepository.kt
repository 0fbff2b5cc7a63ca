/*
 * Exposes the user-account calls of the UserApi Retrofit service as suspend functions that feed
 * their results into caller-supplied StateLiveData objects. Every method follows the same path:
 * the caller's map goes through ApiParameter.getParameter, the matching service method is called,
 * and executeResp runs that request and publishes to the given live data. The lazily built service
 * is the only state the methods share. Callers must run these inside a coroutine, and the live
 * data's type parameter fixes the type of response each endpoint delivers; many unrelated
 * endpoints reuse SmsData for that.
 */
package com.fenbetor.ms.module_user.repository

import app.web.api.feature.user.UserApi
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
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

class UserRepository : BaseRepository() {
    /**
     * Lazy creation defers RetrofitManager.initRetrofit until the first request rather than
     * construction, and the default synchronized lazy ensures concurrent coroutines on one
     * repository share a single service instance; separate UserRepository instances each build
     * their own.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(UserApi::class.java) }

    /**
     * The calls return nothing, and their outcome reaches callers only through the live data via
     * executeResp. Parameters are built inside the block, so a failure there goes wherever
     * executeResp sends a failed request.
     */
    suspend fun checkSms(map: Map<String, Any?>, smsData: StateLiveData<SmsData>) {
        // The request is passed as a lambda, not as its result, so executeResp decides when the
        // call runs.
        executeResp({
            val parameter = ApiParameter.getParameter(map)
            service.checkSms(parameter)
        }, smsData)
    }

    /**
     * Same shape as checkSms; only the service method differs, so results land in a
     * StateLiveData<SmsData> as well.
     */
    suspend fun sendSms(map: Map<String, Any?>, smsData: StateLiveData<SmsData>) {
        executeResp({
            val parameter = ApiParameter.getParameter(map)
            service.sendSms(parameter)
        }, smsData)

    }

    /**
     * Differs from sendSms only in the endpoint called; the map is converted the same way.
     */
    suspend fun sendSmsWithToken(map: Map<String, Any?>, smsData: StateLiveData<SmsData>) {
        executeResp({
            val parameter = ApiParameter.getParameter(map)
            service.sendSmsWithToken(parameter)
        }, smsData)
    }


    /**
     * From here on the bodies are expressions, so each method returns whatever executeResp
     * returns, while the three block-bodied methods above return Unit; changing either style
     * changes the method's public return type.
     */
    suspend fun authenticate(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.authenticate(ApiParameter.getParameter(map)) }, liveData)

    suspend fun bindMobile(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.bindMobile(ApiParameter.getParameter(map)) }, liveData)

    suspend fun bindWeChat(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.bindWeChat(ApiParameter.getParameter(map)) }, liveData)

    suspend fun changePwd(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.changePwd(ApiParameter.getParameter(map)) }, liveData)

    suspend fun changeTalentPwd(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.changeTalentPwd(ApiParameter.getParameter(map)) }, liveData)

    /**
     * The only call delivering WechatBindData, so its observer cannot be shared with the
     * SmsData-typed bind and unbind calls.
     */
    suspend fun checkWechaStatus(map: Map<String, Any?>, liveData: StateLiveData<WechatBindData>) =
        executeResp({ service.checkWechaStatus(ApiParameter.getParameter(map)) }, liveData)

    suspend fun deleteAccount(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.deleteAccount(ApiParameter.getParameter(map)) }, liveData)

    suspend fun deviceVerifyByFace(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.deviceVerifyByFace(ApiParameter.getParameter(map)) }, liveData)

    suspend fun feedBack(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.feedBack(ApiParameter.getParameter(map)) }, liveData)

    suspend fun getImgCode(map: Map<String, Any?>, liveData: StateLiveData<ImageCodeData>) =
        executeResp({ service.getImgCode(ApiParameter.getParameter(map)) }, liveData)

    /**
     * Login is the one call typed to LoginData; every other account action in this class uses its
     * own response type or SmsData.
     */
    suspend fun login(map: Map<String, Any?>, liveData: StateLiveData<LoginData>) =
        executeResp({ service.login(ApiParameter.getParameter(map)) }, liveData)

    suspend fun loginOut(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.loginOut(ApiParameter.getParameter(map)) }, liveData)

    /**
     * Like validateAac147, this publishes EsscSignData, a type from the essc module, so both calls
     * can feed the same kind of observer.
     */
    suspend fun perfectUserInfo(map: Map<String, Any?>, liveData: StateLiveData<EsscSignData>) =
        executeResp({ service.perfectUserInfo(ApiParameter.getParameter(map)) }, liveData)

    suspend fun queryFacePhoto(map: Map<String, Any?>, liveData: StateLiveData<FacePhotoData>) =
        executeResp({ service.queryFacePhoto(ApiParameter.getParameter(map)) }, liveData)

    /**
     * The live data carries the whole list from one response, not items one at a time;
     * queryBoundDevices works the same way.
     */
    suspend fun queryPersonalCertificate(map: Map<String, Any?>, liveData: StateLiveData<List<CertifyInfo>>) =
        executeResp({ service.queryPersonalCertificate(ApiParameter.getParameter(map)) }, liveData)

    suspend fun queryBiometricPayment(map: Map<String, Any?>, liveData: StateLiveData<BiometricPaymentData>) =
        executeResp({ service.queryBiometricPayment(ApiParameter.getParameter(map)) }, liveData)

    suspend fun queryBoundDevices(map: Map<String, Any?>, liveData: StateLiveData<List<BoundDeviceData>>) =
        executeResp({ service.queryBoundDevices(ApiParameter.getParameter(map)) }, liveData)

    suspend fun queryVersionInfo(map: Map<String, Any?>, liveData: StateLiveData<VersionInfoData>) =
        executeResp({ service.queryVersionInfo(ApiParameter.getParameter(map)) }, liveData)

    suspend fun register(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.register(ApiParameter.getParameter(map)) }, liveData)

    suspend fun removeBoundDevice(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.removeBoundDevice(ApiParameter.getParameter(map)) }, liveData)

    /**
     * Shares BiometricPaymentData with queryBiometricPayment, so one live data type can show the
     * state after either reading or setting it.
     */
    suspend fun setBiometricPayment(map: Map<String, Any?>, liveData: StateLiveData<BiometricPaymentData>) =
        executeResp({ service.setBiometricPayment(ApiParameter.getParameter(map)) }, liveData)

    suspend fun unBindWeChat(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.unBindWeChat(ApiParameter.getParameter(map)) }, liveData)

    /**
     * Shares FacePhotoData with queryFacePhoto; the upload goes through the same map-to-parameter
     * conversion as every other call here.
     */
    suspend fun uploadFacePhoto(map: Map<String, Any?>, liveData: StateLiveData<FacePhotoData>) =
        executeResp({ service.uploadFacePhoto(ApiParameter.getParameter(map)) }, liveData)

    suspend fun updateAccountInfo(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.updateAccountInfo(ApiParameter.getParameter(map)) }, liveData)

    suspend fun validateAac147(map: Map<String, Any?>, liveData: StateLiveData<EsscSignData>) =
        executeResp({ service.validateAac147(ApiParameter.getParameter(map)) }, liveData)

    /**
     * Like the rest, this supplies no parameters of its own; everything the endpoint receives
     * comes from the caller's map.
     */
    suspend fun verifyGesturePwd(map: Map<String, Any?>, liveData: StateLiveData<SmsData>) =
        executeResp({ service.verifyGesturePwd(ApiParameter.getParameter(map)) }, liveData)

}
