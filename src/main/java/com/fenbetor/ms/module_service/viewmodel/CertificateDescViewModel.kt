/*
 * Declares a view model over ServiceRepository with no members beyond what BaseViewModel supplies.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_service.repository.ServiceRepository

class CertificateDescViewModel(application: Application) :
    BaseViewModel<ServiceRepository>(application){
}
