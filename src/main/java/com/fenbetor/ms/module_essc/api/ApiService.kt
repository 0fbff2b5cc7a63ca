/*
 * Declares the Retrofit POST endpoints under app/essc, each sending an EncData body. Only
 * updateRealPersonAuth is a suspend call whose reply Retrofit converts to BaseResp<EsscSignData>.
 * The other four return an unexecuted Call<ResponseBody> that the caller must run and parse
 * itself.
 */
package com.fenbetor.ms.module_essc.api

import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.module_essc.bean.EsscSignData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 电子社保卡接口：实人认证，签约状态，打开电子社保卡页面所需的签名。
 */
interface ApiService {

    @POST("app/essc/updateRealPersonAuth")
    suspend fun updateRealPersonAuth(@Body body: EncData): BaseResp<EsscSignData>

    @POST("app/essc/validateEsscSign")
    fun validateEsscSign(@Body body: EncData): Call<ResponseBody>

    @POST("app/essc/getEsscSignature")
    fun getEsscSignature(@Body body: EncData): Call<ResponseBody>

    @POST("app/essc/getRetrySignature")
    fun getRetrySignature(@Body body: EncData): Call<ResponseBody>

    @POST("app/essc/getIndepSignature")
    fun getIndepSignature(@Body body: EncData): Call<ResponseBody>
}
