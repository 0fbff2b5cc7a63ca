/*
 * Declares an empty view model bound to InfomationRepository, adding nothing beyond what
 * BaseViewModel supplies.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class InfomationViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
}
