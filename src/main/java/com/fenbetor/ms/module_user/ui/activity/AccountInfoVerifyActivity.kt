/*
 * Verifies the account by SMS before the user moves on to SetGesturePwdActivity. initView shows
 * the masked number stored in USER_INFO. The get-code button calls viewModel.sendSms, and a
 * successful reply starts a 60-second countdown on that button. Submit sends the entered code to
 * checkSms; on success the screen opens the gesture screen and closes itself. Each request shows a
 * loading dialog first, and every observer callback dismisses it. countDownTimer is the only
 * shared state: it is replaced on each successful send and cancelled in onDestroy.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityAccountInfoVerifyBinding
import com.fenbetor.ms.module_user.viewmodel.AccountInfoVerifyViewModel

@Route(path = "/module_user/AccountInfoVerifyActivity")
class AccountInfoVerifyActivity : BaseActivity<ActivityAccountInfoVerifyBinding, AccountInfoVerifyViewModel>(), View.OnClickListener {
    var countdownSeconds: Int = 60

    /**
     * Holds the running button countdown, so a resend can stop the old timer and onDestroy can
     * stop the last one.
     */
    var countDownTimer: CountDownTimer? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_account_info_verify
    }

    override fun initData() {
        // A send counts as successful when the reply carries no data, so the success work lives in
        // onDataEmpty.
        viewModel.sendSmsLiveData.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // The earlier timer is cancelled first, so two timers never drive the same button.
                countDownTimer?.cancel()
                countDownTimer = null
                binding.btnGetCode.isEnabled = false
                // 60 s countdown before the code can be requested again
                countDownTimer = SmsCountDownTimer(
                    binding.btnGetCode,
                    60000L
                ).start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        // A successful check also arrives as an empty reply; both flags go to the gesture screen
        // as false, and finish() removes this screen from the back stack.
        viewModel.checkSmsLiveData.observe(this,object :IStateObserver<SmsData>(null){
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("验证成功")
                val bundle =Bundle()
                bundle.putBoolean("IS_SET_GESTURE",false)
                bundle.putBoolean("isForget",false)
                navigateTo(SetGesturePwdActivity().javaClass,bundle)
                finish()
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
        titleBar?.setTitle("账户信息校验")
        binding.setClickListener(this)
        // The number is shown only when an ACCESS_TOKEN is stored; otherwise maskMobile receives
        // an empty string.
        binding.tvMobile.setText(
            CanvasUtils.maskMobile(
                if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN")))
                    Hawk.get<UserInfoData>("USER_INFO").aac167
                else
                    ""
            )
        )
        binding.toggleView.tag = "0"
    }


    override fun getVariableId(): Int {
        return 5
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            // A code can be requested only when USER_INFO holds a mobile; otherwise the toast asks
            // the user to bind a phone first.
            R.id.btn_get_code -> {
                // A null or empty aac167 both reach the empty check.
                if (TextUtils.isEmpty(Hawk.get<UserInfoData>("USER_INFO").aac167)) {
                    CanvasUtils.showToast("请先绑定手机号")
                } else {
                    showLoadingWithMessage("短信发送中...")
                    viewModel.sendSms()
                }
            }
            R.id.tv_submit -> {
                // An empty code is rejected here, before any request is made.
                if (TextUtils.isEmpty(binding.etCode.text.toString())) {
                    CanvasUtils.showToast("请输入验证码")
                } else {
                    showLoadingWithMessage("验证中")
                    val params: MutableMap<String, Any> = HashMap()
                    // The Elvis operator sends "" when no mobile is stored; the entered code
                    // travels under the key "phoneNumber".
                    params["aac167"] = Hawk.get<UserInfoData>("USER_INFO").aac167 ?: ""
                    params["phoneNumber"] = binding.etCode.text.toString()
                    viewModel.checkSms(params)
                }
            }
        }
    }

    /**
     * Stopping the timer here keeps it from ticking on against this screen's button after the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
