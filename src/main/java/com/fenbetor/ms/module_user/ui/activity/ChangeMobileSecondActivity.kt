/*
 * Lets a user set a new phone number. It checks the entered number, requests an SMS code, and on a
 * successful account update writes the number into the cached user record before closing. Three
 * results from the view model drive the screen. The send result starts a 60-second resend
 * countdown on the code button. The check result builds an account-update request from the cached
 * user. The update result opens the success page and stores the new number. Cached user data is
 * read from Hawk under USER_INFO, and only when an ACCESS_TOKEN is stored.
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
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileSecondBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeMobileSecondViewModel

/**
 * 修改手机号（设置新手机号）
 */
@Route(path = "/module_user/ChangeMobileSecondActivity")
class ChangeMobileSecondActivity : BaseActivity<ActivityChangeMobileSecondBinding, ChangeMobileSecondViewModel>() , View.OnClickListener{

    //验证码60s倒计时
    var countDownTimer: CountDownTimer? = null
    /**
     * Length of the resend lockout in seconds. It is multiplied by 1000 for the timer, so 60
     * becomes 60000 ms.
     */
    val countdownSeconds = 60

    override fun getLayoutId(): Int = com.fenbetor.ms.module_user.R.layout.activity_change_mobile_second

    override fun getVariableId(): Int  = 5

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("修改手机号")
        // Lets data-bound LiveData in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
    }

    override fun initData() {
        // Sending a code counts as successful in onDataEmpty: the loading dialog closes and the
        // countdown starts.
        viewModel.sendSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                //启动60s倒计时
                if (countDownTimer != null) {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
                // The code button is disabled before SmsCountDownTimer is started with that button
                // and 60000 ms.
                binding.tvGetCode.isEnabled = false
                countDownTimer = SmsCountDownTimer(binding.tvGetCode, (countdownSeconds * 1000).toLong()).start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        viewModel.checkSmsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            // A response code of 0 means the code was accepted and leads to the account update.
            // Any other code closes the dialog and shows a failure toast. A null response is
            // ignored.
            override fun onDataChange(response: SmsData?) {
                //检验完成--》调用账号修改
                val responseData = response
                responseData?.let {
                    if (it.code == 0) {
                        var map = HashMap<String, Any>()
                        map.put("aac167", binding.etMobile.text.toString().trim())
                        // userId and username come from the cached USER_INFO only when an
                        // ACCESS_TOKEN is stored. Otherwise both are sent as empty strings.
                        map.put("userId", if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else "")
                        map.put("username", if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").username else "")
                        map.put("loginType", LoginTypeEnum.PWD_LOGIN.code)
                        viewModel.updateAccountInfo(map)
                    } else {
                        dismissLoadingDialog()
                        CanvasUtils.showToast("验证码校验失败")
                    }
                }

            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        viewModel.updateAccountInfoResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            // Success on this result opens the success page, then rewrites the cached mobile. The
            // activity finishes only at the end of this method.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("修改成功")
                //1.跳转设置成功页
                navigateTo(ChangeMobileSuccActivity()::class.java)

                //2.更新用户手机信息
                val mobile = binding.etMobile.text.toString().trim()
                var user = Hawk.get<UserInfoData>("USER_INFO")
                user.aac167 = mobile
                Hawk.put("USER_INFO",user)
                // Also stores the mobile under USER_ACCOUNT followed by the cached USER_ID, or
                // under plain USER_ACCOUNT when no id is stored (the default is empty).
                Hawk.put("USER_ACCOUNT"+Hawk.get<String>("USER_ID", ""),binding.etMobile.text.toString().trim())

                //账号不足11位时同步更新为新手机号
                var userAccount = if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").username else ""
                // A username shorter than 11 characters is replaced by the new number, so a
                // 6-character name becomes the 11-digit mobile. Without a token the account is
                // empty (length 0), so it is replaced too.
                if(userAccount.length < 11){
                    val account = binding.etMobile.text.toString().trim()
                    // USER_INFO is read again, so the aac167 value stored just above is kept when
                    // the record is written back.
                    var user = Hawk.get<UserInfoData>("USER_INFO")
                    user.username = account
                    Hawk.put("USER_INFO",user)
                }

                this@ChangeMobileSecondActivity.finish()
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

    }

    @SingleClick
    override fun onClick(v: View) {
        when(v.id){
            R.id.tvGetCode -> {
                val mobile = binding.etMobile.text.toString().trim()
                // An empty number shows the empty-number message and any other invalid number
                // shows the incorrect-number message. No request is sent in either case.
                if (!ValidateUtils.isMobileNumber(mobile)) {
                    CanvasUtils.showToast(getString(if (mobile.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
                    return
                }
                viewModel.sendSms(mapOf("telephone" to mobile, "smsType" to SmsTypeEnum.CHANGE_MOBILE_SECOND_SMS.code))
            }
            // Sends the number as typed, the entered code as asc1, the view model's currentField
            // as org, and index 0.
            R.id.tvBtn -> { viewModel.updateAccountInfo(
                HashMap<String,Any>().apply {
                    put("aac167",binding.etMobile.text.toString())
                    put("asc1",binding.etCode.text.toString())
                    put("org",viewModel.currentField)
                    put("index",0)
                }
            ) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it does not keep ticking after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }
}
