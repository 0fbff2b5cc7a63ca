package com.fenbetor.ms.library_framework.network.interceptor

import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common headers to every request: the given ones, and the login token when there is one.
 */
class BaseInterceptor(private val headers: Map<String, String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.forEach { (name, value) -> builder.header(name, value) }
        val token: String? = Hawk.get("ACCESS_TOKEN")
        if (!token.isNullOrEmpty()) builder.header("token", token)
        return chain.proceed(builder.build())
    }
}
