/*
 * Declares a view model over InfomationRepository that holds one private coupon StateLiveData and
 * defines no methods.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

class ChooseCouponViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    private val couponData = StateLiveData<Any>()
}
