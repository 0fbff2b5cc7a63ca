/*
 * Holds userInfo, the state holder that the getUserInfo extension passes to the repository to
 * fill; observers read the outcome from it.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.onecard.repository.MainRepository

class SplashVIewModel(application: Application) : BaseViewModel<MainRepository>(application) {
    val userInfo = StateLiveData<UserInfoData>()
}
