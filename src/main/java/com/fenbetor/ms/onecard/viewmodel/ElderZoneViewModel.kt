/*
 * Binds ElderZoneViewModel to MainRepository through BaseViewModel and adds no members of its own.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.onecard.repository.MainRepository

class ElderZoneViewModel(application: Application) : BaseViewModel<MainRepository>(application)
