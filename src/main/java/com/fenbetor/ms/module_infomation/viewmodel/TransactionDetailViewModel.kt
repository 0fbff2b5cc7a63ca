/*
 * Declares a ViewModel tied to InfomationRepository with no members of its own; it only inherits
 * BaseViewModel behaviour.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class TransactionDetailViewModel(application: Application):BaseViewModel<InfomationRepository>(application) {
}
