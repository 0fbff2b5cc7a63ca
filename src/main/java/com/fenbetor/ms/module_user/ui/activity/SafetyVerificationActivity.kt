/*
 * Verifies a user by SMS code, either as an account check (TYPE "ACCOUNT") or as a new-device
 * check (TYPE "DEVICE"), with both values read from the intent in onPreCreate. The phone number
 * comes from the stored USER_INFO when Hawk holds a non-empty ACCESS_TOKEN, and from the MOBILE
 * extra otherwise. The phone field only displays the number masked, and the click handlers never
 * read it back. Sending a code and checking it both go through SafetyVerificationViewModel, and
 * the results arrive in the two observers set up in initData. Both requests use the
 * MOBILE_NEWS_DEVICE SMS type, whatever the TYPE.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.databinding.ActivitySafetyVerificationBinding
import com.fenbetor.ms.module_user.viewmodel.SafetyVerificationViewModel

/**
 *
 * 安全验证
 */
@Route(path="/module_user/SafetyVerificationActivity")
class SafetyVerificationActivity :
    BaseActivity<ActivitySafetyVerificationBinding, SafetyVerificationViewModel>(),
    View.OnClickListener {


    var remainSeconds = 60
    /**
     * Holds the running countdown so a repeat send or onDestroy can cancel it.
     */
    var timer: CountDownTimer? = null
    /**
     * Both are null when the matching intent extra is missing.
     */
    var type: String?=null
    var mobile: String?=null

    override fun getLayoutId() = R.layout.activity_safety_verification

    override fun getVariableId() = 5

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("安全验证")
        binding.controller = this

        // When logged in, the field is locked and shows the account's number masked.
        if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))){
            binding.etSecurityPhone.isFocusable = false
            binding.etSecurityPhone.isFocusableInTouchMode = false
            binding .etSecurityPhone.setText(CanvasUtils.maskMobile(if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").aac167 else ""))
        }
        // Kotlin's equals on a null String? returns false, so a missing TYPE skips this block.
        // When both conditions hold, the MOBILE text set here replaces the account number set
        // above.
        if(type.equals("DEVICE"))
        {
            binding.etSecurityPhone.isFocusable = false
            binding.etSecurityPhone.isFocusableInTouchMode = false//不可编辑获取焦点
            binding .etSecurityPhone.setText(CanvasUtils.maskMobile(mobile))
        }
        // Only ACCOUNT gets "下一步"; DEVICE and a missing TYPE both get "立即验证".
        binding.btnNextStep.text = if(type.equals("ACCOUNT")) "下一步" else "立即验证"

    }

    override fun initData() {

        viewModel.sendSmsState.observe(this, object: IStateObserver<SmsData>(null){
            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            // A successful send is handled here rather than in onDataChange. Any earlier timer is
            // cancelled so two countdowns never drive the same button.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                if(timer != null){
                    timer!!.cancel()
                    timer = null
                }
                //倒计时
                binding.btnSecuritySend.isEnabled = false
                // 60000L is 60 seconds in milliseconds; start() returns the timer, which is kept
                // so it can be cancelled.
                timer = SmsCountDownTimer(binding.btnSecuritySend, 60000L).start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

        })

        viewModel.checkSmsState.observe(this, object:IStateObserver<SmsData>(null){
            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }


            override fun onDataChange(data: SmsData?) {
                if(data != null){
                    // Only code 0 is acted on; other codes produce no response from this observer.
                    if(data.code==0)
                    {
                        dismissLoadingDialog()
                        // ACCOUNT moves on to ChangePwdActivity; every other type, including a
                        // missing one, gets the re-login popup.
                        if(type.equals("ACCOUNT")) {
                            CanvasUtils.showToast("验证成功")
                            navigateTo(ChangePwdActivity::class.java)
                            finish()

                        }else{
                            // In asConfirm the arguments are title, content, cancel text, confirm
                            // text, confirm listener, cancel listener, a flag that hides the
                            // cancel button, and a custom layout, so "去登录" is the only choice and
                            // FinishListener handles it.
                            XPopup.Builder(this@SafetyVerificationActivity)
                                .asConfirm(
                                    "提示",
                                    "新设备验证成功，请重新登录",
                                    "",
                                    "去登录",
                                    FinishListener(this@SafetyVerificationActivity),
                                    null,
                                    true,
                                    com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup
                                )
                                .show()


                        }
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })

    }

    override fun onPreCreate() {
        // getStringExtra returns null for a missing extra; the equals checks and the ?: ""
        // fallback in onClick both handle that null.
        type= intent.getStringExtra("TYPE")
        mobile =intent.getStringExtra("MOBILE")
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btnSecuritySend->{
                // When logged in, the number is the account's (the field shows it masked).
                // Otherwise it is the MOBILE extra, and a null MOBILE becomes "", which the empty
                // check below rejects.
                val telephone= (if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))Hawk.get<UserInfoData>("USER_INFO").aac167 else mobile) ?: ""


                if (TextUtils.isEmpty(telephone) ) {
                    binding.llError.showError(getString(R.string.phone_empty))
                    return
                }
                // The number's format is checked only before sending; the next-step branch checks
                // only that the number is not empty.
                if (ValidateUtils.isMobileNumber(telephone)==false) {
                    binding.llError.showError(getString(R.string.phone_incorrect))
                    return
                }

                viewModel.sendSms(telephone, SmsTypeEnum.MOBILE_NEWS_DEVICE.code)

            }
            R.id.btnNextStep->{
                // The number is chosen the same way as in the send branch, so the code is checked
                // against the number it was sent to.
                val telephone= (if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))Hawk.get<UserInfoData>("USER_INFO").aac167 else mobile) ?: ""
                if (TextUtils.isEmpty(telephone) ) {
                    binding.llError.showError(getString(R.string.phone_empty))
                    return
                }
                binding.llError.hideError()

                // The code is not trimmed, so surrounding spaces are sent along with it.
                val smsCode = binding.etSercuritySmscode.text.toString()
                if(TextUtils.isEmpty(smsCode)){
                    binding.loginSmsCodeError.showError("请输入验证码")
                    return
                }
                binding.loginSmsCodeError.hideError()

                val map = HashMap<String, Any>()
                map["telephone"] = telephone
                map["smsCodeValue"] = smsCode
                // Uses the same smsType as the send branch.
                map["smsType"] = SmsTypeEnum.MOBILE_NEWS_DEVICE.code
                viewModel.checkSms(map)

            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

    }
}
