/*
 * Applies a coupon list reply to MyCouponFragment. A non-null reply replaces the adapter's coupons
 * with its userCouponAdviceList. The data, empty and error callbacks all dismiss loading and stop
 * the pull-to-refresh spinner, and errors also show the exception message as a toast.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.bean.MyCouponBean
import com.fenbetor.ms.module_infomation.ui.fragment.MyCouponFragment

class MyCouponListObserver(val fragment: MyCouponFragment) :
    IStateObserver<MyCouponBean>(null) {
    override fun onDataChange(data: MyCouponBean?) {
        fragment.dismissLoading()
        fragment.binding.refreshLayout.isRefreshing = false

        // Null data leaves the adapter's existing coupons in place.
        if (data != null){
            fragment.mAdapter.setNewInstance(data.userCouponAdviceList)
        }
    }

    override fun onDataEmpty() {
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.dismissLoading()
    }

    override fun onError(e: Throwable?) {
        fragment.dismissLoading()
        fragment.binding.refreshLayout.isRefreshing = false
        // The toast text is null when e is null.
        CanvasUtils.showToast(e?.message)
    }

    override fun onReload(view: View?) {

    }
}
