package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.onecard.repository.MainRepository

/** The city picker's view model: its list is local (AppConstants.getCityList), so it asks for nothing. */
class CitySelectViewModel(application: Application) : BaseViewModel<MainRepository>(application)
