/*
 * Verifies the user by SMS code before account deletion continues. sendCode and sendCheckCode
 * check the phone number and code held in the view model, then call it, and the activity reacts
 * through two observed states. An empty successful send result locks the send button and starts a
 * 60 second nested timer that shows the remaining seconds on it and unlocks it at the end. A check
 * result with code 0 opens AccountDeleteSecondActivity and closes this screen. The logged-in
 * user's phone number is shown masked and read-only, and the screen returns to home whenever it
 * resumes without a stored access token.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityDeleteVerificationBinding
import com.fenbetor.ms.module_user.viewmodel.SafetyVerificationViewModel
import kotlin.math.roundToInt

class DeleteVerificationActivity :
    BaseActivity<ActivityDeleteVerificationBinding, SafetyVerificationViewModel>(), View.OnClickListener {
    private var countdownSeconds = 60
    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_delete_verification
    }

    override fun initData() {
        viewModel.sendSmsState.observe(this, object : IStateObserver<SmsData>(null) {
            // An empty result counts as a successful send here.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // Drops any earlier timer so only one countdown writes to the send button.
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                // Stays disabled until the timer's onFinish enables it again, which blocks resends
                // during the 60 seconds.
                binding.sendCode.isEnabled = false

                countDownTimer = DeleteVerificationCountDownTimer(this@DeleteVerificationActivity, 60 * 1000L)
                countDownTimer?.start()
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
        viewModel.checkSmsState.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataChange(input: SmsData?) {
                // Null data gets no reaction in this observer; a code other than 0 closes the loading
                // dialog with a message.
                val data = input
                data?.apply {
                    when (code) {
                        0 -> {
                            dismissLoadingDialog()
                            CanvasUtils.showToast("验证成功")

                            // Finishing afterwards keeps this verification step off the back
                            // stack.
                            navigateTo(AccountDeleteSecondActivity().javaClass)
                            finish()
                        }
                        else -> {
                            dismissLoadingDialog()
                            CanvasUtils.showToast("验证码校验失败")
                        }
                    }
                }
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

    private var countDownTimer: CountDownTimer? = null

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("注销账号")
        binding.presenter = this

        // The field is locked and filled only when an access token is stored; USER_INFO must then
        // hold a UserInfoData or the cast fails, and its aac167 value is masked before display.
        if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) {
            binding.realName.setFocusable(false)
            binding.realName.setFocusableInTouchMode(false)
            binding.realName.setText(CanvasUtils.maskMobile(
                if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) {
                    (Hawk.get("USER_INFO") as UserInfoData).aac167
                } else {
                    ""
                }
            ))
        }
    }

    override fun onClick(v: View) {
        v.apply {
            when (this.id) {
                R.id.sendCode -> {
                    sendCode()
                }
                R.id.next -> {
                    sendCheckCode()
                }
            }
        }
    }

    /**
     * send sms
     */
    private fun sendCode() {
        if (TextUtils.isEmpty(viewModel.telephone)) {
            CanvasUtils.showToast("请输入手机号")
            return
        }

        viewModel.sendCode(viewModel.telephone)
    }

    /**
     * check sms code
     */
    private fun sendCheckCode() {
        if (TextUtils.isEmpty(viewModel.telephone)) {
            CanvasUtils.showToast("请输入手机号")
            return
        }

        if (TextUtils.isEmpty(viewModel.vCode)) {
            CanvasUtils.showToast("请输入验证码")
            return
        }

        // Both values come from the view model; the outcome arrives through checkSmsState.
        viewModel.checkCode(viewModel.telephone, viewModel.vCode)
    }

    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing or empty stored token sends the user home on every resume, including the first
        // one.
        if (!!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))){
            AppManager.backToHome()
        }

    }
    class DeleteVerificationCountDownTimer(
        var mActivity: DeleteVerificationActivity,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, 1 * 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining milliseconds, e.g. 45620 ms becomes 45.62, so the button label
            // starts with 46.
            val countdownSeconds =
                millisUntilFinished.toDouble().div(1000).roundToInt()

            mActivity.binding.sendCode.text = "${countdownSeconds}秒后重新获取"
        }

        /**
         * Restores the button label and re-enables the button so a new code can be requested.
         */
        override fun onFinish() {
            mActivity.binding.sendCode.text = "获取验证码"
            mActivity.binding.sendCode.isEnabled = true
        }
    }
}
