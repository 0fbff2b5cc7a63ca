package com.fenbetor.ms.module_user.repository

import app.web.api.feature.user.UserApi
import com.fenbetor.ms.library_framework.base.model.BaseModel
import com.fenbetor.ms.library_framework.network.ApiParameter
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.SmsData

class UserRepository : BaseModel() {
    /**
     * Built on first access, not when the repository is created. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one service instance.
     */
    private val service by lazy { RetrofitManager.initRetrofit().getService(UserApi::class.java) }

    /**
     * The SMS calls return nothing, and their outcome reaches callers only through smsData via
     * launchFlow. Parameters are built inside the block, so a failure there goes wherever
     * launchFlow sends a failed request.
     */
    suspend fun checkSms(map: MutableMap<String, Any>, smsData: StateLiveData<SmsData>) {
        launchFlow({
            val parameter = ApiParameter.getParameter(map)
            service.checkSms(parameter)
        }, smsData)
    }

    suspend fun sendSms(map: MutableMap<String, Any>, smsData: StateLiveData<SmsData>) {
        launchFlow({
            val parameter = ApiParameter.getParameter(map)
            service.sendSms(parameter)
        }, smsData)

    }

    suspend fun sendSmsWithToken(map: MutableMap<String, Any>, smsData: StateLiveData<SmsData>) {
        launchFlow({
            val parameter = ApiParameter.getParameter(map)
            service.sendSmsWithToken(parameter)
        }, smsData)
    }


    /**
     * From here on, each call returns the service result directly with no launchFlow wrapping. Any
     * exception from parameter building or the request propagates to the caller's coroutine.
     */
    suspend fun authenticate(map: MutableMap<String, Any>) =
        service.authenticate(ApiParameter.getParameter(map))

    suspend fun bindMobile(map: MutableMap<String, Any>) =
        service.bindMobile(ApiParameter.getParameter(map))

    suspend fun bindWeChat(map: MutableMap<String, Any>) =
        service.bindWeChat(ApiParameter.getParameter(map))

    suspend fun changePwd(map: MutableMap<String, Any>) =
        service.changePwd(ApiParameter.getParameter(map))

    suspend fun changeTalentPwd(map: MutableMap<String, Any>) =
        service.changeTalentPwd(ApiParameter.getParameter(map))

    suspend fun checkWechaStatus(map: MutableMap<String, Any>) =
        service.checkWechaStatus(ApiParameter.getParameter(map))

    suspend fun deleteAccount(map: MutableMap<String, Any>) =
        service.deleteAccount(ApiParameter.getParameter(map))

    suspend fun deviceVerifyByFace(map: MutableMap<String, Any>) =
        service.deviceVerifyByFace(ApiParameter.getParameter(map))

    suspend fun feedBack(map: MutableMap<String, Any>) =
        service.feedBack(ApiParameter.getParameter(map))

    suspend fun getImgCode(map: MutableMap<String, Any>) =
        service.getImgCode(ApiParameter.getParameter(map))

    suspend fun login(map: MutableMap<String, Any>) = service.login(ApiParameter.getParameter(map))

    suspend fun loginOut(map: MutableMap<String, Any>) =
        service.loginOut(ApiParameter.getParameter(map))

    suspend fun perfectUserInfo(map: MutableMap<String, Any>) =
        service.perfectUserInfo(ApiParameter.getParameter(map))

    suspend fun queryPersonalCertificate(map: MutableMap<String, Any>) =
        service.queryPersonalCertificate(ApiParameter.getParameter(map))

    suspend fun queryVersionInfo(map: MutableMap<String, Any>) =
        service.queryVersionInfo(ApiParameter.getParameter(map))

    suspend fun register(map: MutableMap<String, Any>) =
        service.register(ApiParameter.getParameter(map))

    suspend fun unBindWeChat(map: MutableMap<String, Any>) =
        service.unBindWeChat(ApiParameter.getParameter(map))

    suspend fun updateAccountInfo(map: MutableMap<String, Any>) =
        service.updateAccountInfo(ApiParameter.getParameter(map))

    suspend fun validateAac147(map: MutableMap<String, Any>) =
        service.validateAac147(ApiParameter.getParameter(map))

    suspend fun verifyGesturePwd(map: MutableMap<String, Any>) =
        service.verifyGesturePwd(ApiParameter.getParameter(map))

}
