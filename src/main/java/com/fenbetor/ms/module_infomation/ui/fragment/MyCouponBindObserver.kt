/*
 * Decides where the coupon screen goes after a bank-binding check reply. Only when both the card
 * flag and the pay password flag equal "1" does it store the card type and name on the hosting
 * MyCouponActivity and start a camera scan through EsscUtils. Every other reply, and any error,
 * opens the pay code page instead. Loading is dismissed first on each path.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.ui.activity.MyCouponActivity
import com.fenbetor.ms.module_infomation.ui.fragment.MyCouponFragment

class MyCouponBindObserver(val fragment: MyCouponFragment) : IStateObserver<HasBindBankData>(null) {

    override fun onDataChange(data: HasBindBankData?) {
        fragment.dismissLoading()
        if (data?.isHasBankCard == "1") {
            if (data?.isHasPayPwd == "1") {
                val activity = fragment.activity as MyCouponActivity
                activity.bankType = data.sbBankCardType
                activity.bankName = data.sbBankCardName
                EsscUtils().requestCameraForScan(activity)
            } else {
                // A bound card with no pay password falls back to the same pay code page as the
                // unbound case.
                ARouter.getInstance().build("/module_infomation/PayCodeActivity").navigation()
            }
        } else {
            //未绑卡，跳转付款码页面
            ARouter.getInstance().build("/module_infomation/PayCodeActivity").navigation()
        }
    }

    override fun onError(e: Throwable?) {
        fragment.dismissLoading()
        ARouter.getInstance().build("/module_infomation/PayCodeActivity").navigation()
    }

    override fun onReload(view: View?) {
        TODO("Not yet implemented")
    }
}
