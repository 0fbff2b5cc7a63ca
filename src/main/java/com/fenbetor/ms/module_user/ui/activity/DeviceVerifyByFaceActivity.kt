/*
 * Confirms a new device by face recognition for the identity passed in the "aac002" and "aac003"
 * extras. onPreCreate stores both values, and initView shows them masked. The startFaceRecognition
 * button shows a loading dialog and hands the values to the view model. The observed verifyResult
 * then either opens a confirm-only popup asking the user to log in again or shows the error
 * message as a toast, and the cancel button finishes the current activity.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.XPopup
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityDeviceVerifyByFaceBinding
import com.fenbetor.ms.module_user.viewmodel.DeviceVerifyByFaceModel

class DeviceVerifyByFaceActivity :
    BaseActivity<ActivityDeviceVerifyByFaceBinding, DeviceVerifyByFaceModel>(), View.OnClickListener {
    private var idNumber: String? =null
    private var userName: String? =null

    override fun getVariableId(): Int {
        return 5
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_device_verify_by_face
    }

    override fun onPreCreate() {
        // Either extra may be absent; the resulting null is passed on to the mask helpers and to
        // the view model.
        idNumber = intent.getStringExtra("aac002")
        userName = intent.getStringExtra("aac003")
    }

    override fun initData() {
        viewModel.verifyResult.observe(this, object : IStateObserver<SmsData>(null) {
            // An empty result is the success case. The loading dialog is dismissed first, then a
            // popup opens whose confirm action is a FinishListener built with this activity and
            // whose cancel action is null.
            override fun onDataEmpty() {
                dismissLoadingDialog()

                // Confirm-only dialog asking the user to log in again
                XPopup.Builder(this@DeviceVerifyByFaceActivity)
                    .asConfirm(
                        "提示", "新设备验证成功，请重新登录",
                        "", "去登录",
                        FinishListener(this@DeviceVerifyByFaceActivity),
                        null,
                        true,
                        com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup)
                    .show()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("新设备验证")
        binding.presenter = this

        binding.realName.text = CanvasUtils.maskName(userName)
        binding.idNumber.text = CanvasUtils.maskIdNumber(idNumber)
    }

    override fun onClick(v: View) {
        v.apply {
            when (this.id) {
                R.id.startFaceRecognition -> {
                    // The loading dialog shown here is dismissed by both verifyResult callbacks.
                    showLoading()
                    viewModel.startFaceRecognition(idNumber, userName)
                }

                R.id.cancel -> {
                    AppManager.finishCurrentActivity()
                }
            }
        }
    }
}
