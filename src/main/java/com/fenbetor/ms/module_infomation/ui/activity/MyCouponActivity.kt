/*
 * Shows the user's coupons in two tabs and turns a scanned QR result into a payment lookup.
 * initView builds two MyCouponFragment pages, TYPE "1" and "0", under the titles in that order.
 * When a scan activity returns request code 1001, onActivityResult sends the QR text and the user
 * id to queryMainScanOrder. The scanPayInfoData observer then opens ScanPaymentActivity with the
 * returned pay info.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.adapter.TabPagerAdapter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.databinding.ActivityMyCouponBinding
import com.fenbetor.ms.module_infomation.ui.fragment.MyCouponFragment
import com.fenbetor.ms.module_infomation.viewmodel.MyCouponViewModel
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean

@Route(path = "/module_infomation/MyCouponActivity")
class MyCouponActivity : BaseActivity<ActivityMyCouponBinding, MyCouponViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_coupon
    }
    /**
     * Passed as extras to ScanPaymentActivity; nothing in this class assigns them, so they go out
     * with their initial values.
     */
    var bankType: String=""
    var bankName: String=""

    override fun initData() {
        viewModel.scanPayInfoData.observe(this, object : IStateObserver<ScanPayInfoBean>(null) {
            //扫码支付信息
            override fun onDataChange(data: ScanPayInfoBean?) {
                dismissLoadingDialog()
                // The response is passed on as the Serializable "payInfo", together with bankType
                // and bankName.
                ARouter.getInstance().build("/module_infomation/ScanPaymentActivity")
                    .withString("bankType",bankType).withString("bankName",bankName).withSerializable("payInfo",data).navigation()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(state: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        titleBar?.setTitle("我的优惠券")

        // The fragments list and tabTitles pair up by index, so their order must stay aligned:
        // TYPE "1" goes with the first title and TYPE "0" with the second.
        val fragments: MutableList<Fragment> = java.util.ArrayList()
        val tabTitles = listOf("已获得", "已失效")
        var fragment = MyCouponFragment()
        var bd = Bundle()
        bd.putString("TYPE", "1")
        fragment.arguments = bd
        fragments.add(fragment)
        var hassend = MyCouponFragment()
        var bds = Bundle()
        bds.putString("TYPE", "0")
        hassend.arguments = bds
        fragments.add(hassend)
        val adapter = TabPagerAdapter(supportFragmentManager, fragments, tabTitles)
        binding.viewPager.adapter = adapter
        // The tab strip is bound only after the pager has its adapter, because it reads the pages
        // from it.
        binding.tabLayout.setViewPager(binding.viewPager)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && data != null) {
            // The cast throws if the "scanresult" extra is missing or of another type.
            val result = data.getSerializableExtra("scanresult") as ScanCodeReultBean
            val mResult = result.result
            showLoading()
            val map: MutableMap<String, Any> = HashMap()
            map["qrCode"] = mResult
            // userId comes from the stored USER_INFO only when a non-empty ACCESS_TOKEN is stored;
            // otherwise it is sent as "".
            map["userId"] = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else ""
            viewModel.queryMainScanOrder(map)
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
