/*
 * Runs a two-step check before the mobile number is changed. The first tap sends an SMS code and
 * starts a 60 s resend countdown. The second sends that code for checking and, on reply code 0,
 * opens ChangeMobileSecondActivity and closes this screen. Both requests go through
 * ChangeMobileViewModel, and their replies come back to the observers registered in initData.
 * phone() picks the number: the stored user's aac167 when an access token is saved, otherwise the
 * typed field.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeMobileViewModel

/**
 * 更换手机号
 * 1. 发送短信验证码 sendSms
 * 2. 验证短信验证码 checkSms
 */
@Route(path = "/module_user/ChangeMobileActivity")
class ChangeMobileActivity : BaseActivity<ActivityChangeMobileBinding,ChangeMobileViewModel>(),
    View.OnClickListener {
    var countDownTimer: CountDownTimer?= null
    var countdownSeconds = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_change_mobile
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun initData() {
        viewModel.sendSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(error?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            // Any running timer is cancelled before a new 60000 ms one starts, so only one drives
            // the disabled button.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                binding.btnGetSms.isEnabled = false
                countDownTimer = SmsCountDownTimer(binding.btnGetSms, 60000L).start()
                CanvasUtils.showToast("短信发送成功")
            }
        })
        viewModel.checkSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(error?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            override fun onDataChange(data: SmsData?) {
                data?.let{
                    // Only code 0 advances; finish() then removes this screen from the back stack. Any other
                    // code closes the loading dialog with a message.
                    if(it.code == 0){
                        dismissLoadingDialog()
                        CanvasUtils.showToast("验证成功")
                        navigateTo(ChangeMobileSecondActivity().javaClass)
                        finish()
                    } else {
                        dismissLoadingDialog()
                        CanvasUtils.showToast("验证码校验失败")
                    }

                }
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,-1,0)
        titleBar?.setTitle("修改手机号")
        binding.setClickListener(this)

        // With an access token stored, the field is made non-focusable and shows only the masked
        // stored number, so the user cannot edit it; phone() still sends the unmasked one.
        if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))){
            binding.etPhone.isFocusable = false
            binding.etPhone.isFocusableInTouchMode= false
            binding.etPhone.setText(CanvasUtils.maskMobile(if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
                Hawk.get<UserInfoData>("USER_INFO").aac167 else ""))
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            //下一步
            R.id.btn_check_sms -> {
                // Sends the mobile (the stored one when logged in: the field shows it masked) and
                // the code.
                viewModel?.checkSms(phone(),binding?.etCode?.text?.toString())
            }
            //发送短信验证码
            R.id.btn_get_sms -> {
                viewModel?.sendSms(phone())
            }

        }
    }

    /**
     * Hawk returns null for an absent key and TextUtils.isEmpty treats null as empty, so a
     * logged-out user falls back to the typed, trimmed field.
     */
    private fun phone(): String = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
        Hawk.get<UserInfoData>("USER_INFO").aac167 else binding.etPhone.text.toString().trim()

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from ticking once the screen is gone.
        countDownTimer?.let{
            it.cancel()
            countDownTimer = null
        }
    }
}
