/*
 * Builds one shared OkHttp client and a Retrofit instance on top of it, then creates API service
 * proxies from that Retrofit. The object's init builds the base client with timeouts, a cookie jar
 * and four interceptors. initRetrofit then adds a disk cache and the base URL to a copy of that
 * client and builds Retrofit, whose callbacks are posted to the main thread. Set baseUrl,
 * httpCacheDirectory and cache before calling initRetrofit, because they are only read there. Call
 * getService only after initRetrofit has built Retrofit.
 */
package com.fenbetor.ms.library_framework.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.fenbetor.ms.library_framework.network.config.LocalCookieJar
import com.fenbetor.ms.library_framework.network.interceptor.BaseInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.CacheInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.EncryptInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.LoginExpiredInterceptor

import app.framework.core.base.utils.LogUtil
import app.mobile.lib.framework.util.AppContextHolder

import java.io.File
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlin.UninitializedPropertyAccessException

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * AppContextHolder.context must be set before this object is first used, since its init throws
 * otherwise. initRetrofit must run before getService.
 */
object RetrofitManager {
    //超时时间 默认20s
    private const val DEFAULT_TIMEOUT: Long = 20L
    /**
     * Used as the cache's maximum size in bytes: 10 * 1024 * 1024 is 10 MiB.
     */
    private const val CACHE_TIMEOUT: Long = 10 * 1024 * 1024

    var logable: Boolean = true
    var httpCacheDirectory: File? = null
    var cache: Cache? = null
    var baseUrl: String? = ""
    private val mOkClient: OkHttpClient
    private lateinit var mRetrofit: Retrofit

    init {
        // Application interceptors run in the order they are added, so each request passes the
        // base, login-expired, encrypt and cache interceptors in that sequence.
        mOkClient = OkHttpClient.Builder().callTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//读取超时
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//写入超时
            .retryOnConnectionFailure(true)//自动重连
            .followRedirects(false)
            .cookieJar(LocalCookieJar())
            .addInterceptor(BaseInterceptor(HashMap()))
            .addInterceptor(LoginExpiredInterceptor())//登录失效拦截器
            .addInterceptor(EncryptInterceptor())//加解密拦截器
            .addInterceptor(
                CacheInterceptor(
                    AppContextHolder.context
                        ?: throw RuntimeException("请先初始化全局上下文对象")
                )
            ) //缓存拦截器
            .build()
    }

    fun <T> getService(serviceClass: Class<T>): T {
        // Throws with a clear message when initRetrofit has not run, or ran while baseUrl was
        // null.
        if (!::mRetrofit.isInitialized) {
            throw UninitializedPropertyAccessException("Retrofit必须初始化")
        }
        return mRetrofit.create(serviceClass)
    }

    fun initRetrofit(): RetrofitManager {
        if (httpCacheDirectory == null) {
            httpCacheDirectory = File(
                (AppContextHolder.context
                    ?: throw RuntimeException("请先初始化全局上下文对象")).cacheDir, "okhttp_cache"
            )
        }
        // If creating the cache throws, the error is only logged and cache stays null, so the
        // client built below has no disk cache.
        try {
            if (cache == null) {
                cache = Cache(httpCacheDirectory!!, CACHE_TIMEOUT)
            }
        } catch (e: Exception) {
            LogUtil.w("Could not create http cache $e")
        }
        // With a null baseUrl no Retrofit is built, and getService keeps throwing.
        if (baseUrl != null) {
            val url: HttpUrl = HttpUrl.get(baseUrl!!)
            val pathSegments = url.pathSegments()
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $url")
            }
            // newBuilder shares the base client's connection pool and interceptors while adding
            // the cache, so mOkClient itself stays without a cache.
            mRetrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(mOkClient.newBuilder().cache(cache).build())
                .callbackExecutor(Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }
        return this
    }
}
