/*
 * Application base that stores itself in the lateinit mCommonApplication, which is unreadable
 * before onCreate, and sets up ARouter with debug and logging on.
 */
package com.fenbetor.ms.library_common

import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.BaseApplication

open class CommonApplication : BaseApplication() {

    companion object {
        lateinit var mCommonApplication: CommonApplication
    }

    override fun onCreate() {
        super.onCreate()
        mCommonApplication = this
        ARouter.openDebug()
        ARouter.openLog() // 打印日志
        ARouter.init(mCommonApplication) // 尽可能早，推荐在Application中初始化
    }

}
