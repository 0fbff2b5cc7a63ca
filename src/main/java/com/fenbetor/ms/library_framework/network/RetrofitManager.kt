package com.fenbetor.ms.library_framework.network

import com.google.gson.Gson
import com.fenbetor.ms.library_framework.network.config.LocalCookieJar
import com.fenbetor.ms.library_framework.network.interceptor.BaseInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.CacheInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.EncryptInterceptor
import com.fenbetor.ms.library_framework.network.interceptor.LoginExpiredInterceptor

import app.framework.core.base.utils.AppContext
import app.framework.core.base.utils.LogUtil

import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import kotlin.UninitializedPropertyAccessException

import o.a0.a.a
import o.c_2
import o.i_2
import o.o_2
import o.s
import o.w
import o.x

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * AppContext.appContext must be set before this object is first used, since its init throws
 * otherwise. initRetrofit must run before getService.
 */
object RetrofitManager {
    //超时时间 默认20s
    private const val DEFAULT_TIMEOUT: Long = 20L
    /**
     * The cache size is in bytes: 10 * 1024 * 1024 = 10,485,760, i.e. 10 MiB.
     */
    private const val CACHE_TIMEOUT: Long = 10 * 1024 * 1024

    var logable: Boolean = true
    var httpCacheDirectory: File? = null
    var cache: Cache? = null
    var baseUrl: String? = ""
    private val mOkClient: OkHttpClient
    private lateinit var mRetrofit: x

    init {
        // Interceptors run in the order they are added: base, login-expired, encrypt, then cache.
        // Redirects are returned as-is, not followed.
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
                    AppContext.appContext
                        ?: throw RuntimeException("请先初始化全局上下文对象")
                )
            ) //缓存拦截器
            .build()
    }

    fun <T> getService(serviceClass: Class<T>): T {
        // mRetrofit is set only when initRetrofit ran with a non-null baseUrl; otherwise this
        // throws.
        if (!::mRetrofit.isInitialized) {
            throw UninitializedPropertyAccessException("Retrofit必须初始化")
        }
        if (!serviceClass.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        } else {
            val platform = s.a
            val deque = ArrayDeque<Class<*>>(1)
            deque.add(serviceClass)

            // This is a breadth-first walk over the interface and every super-interface; any one
            // with type parameters is rejected.
            while (!deque.isEmpty()) {
                val candidate = deque.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val message =
                        "Type parameters are unsupported on " + candidate.name + if (candidate != serviceClass) " which is an interface of " + serviceClass.name else ""
                    throw IllegalArgumentException(message)
                }

                Collections.addAll(deque, *candidate.interfaces)
            }

            if (mRetrofit.f) {
                val methods = serviceClass.declaredMethods
                val methodCount = methods.size

                for (index in 0 until methodCount) {
                    val method = methods[index]
                    // Static methods are skipped, and so are default methods when platform.b
                    // holds.
                    if (!(platform.b && method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                        mRetrofit.b(method)
                    }
                }
            }

            return Proxy.newProxyInstance(
                serviceClass.classLoader, arrayOf(serviceClass),
                w(mRetrofit, serviceClass)
            ) as T
        }
    }

    fun initRetrofit(): RetrofitManager {
        // The directory defaults to cacheDir/okhttp_cache; a directory set beforehand is kept.
        if (httpCacheDirectory == null) {
            httpCacheDirectory = File(
                (AppContext.appContext
                    ?: throw RuntimeException("请先初始化全局上下文对象")).cacheDir, "okhttp_cache"
            )
        }
        // A failure to create the cache is only logged, and setup continues.
        try {
            if (cache == null) {
                cache = Cache(httpCacheDirectory!!, CACHE_TIMEOUT)
            }
        } catch (e: Exception) {
            LogUtil.w("Could not create http cache $e")
        }
        // A null baseUrl skips building entirely, so later getService calls throw.
        if (baseUrl != null) {
            val client = mOkClient
            val url: HttpUrl = HttpUrl.get(baseUrl!!)
            Objects.requireNonNull(url, "baseUrl == null")
            val pathSegments = url.pathSegments()
            // The last path segment is empty only when the URL ends in '/'. A path of /api/ gives
            // [api, ""] and passes; /api gives [api] and fails.
            if ("" != pathSegments[pathSegments.size - 1]) {
                throw IllegalArgumentException("baseUrl must end in /: $url")
            }
            Objects.requireNonNull(client, "client == null")
            val converterFactories = ArrayList<o.a0.a.a>()
            val callAdapterFactories = ArrayList<o.e_2.a>()
            val gson = Gson()
            converterFactories.add(a(gson))
            var callbackExecutor: Executor? = null
            val platform = s.a
            callbackExecutor = platform.a()
            val adapterFactories = ArrayList(callAdapterFactories)
            // Callbacks use the executor from platform.a(). The adapter list is o.g_2.a then i_2
            // when platform.b holds, else i_2 alone.
            val defaultCallAdapterFactory = i_2(callbackExecutor)
            adapterFactories.addAll(
                if (platform.b) listOf(
                    o.g_2.a,
                    defaultCallAdapterFactory
                ) else listOf(defaultCallAdapterFactory)
            )
            // The capacity is one for c_2, plus the converters given, plus one for o_2.a when
            // platform.b holds. Here that is 1 + 1 + 0 = 2, or 3.
            val defaultConverterFactoriesSize =
                1 + converterFactories.size + if (platform.b) 1 else 0
            val allConverterFactories: MutableList<Any> =
                ArrayList(defaultConverterFactoriesSize)
            allConverterFactories.add(c_2())
            allConverterFactories.addAll(converterFactories)
            allConverterFactories.addAll(if (platform.b) listOf(o_2.a) else emptyList())
            // Both lists are passed read-only, so they cannot change after construction.
            mRetrofit = x(
                client,
                url,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories),
                callbackExecutor,
                false
            )
        }
        return this
    }
}
