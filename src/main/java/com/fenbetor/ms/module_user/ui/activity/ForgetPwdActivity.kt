/*
 * Runs the forgot-password screen: the user enters a phone number, asks for a reset SMS code, then
 * submits the code for checking before moving on to ResetPwdActivity. Clicks go from onClick
 * through the aspect's aroundClick to a closure, which runs onClick_aroundBody0 in the companion.
 * That body validates the input, shows loading and calls sendSms or checkSms on the view model.
 * The observers set up in initData close the loading dialog and react to each result.
 * countDownTimer is shared between the send observer and onDestroy.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.databinding.ActivityForgetPwdBinding
import com.fenbetor.ms.module_user.viewmodel.ForgetPwdViewModel
import app.modules.core.user.ui.activity.ForgetPwdOnClickClosure
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

@Route(path = "/module_user/ForgetPwdActivity")
class ForgetPwdActivity : BaseActivity<ActivityForgetPwdBinding, ForgetPwdViewModel>(), View.OnClickListener {
    companion object {
        // Static part of the join point for the woven onClick execution
        @JvmField
        val onClickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("ForgetPwdActivity.kt", ForgetPwdActivity::class.java)
            // Built once when the companion is initialised, so every click reuses this signature
            // and only the join point made in onClick is new.
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_user.ui.activity.ForgetPwdActivity", "android.view.View",
                            "v", "", "void"), 207)
        }

        /**
         * onClick 的方法体（由切面闭包 [ForgetPwdOnClickClosure] 调用）：发送验证码，或校验后下一步
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: ForgetPwdActivity, v: View?, joinPoint: JoinPoint) {
            activity.run {
                val phone = binding.phoneInput.text.toString().trim()
                // Any other view returns before validation. A null view also returns here, which
                // lets v be used without a null check below.
                if (v?.id != R.id.sendCodeButton && v?.id != R.id.nextButton) return
                if (!ValidateUtils.isMobileNumber(phone)) {
                    // An empty number and a badly formed one get different messages, and both stop
                    // before any request is made.
                    CanvasUtils.showToast(getString(if (phone.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
                    return
                }
                // Both buttons send the same telephone and smsType pair. Only the check path adds
                // smsCodeValue, so sendSms never gets a code.
                val params = hashMapOf<String, Any>("telephone" to phone, "smsType" to SmsTypeEnum.RESET_PWD_SMS.code)
                if (v.id == R.id.sendCodeButton) {
                    showLoading()
                    viewModel.sendSms(params)
                } else {
                    val code = binding.codeInput.text.toString().trim()
                    // Checked only on the next path, since sending a code needs no code input.
                    if (code.isEmpty()) {
                        CanvasUtils.showToast("请输入验证码")
                        return
                    }
                    // Loading is shown only after every check passes, so an early return never
                    // leaves a dialog for the observers to close.
                    showLoading()
                    params["smsCodeValue"] = code
                    viewModel.checkSms(params)
                }
            }
        }
    }

    /**
     * Null when no countdown runs. It is replaced on each successful send and cleared on destroy.
     */
    var countDownTimer: CountDownTimer? = null
    var countdownSeconds: Int = 60


    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        viewModel.sendSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            // The send-success path lives in onDataEmpty, because this observer does not override
            // onDataChange.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // Any running timer is cancelled first, so a repeat send never leaves two timers
                // driving sendCodeButton.
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
                binding.sendCodeButton.isEnabled = false
                // The disabled button and 60000 ms, which is 60 seconds, go to SmsCountDownTimer.
                // The started timer is kept so it can be cancelled later.
                countDownTimer = SmsCountDownTimer(binding.sendCodeButton, 60000L).start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(e: Throwable?) {

                dismissLoadingDialog()
                // The error message is shown as it is and the send button is not disabled, so the
                // user can retry.
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
            }

        }
        )

        viewModel.checkSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataChange(data: SmsData?) {

                if (data != null) {

                    // Only code 0 moves on; any other code closes the loading dialog with a message.
                    when (data.code) {
                        0 -> {
                            dismissLoadingDialog()
                            CanvasUtils.showToast("验证成功")
                            // On code 0 the reset screen opens and finish removes this one, so
                            // pressing back from ResetPwdActivity skips the code step.
                            startActivity(Intent(this@ForgetPwdActivity, ResetPwdActivity::class.java))
                            finish()
                        }

                        else -> {
                            dismissLoadingDialog()
                            // The screen stays open with both inputs kept, so the user can correct
                            // the code and press next again.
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
            }

        })


    }

    override fun initView() {
        titleBar?.setTitle("忘记密码")
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        binding.setClickListener(this)
        // Each input gets its own watcher that holds the next button and both fields, so an edit
        // to either field reaches a watcher that sees both.
        binding.phoneInput.addTextChangedListener(FilledTextWatcher(binding.nextButton, binding.phoneInput, binding.codeInput))
        binding.codeInput.addTextChangedListener(FilledTextWatcher(binding.nextButton, binding.phoneInput, binding.codeInput))


    }

    override fun onClick(v: View?) {
        // The click body runs inside the aspect's around advice
        val joinPoint: JoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        // The array order this, v, joinPoint matches the parameters of onClick_aroundBody0.
        AspectDispatcher.aspectOf().aroundClick(ForgetPwdOnClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    override fun onDestroy() {
        // Stops the countdown so it does not run on after the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
