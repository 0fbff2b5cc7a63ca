/*
 * Declares no members of its own; everything comes from BaseViewModel typed to MainRepository.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.onecard.repository.MainRepository

class NearbyViewModel(application: Application) :
    BaseViewModel<MainRepository>(application) {

}
