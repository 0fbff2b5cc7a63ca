/*
 * Binds a new mobile number to the account in three requests. The get-code button validates the
 * number and calls sendSms(mobile, "04"), and a success starts a 60-second countdown. Submit
 * validates the number and code, then calls checkSms. If that reply has code 0, bindMobile runs
 * with the stored login type, userId and username. After a successful bind, the cached USER_INFO
 * gets the new aac167; the social card screen may open once per user, and this screen finishes.
 * The mobile field is written on each validated click and read by the later observers, so the
 * number bound is the one submitted.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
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
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_essc.ui.activity.SocialCardActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityBindMobileBinding
import com.fenbetor.ms.module_user.viewmodel.BindMobileViewModel

@Route(path = "/module_user/BindMobileActivity")
class BindMobileActivity : BaseActivity<ActivityBindMobileBinding, BindMobileViewModel>(),
    View.OnClickListener {
    /**
     * Drives the resend countdown on btnGetCode; replaced on each successful send and cancelled in
     * onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    var countdownSeconds: Int = 60
    /**
     * Captured at click time rather than read from etMobile later, so edits made while a request
     * is pending do not change the number that is bound.
     */
    var mobile = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

    override fun initData() {
        viewModel.sendSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // Any earlier timer is stopped first, so two timers never update the button
                // together.
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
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
            }

        })

        // The check is observed through onDataChange rather than onDataEmpty, so the reply's code
        // can be inspected. A code other than 0 starts no bind.
        viewModel.checkSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataChange(data: SmsData?) {
                // Only a reply with code 0 starts the bind. userId and username go out blank when
                // no ACCESS_TOKEN is stored.
                data?.let<SmsData, Unit> {
                    if (it.code == 0) {
                        val params = HashMap<String, Any?>()
                        params["aac167"] = mobile
                        // The map allows Any?, so a missing login_type is sent as null instead of
                        // failing here.
                        params["loginType"] = Hawk.get("login_type")
                        params["userId"] = if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN")))
                            Hawk.get<UserInfoData>("USER_INFO").userId
                        else ""
                        params["username"] = if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN")))
                            Hawk.get<UserInfoData>("USER_INFO").username
                        else ""
                        viewModel.bindMobile(params)

                    }
                }
                // Null data also fails, because data?.code is then null and so not 0. For example,
                // code 1 shows the failure toast and closes the loading dialog, while code 0 keeps
                // the dialog up until the bind result.
                if (data?.code != 0) {
                    dismissLoadingDialog()
                    CanvasUtils.showToast("验证码校验失败")
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
            }

        })

        viewModel.bindMobileResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("绑定成功")
                // The cached user info is updated so that screens reading USER_INFO, such as
                // AccountInfoVerifyActivity, show the new number.
                val uerInfo = Hawk.get<UserInfoData>("USER_INFO")
                uerInfo.aac167 = mobile
                Hawk.put("USER_INFO", uerInfo)
                // offer the social card application once per user
                val isShowApplyCard = Hawk.get<Boolean>("IS_SHOW_APPLY_CARD" + Hawk.get<String>("USER_ID", ""),true)
                // The offer appears when the flag is still true and either no token is stored or
                // authLevel is not "2". The flag is cleared before navigating, so it opens only
                // once.
                if (isShowApplyCard && (TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))
                        || Hawk.get<UserInfoData>(
                        "USER_INFO"
                    ).authLevel != "2")
                ) {
                    Hawk.put("IS_SHOW_APPLY_CARD" + Hawk.get<String>("USER_ID", ""), false)
                    navigateTo(SocialCardActivity::class.java)
                }
                // This screen closes after every successful bind, whether or not the card screen
                // was opened.
                this@BindMobileActivity.finish()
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
        titleBar?.setTitle("绑定手机号")
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        binding.setClickListener(this)
        // The same watcher type is attached to both fields, with the submit view and both inputs
        // passed to it.
        binding.etMobile.addTextChangedListener(FilledTextWatcher(binding.tvSubmit, binding.etMobile, binding.etCode))
        binding.etCode.addTextChangedListener(FilledTextWatcher(binding.tvSubmit, binding.etMobile, binding.etCode))
    }


    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        // The timer is stopped before super.onDestroy(), so it cannot tick against a destroyed
        // screen.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            // The checks run in order: empty number, invalid number, then empty code. Only input
            // that passes all three reaches checkSms.
            R.id.tv_submit -> {
                // The code is checked only after the number passes isMobileNumber, so an invalid
                // number never reaches checkSms.
                if (TextUtils.isEmpty(binding.etMobile.text.toString())) {
                    CanvasUtils.showToast("请输入手机号")
                } else if (!ValidateUtils.isMobileNumber(binding.etMobile.text.toString())) {
                    CanvasUtils.showToast("请输入正确的手机号")
                } else if (TextUtils.isEmpty(binding.etCode.text.toString())) {
                    CanvasUtils.showToast("请输入短信验证码")
                } else {
                    showLoadingWithMessage("绑定中...")
                    mobile = binding.etMobile.text.toString()
                    val params = HashMap<String, Any>()
                    params["aac167"] = mobile
                    params["phoneNumber"] = binding.etCode.text.toString()
                    viewModel.checkSms(params)
                }
            }
            R.id.btn_get_code -> {
                if (TextUtils.isEmpty(binding.etMobile.text.toString())) {
                    CanvasUtils.showToast("请输入手机号")
                } else if (!ValidateUtils.isMobileNumber(binding.etMobile.text.toString())) {
                    CanvasUtils.showToast("请输入正确的手机号")
                } else {
                    showLoadingWithMessage("短信发送中...")
                    // The number is also captured here, so a bind reads the last number that
                    // passed validation.
                    mobile = binding.etMobile.text.toString()
                    viewModel.sendSms(mobile,"04")
                }
            }
        }

    }
}
