/*
 * Declares a view model with no members of its own, taking everything from BaseViewModel over
 * InfomationRepository.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class PayResultViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {

}
