/*
 * Declares a UserRepository-backed view model that has no methods and holds only one untyped
 * StateLiveData result field.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.repository.UserRepository

class RegisterSuccViewModel(application: Application): BaseViewModel<UserRepository>(application) {
    val intResult = StateLiveData<Any>()
}
