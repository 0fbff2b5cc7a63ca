/*
 * Decides where the app goes at launch. On first run, with no stored consent, it shows a privacy
 * dialog that back presses and outside touches cannot close. Agreeing stores consent, starts the
 * Umeng analytics, push and DalreLia setup, then moves on. Refusing opens a second dialog that
 * either exits or brings the privacy dialog back. Once consent exists, a stored token triggers a
 * user-info request through the view model, and either its result or its error leads to
 * WelcomeActivity; with no token, a one-second timer leads there instead.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import app.common.core.sdk.UmengHelper
import com.fenbetor.ms.onecard.databinding.ActivitySplashBinding

import cn.dalrelia.DalreLiaEdit

import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.hawk.Hawk
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.onecard.ui.dialog.PrivacyDialog
import com.fenbetor.ms.onecard.viewmodel.SplashVIewModel
import com.fenbetor.ms.onecard.viewmodel.getUserInfo

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashVIewModel>(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return false

    }

    /**
     * Registers the observer that receives the result of the getUserInfo request fired from
     * initView. Success and error both dismiss the loading dialog and go on to WelcomeActivity, so
     * a failed request never leaves the user on this screen. Only success writes "USER_INFO"; on
     * error the earlier cached value is left as it was.
     */
    override fun initData() {
        viewModel.userInfo.observe(this, object : IStateObserver<UserInfoData>(null) {
            override fun onDataChange(data: UserInfoData?) {
                dismissLoadingDialog()
                Hawk.put("USER_INFO", data)
                navigateToWelcome()
            }

            override fun onReload(response: View?) {
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                navigateToWelcome()
            }
        })
    }

    /**
     * Kept in a field so a new timer can replace an old one and onDestroy can cancel it; otherwise
     * onFinish could navigate after this activity is gone.
     */
    var countDownTimer: CountDownTimer? = null
    override fun initView() {
        setStatusBarColorWithAlpha(this@SplashActivity, Color.WHITE, 0)
        binding.setClickListener(this)
        // Defaults to false when the key was never written, so a fresh install always shows the
        // privacy dialog first.
        val isAgree = Hawk.get<Boolean>("IS_AGREE_PROCOTOL", false)
        if (!isAgree) {
            showPrivacyDialog()
        } else {
            // Only read when a token exists, so "USER_INFO" must be cached whenever "ACCESS_TOKEN"
            // is set. The empty fallback is never sent, because the no-token branch below skips
            // getUserInfo. (It holds the user id, which the request sends as "userId".)
            var accessToken = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
                val userInfo = Hawk.get<UserInfoData>("USER_INFO")
                userInfo.userId
            } else {
                ""
            }


            if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
                viewModel.getUserInfo(mapOf("userId" to accessToken))
            } else {
                // Cancels any earlier timer before starting one, so two timers can never both
                // navigate.
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                // The total and the interval are both 1000 ms, so this acts as a one-second delay
                // in which onTick does nothing and only onFinish works.
                countDownTimer = object : CountDownTimer(1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        navigateToWelcome()
                    }
                }.start()
            }


        }
    }

    /**
     * Finishing right after starting WelcomeActivity removes the splash from the back stack, so
     * pressing back there does not return here.
     */
    private fun navigateToWelcome() {
        navigateTo(WelcomeActivity::class.java)
        finish()
    }


    override fun onClick(v: View) {

    }

    /**
     * Cancels a pending timer so its onFinish cannot open WelcomeActivity after this screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }


    /**
     * Also called from the refusal dialog's confirm button, so the user moves between the two
     * dialogs until they agree or exit. Each call builds a new PrivacyDialog with its own
     * PopupInfo.
     */
    fun showPrivacyDialog() {
        val popupListener = PopupInfo()
        // With back and outside taps disabled, only the dialog's agree or refuse callbacks can
        // close it.
        popupListener.isDismissOnBackPressed = false
        popupListener.isDismissOnTouchOutside = false
        val popu = PrivacyDialog(this,
            object : PrivacyDialog.PrivacyListener {
                override fun onRefuse() {
                    val refusePopupInfo = PopupInfo()
                    refusePopupInfo.isDismissOnBackPressed = false
                    refusePopupInfo.isDismissOnTouchOutside = false
                    val confirmPopupView = ConfirmPopupView(this@SplashActivity, R.layout.my_confim_popup)
                    confirmPopupView.title = "温馨提示" // title
                    confirmPopupView.content = "尊敬的用户，如您未完成相关授权，很遗憾我们将无法为您提供服务，望您见谅。我们将严格尊重您的隐私数据，绝不会非法利用，泄露您的个人数据，感谢您的信任！"
                    confirmPopupView.hint = null
                    confirmPopupView.cancelText = "退出应用"
                    confirmPopupView.confirmText = "我再想想"
                    // The cancel button exits by finishing this activity. No consent is stored, so
                    // the next launch shows the privacy dialog again.
                    confirmPopupView.cancelListener = OnCancelListener {
                        finish()
                    }
                    // The confirm button reopens the privacy dialog instead of exiting.
                    confirmPopupView.confirmListener = OnConfirmListener {
                        showPrivacyDialog()
                    }
                    confirmPopupView.isHideCancel = false
                    confirmPopupView.popupInfo = refusePopupInfo
                    confirmPopupView.show()

                }

                override fun onAgree() {
                    // Consent is saved before any SDK starts, and the Umeng, push and DalreLia
                    // setup below runs in this listener only after the user agrees.
                    Hawk.put("IS_AGREE_PROCOTOL", true)
                    // Umeng is pre-initialised first, then the policy grant is submitted, and only
                    // then does UmengHelper run the full init.
                    UMConfigure.preInit(applicationContext, "YOUR_UMENG_APP_KEY", "");
                    UMConfigure.submitPolicyGrantResult(applicationContext, true)
                    UmengHelper().init(this@SplashActivity, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET")
                    // 初始化消息推送
                    PushAgent.getInstance(this@SplashActivity).onAppStart()
                    // The native library is loaded before the DalreLiaEdit license call on the
                    // next line.
                    System.loadLibrary("DalreLia")
                    DalreLiaEdit.setLicense("cEl0dHR5MnR0UTR3R1UjDK0DeXZksQY6JFHDGiF7E8xgXYE4zHJRDS6ASrJCEp0lSOUfAUaOK3h1aVOdAdiSlv2hFGJ0JYN2PBPpGhSJJJS5LAfxMpRNNOScGFUbFLSOwXTnqGiKLFmDMSQJA8CEzpxgZBqWY6fHVkF5gy49BLdhOYMwY9JuIwriRr4LZ0lBOxO2JZBOHMKQEOeaEsL2NpjXxdkgV84DDZYuDPrznHVjZxPcNtM3oCFeDlHqes6etNZ1NxcwoXQfy7GzZKJ5CpPxx00nxIa3kM1kwj8jd54usRUhFj5nZiZtlVl3vuWdDPF6KgCuxqfwerrlbvjyrY9hdUClakYdlEqjFFvvvAhcrAFnaj5qRtY7")
                    navigateToWelcome()
                }
            })
        popu.popupInfo = popupListener
        popu.show()
    }

}
