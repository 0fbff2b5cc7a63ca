/*
 * Backs the coupon screen with three StateLiveData fields that views observe. Each query method
 * starts a coroutine in viewModelScope and passes the caller's parameter map and the matching
 * field to the shared repository, so results arrive through that field rather than a return value.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.bean.MyCouponBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository
import kotlinx.coroutines.launch

class MyCouponViewModel(application: Application): BaseViewModel<InfomationRepository>(application) {

    /**
     * 我的优惠券
     */
    var myCouponData = StateLiveData<MyCouponBean>()

    /**
     * 获取用户是否已经设置支付密码
     */
    var hasBindBankData = StateLiveData<HasBindBankData>()

    /**
     * 扫码订单查询
     */
    var scanPayInfoData = StateLiveData<ScanPayInfoBean>()

    /**
     * 扫码订单查询
     */
    fun queryMainScanOrder(map: Map<String, Any?>) {
        // Because the work runs in viewModelScope, this method returns at once and the request is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            repository.queryMainScanOrder(map, scanPayInfoData)
        }
    }

    /**
     * 我的优惠券
     */
    fun queryUserCouponAdvice(map: Map<String, Any?>) {
        viewModelScope.launch {
            repository.queryUserCouponAdvice(map, myCouponData)
        }
    }

    /**
     * 获取用户是否已经设置支付密码
     */
    fun verifyUserIsHasPayPwd(map: Map<String, Any?>) {
        viewModelScope.launch {
            // The repository call is verifyBindBank, and its answer lands in hasBindBankData.
            repository.verifyBindBank(map, hasBindBankData)
        }
    }

}
