/*
 * An Application subclass that publishes itself through a static field and sets up the app-wide
 * libraries in a fixed order in onCreate. The order is Hawk storage, a global activity lifecycle
 * observer, the Retrofit base URL from resources, MMKV, the log cache path and start time, LoadSir
 * page-state callbacks, ARouter in debug mode, and Logger with a file adapter. The MMKV reads
 * depend on MMKV.initialize running first, so that order must be kept.
 */
package com.fenbetor.ms.library_framework

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV
import com.fenbetor.ms.library_framework.loadsir.EmptyCallback
import com.fenbetor.ms.library_framework.loadsir.ErrorCallback
import com.fenbetor.ms.library_framework.loadsir.LoadingCallback
import com.fenbetor.ms.library_framework.network.RetrofitManager

import app.mobile.lib.framework.ActivityCallbacks
import app.mobile.lib.framework.FileLogAdapter
import app.mobile.lib.framework.store.MmkvTimeStore
import app.mobile.lib.framework.util.AppContextHolder
import app.mobile.lib.framework.util.LogPaths

open class BaseApplication : Application(){

    companion object {
        lateinit var application : Application

        fun getInstance() : Application{
            return application
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Assigned here as well as in onCreate, so getInstance and AppContextHolder already hold a
        // value before onCreate runs.
        application = this
        AppContextHolder.context = this
    }

    override fun onCreate() {
        super.onCreate()
        application = this

        //Hawk初始化
        Hawk.init(application).build()
        //注册全局生命周期监听
        synchronized(this) {
            registerActivityLifecycleCallbacks(ActivityCallbacks())
        }

        AppContextHolder.context = application
        // The API server from the settings (base_url)
        RetrofitManager.baseUrl = getString(R.string.base_url)
        //初始化MMKV
        MMKV.initialize(application)
        //设置日志缓存路径
        LogPaths.cachePath = "${application.filesDir}/log_cache.txt"
        println("path = ${LogPaths.cachePath}")

        // Reads the stored start time, using the current time when none is stored, and then writes
        // it back. The first launch records now, and later launches keep that first value.
        LogPaths.beforeTime = MMKV.mmkvWithID("log_befor_time").decodeLong("beforeTime", System.currentTimeMillis())
        MmkvTimeStore(MMKV.mmkvWithID("log_befor_time")).save("beforeTime",LogPaths.beforeTime)

        //Loadsir初始化
        val builder = LoadSir.Builder()
            .addCallback(ErrorCallback())
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(LoadingCallback::class.java)
        // commit makes this builder LoadSir's default, with LoadingCallback as the state shown
        // first.
        builder.commit()

        //路由初始化
        // 打印日志
        ARouter.openLog();
        // 开启调试模式
        ARouter.openDebug()
        // ARouter's openLog and openDebug are called before init so they apply to the
        // initialization.
        ARouter.init(this)

        val logFormat = PrettyFormatStrategy
            .newBuilder()
            // (Optional) Global tag for every log
            .tag("一卡通")
            .build()
        // Every Logger line is tagged "一卡通" and passes through FileLogAdapter.
        Logger.addLogAdapter(FileLogAdapter(logFormat))
    }
}
