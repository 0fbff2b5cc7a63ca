/*
 * Shows a screen where the user scans a code, opens comparison or record screens, and sends the
 * scan result for processing. Tapping scan starts the camera scanner. onActivityResult then reads
 * the scanned text, shows a loading dialog and passes the text to the view model. The observer set
 * up in initData ends that loading dialog. It then either opens the result screen or shows the
 * error as a toast. Pressing back asks for logout confirmation instead of closing the screen.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import app.module.main.service.ui.activity.LogoutConfirmListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.databinding.ActivityTalentAuthenticationBinding
import com.fenbetor.ms.module_service.viewmodel.TalentAuthenticationViewModel

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean

@Route(path = "/module_service/TalentAuthenticationActivity")
class TalentAuthenticationActivity : BaseActivity<ActivityTalentAuthenticationBinding, TalentAuthenticationViewModel>(), View.OnClickListener {
    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_talent_authentication
    }

    override fun initData() {
        // This observer must be registered before any scan result is sent. On success and on error
        // alike, it closes the loading dialog that onActivityResult opened.
        viewModel.scanResult.observe(this, object :IStateObserver<ScanResultBean>(null){
            override fun onDataChange(data: ScanResultBean?) {
                dismissLoadingDialog()
                var bundle = Bundle()
                // The result screen reads the bean from the "data" key.
                bundle.putSerializable("data", data)
                navigateTo(TalentAuthResultActivity().javaClass, bundle)
            }

            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(error?.message)
            }

            override fun onReload(v: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("紫金人才认证")
        binding.setClickListener(this)
    }

    override fun goBack() {
        // Title-bar back goes through onBackPressed, so it also shows the logout confirmation.
        onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with a non-null Intent is handled. The "scanresult" extra is cast
        // without checking its type.
        if (requestCode == 1001 && data != null) {
            var resultBean = data.getSerializableExtra("scanresult") as ScanCodeReultBean
            var qrcode = resultBean.result
            showLoading()
            viewModel.recordPurMouTalentUserInfo(qrcode)
        }
    }

    override fun onBackPressed() {
        val listener = LogoutConfirmListener(this)
        // Confirmation is left to LogoutConfirmListener, so this screen never finishes by itself
        // here.
        showCommonDialog(this, "提示", "取消", "确认", "确认退出登录？", listener)
    }

    override fun onClick(v: View) {
        // Clicks on views with other ids are ignored.
        when (v.id) {
            R.id.tv_scan -> EsscUtils().requestCameraForScan(this)
            R.id.tv_compare -> ARouter.getInstance().build("/module_service/CompareActivity").navigation(this)
            R.id.tv_record -> ARouter.getInstance().build("/module_service/TalentVerifyRecordActivity").navigation(this)
        }
    }

}
