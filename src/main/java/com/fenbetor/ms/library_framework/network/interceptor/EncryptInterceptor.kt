package com.fenbetor.ms.library_framework.network.interceptor

import com.fenbetor.ms.library_framework.bean.EncryptData
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The replies' half of the API encryption (requests are encrypted by ApiParameter): a reply
 * {"encData": ...} is handed on as the plain JSON it carries.
 */
class EncryptInterceptor : Interceptor {
    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body() ?: return response
        val text = body.string()
        val encData = try {
            gson.fromJson(text, EncryptData::class.java)?.encData
        } catch (e: Exception) {
            null
        }
        val plain = if (encData.isNullOrEmpty()) text else CryptoUtils.decrypt(encData)
        return response.newBuilder().body(ResponseBody.create(body.contentType(), plain)).build()
    }
}
