/*
 * Declares a ViewModel bound to InfomationRepository through BaseViewModel, with no fields or
 * methods of its own.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class OtherMethodViewModel(application: Application): BaseViewModel<InfomationRepository>(application) {

}
