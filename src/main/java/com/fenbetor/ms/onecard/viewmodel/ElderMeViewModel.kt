/*
 * Exposes a user holder on a BaseViewModel typed to UserRepository; this class starts no requests
 * itself.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.repository.UserRepository

class ElderMeViewModel(application: Application) : BaseViewModel<UserRepository>(application) {

    val user = StateLiveData<Any>()
}
