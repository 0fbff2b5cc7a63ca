/*
 * A view model adding nothing beyond what BaseViewModel gives it over UserRepository.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_user.repository.UserRepository

class GestureLoginViewModel(application: Application) : BaseViewModel<UserRepository>(application)
