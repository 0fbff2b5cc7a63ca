package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.onecard.repository.MainRepository

/** The two-pane service menu's view model: its menu is the app's assets/menu.json, so it asks for nothing. */
class ServiceViewModel(application: Application) : BaseViewModel<MainRepository>(application)
