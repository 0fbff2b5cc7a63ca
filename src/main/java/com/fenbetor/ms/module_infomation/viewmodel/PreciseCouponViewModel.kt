/*
 * Starts the coupon offer and claim requests in viewModelScope, so they are cancelled when the
 * view model is cleared. Each call passes its StateLiveData to the repository, which delivers the
 * result into it. Two quick calls launch two coroutines that write the same LiveData.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.CouponDataBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository
import kotlinx.coroutines.launch

class PreciseCouponViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {

    /**
     * 银行卡可领取的优惠券
     */
    var preciseCouponData = StateLiveData<ArrayList<CouponDataBean>>()

    /**
     * 领取优惠券
     */
    var receiveCouponData = StateLiveData<CouponDataBean>()

    fun queryPreciseCoupon(map: Map<String, Any?>) {
        viewModelScope.launch {
            repository.queryPreciseCoupon(map, preciseCouponData)
        }
    }

    fun receivePreciseCoupon(map: Map<String, Any?>) {
        viewModelScope.launch {
            repository.receivePreciseCoupon(map, receiveCouponData)
        }
    }
}
