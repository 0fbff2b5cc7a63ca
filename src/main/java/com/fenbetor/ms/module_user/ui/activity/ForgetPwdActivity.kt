package com.fenbetor.ms.module_user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.transition.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.viewmodel.ForgetPwdViewModel
import app.modules.core.framework.aspect.AspectDispatcher
import app.modules.core.user.databinding.ActivityForgetPwdBinding
import app.modules.core.user.ui.activity.CodeTextWatcher
import app.modules.core.user.ui.activity.ForgetPwdOnClickClosure
import app.modules.core.user.ui.activity.PhoneTextWatcher
import app.modules.core.user.ui.activity.SmsCountDownTimer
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
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_user.ui.activity.ForgetPwdActivity", "android.view.View",
                            "v", "", "void"), 207)
        }
    }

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
        // A successful send arrives as onEmpty, not onSuccess, so the countdown starts only when
        // the observer reports an empty result.
        viewModel.sendSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onEmpty() {
                dismissLoadingDialog()
                // Any earlier timer is cancelled and dropped first, so two countdowns never drive
                // the send button at once.
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
                // The button stays disabled here; nothing in this observer turns it back on.
                binding.sendCodeButton.isEnabled = false
                // 60000 ms is 60 seconds, the same figure countdownSeconds starts at.
                countDownTimer = SmsCountDownTimer(this@ForgetPwdActivity, 60000L).start()
                CanvasUtils.F1("短信发送成功")
            }

            override fun onError(e: Throwable?) {

                dismissLoadingDialog()
                CanvasUtils.F1(e?.message)
            }

            override fun onRetry(view: View?) {
            }

        }
        )

        viewModel.checkSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onSuccess(data: SmsData?) {

                // A null result is ignored and leaves the loading dialog as it is.
                if (data != null) {

                    // Only code 0 moves on; other codes take no action in this observer.
                    when (data.code) {
                        0 -> {
                            dismissLoadingDialog()
                            CanvasUtils.F1("验证成功")
                            startActivity(Intent(this@ForgetPwdActivity, ResetPwdActivity::class.java))
                            // Finishing here means going back from ResetPwdActivity skips this
                            // screen.
                            finish()
                        }

                    }
                }
            }

            override fun onError(e: Throwable?) {

                dismissLoadingDialog()
                CanvasUtils.F1(e?.message)
            }

            override fun onRetry(view: View?) {
            }

        })


    }

    override fun initView() {
        titleBar?.setTitle("忘记密码")
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        binding.setClickListener(this)
        binding.phoneInput.addTextChangedListener(PhoneTextWatcher(this))
        binding.codeInput.addTextChangedListener(CodeTextWatcher(this))


    }

    override fun onClick(v: View?) {
        // The click body runs inside the aspect's around advice
        val joinPoint: JoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectDispatcher.aspectOf().aroundClick(ForgetPwdOnClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
