/*
 * Logs an existing account in by phone plus SMS code or password and, when the WeChat box is
 * ticked, sends the openId passed in the intent so the account is bound to it. Button taps reach
 * onClick, which asks fetchBindWeChatBody or fetchSmsBody to validate the fields and build a
 * request map before handing it to LoginViewModel. Both builders show the loading dialog only once
 * validation passes. The observers set up in initData then close that dialog and do one of three
 * things: store the session on success, start the SMS resend countdown, or open a device check
 * popup through handleAuthType. loginType and isPwdLogin are shared between body building and the
 * success handler.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import app.client.main.user.ui.activity.TabSelectListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.listener.CustomTabEntity
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.TabEntity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.DeviceUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.databinding.ActivityBindWechatBinding
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 微信登录页
 */
@Route(path = "/module_user/BindWeChatActivity")
class BindWeChatActivity : BaseActivity<ActivityBindWechatBinding, LoginViewModel>(), View.OnClickListener {
    /**
     * Overwritten by fetchBindWeChatBody on each valid submit, then read by the success handler
     * for UserSession and the stored login_type.
     */
    var loginType = LoginTypeEnum.PWD_LOGIN.code;
    val tabEntities = ArrayList<CustomTabEntity>()
    /**
     * Read by fetchBindWeChatBody to pick the empty-field message, the request key (password or
     * smsCode) and the loginType code.
     */
    var isPwdLogin: Boolean = false
    /**
     * Current resend countdown; replaced on each successful SMS send and cancelled in onDestroy.
     */
    var countDownTimer: CountDownTimer?= null
    //微信 openId
    var openId: String = ""
    var countdownSeconds = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_wechat
    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 5
    }


    override fun onPreCreate() {
        // getStringExtra gives null when the extra is absent, and Kotlin's toString on that null
        // yields the text "null", which is then the value held in openId.
        openId = intent.getStringExtra("openId").toString()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further timer callback touches the button of a
        // closing screen.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
    override fun initView() {
        setStatusBarColorWithAlpha(this,-1,0)
        titleBar?.setTitle("绑定已有账号")
        // The eye icon starts with tag "0". The checkboxes get no tag here, so their tag is null
        // until first tapped; fetchBindWeChatBody treats that as consent not given and as no
        // WeChat binding.
        binding.ivEye.tag = "0"
        binding.setClickListener(this)
        // Both fields get a watcher built from the login button and both inputs, so an edit to
        // either one reaches it.
        binding.etPhone.addTextChangedListener(FilledTextWatcher(binding.btnLogin, binding.etPhone, binding.etCode))
        binding.etCode.addTextChangedListener(FilledTextWatcher(binding.btnLogin, binding.etPhone, binding.etCode))
        //配置协议文本
        val protocolSpanText = SpannableStringBuilder("阅读并同意示例市便民平台《用户协议》与《隐私政策》")
        val privacyPolicySpan = AgreementSpan("隐私政策", "privacy")
        val serviceAgreementSpan = AgreementSpan("用户协议", "user")
        // The span offsets are character indices into the literal above and must be updated
        // whenever that text changes: 12..18 is 《用户协议》, 19..25 is 《隐私政策》.
        protocolSpanText?.setSpan(serviceAgreementSpan, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolSpanText?.setSpan(privacyPolicySpan, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = protocolSpanText
        // LinkMovementMethod is what lets taps on the clickable spans reach AgreementSpan; without
        // it the text would show but not react to taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tabEntities.add(TabEntity("验证码登录",0,0))
        tabEntities.add(TabEntity("密码登录",0,0))
        binding.tabLayout.setTabData(tabEntities)
        // Tab 0 is the SMS code tab, matching the false default of isPwdLogin.
        binding.tabLayout.currentTab = 0
        binding.tabLayout.setOnTabSelectListener(TabSelectListener(this))
    }


    override fun initData() {
        // On success the user is parsed and stored. Failure codes -2 and 320 that carry data both
        // go to handleAuthType, and any other failure shows the server message.
        viewModel.loginResult.observe(this, object : IStateObserver<LoginData>(null) {
            override fun onChanged(t: BaseResp<LoginData>) {
                super.onChanged(t)
               // Data may be null on failure, so it is cast nullable and each branch checks it
               // before use.
               val loginData = t.data as LoginData?
                dismissLoadingDialog()
                if(t.isSuccess()){
                        loginData?.let {
                            // userToken arrives encrypted. The decrypted text is JSON that Gson
                            // turns into UserInfoData, stored under USER_INFO, while the access
                            // token goes under ACCESS_TOKEN; ChangeMobileActivity reads both keys.
                            val decryptData = CryptoUtils.decrypt(loginData.userToken)
                            val userModel = Gson().fromJson(decryptData, UserInfoData::class.java)
                            Hawk.put("USER_INFO", userModel)
                            Hawk.put("ACCESS_TOKEN", loginData.accessToken)
                            CanvasUtils.showToast("登录成功")
                            EventBus.getDefault().post(LoginEvent(10000))
                            UserSession.save(
                                userModel,
                                binding.etCode.text.toString().trim(),
                                loginType
                            )

                            //保存登录状态
                            Hawk.put("login_type",loginType)
                            // AppManager closes all activities and then this one, so none of the
                            // login screens stays on the back stack.
                            AppManager.instance.finishAll()
                            finish()
                        }
                }else{
                    if(t.code == -2){
                        if(loginData!=null){
                            handleAuthType(loginData)
                        }
                    }else if(t.code == 320){
                        if(loginData!=null){
                            handleAuthType(loginData)
                        }
                    }else{
                        CanvasUtils.showToast(t.msg)
                    }
                }
            }

            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
            }

            override fun onReload(view: View?) {
            }

            override fun onDataChange(data: LoginData?) {
                dismissLoadingDialog()
            }


        })
        // A send counts as successful when the reply has no data (onDataEmpty). Any running
        // countdown is cancelled first so two timers do not both drive the button; then the button
        // is disabled and a new 60000 ms timer takes over.
        viewModel.smsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(error?.message)
            }

            override fun onReload(view: View?) {
            }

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
    }

    /**
     * 根据认证类型弹出新设备安全校验弹窗
     */
    fun handleAuthType(loginData: LoginData) {
        // Focus is cleared from both fields so neither keeps it while the dialog is up.
        binding.etPhone.clearFocus()
        binding.etCode.clearFocus()
        // authType "1" offers only SMS verification and "2" only face verification, each with the
        // cancel button hidden. "3" shows both: the confirm button labelled 短信验证 runs the SMS
        // listener and the cancel button labelled 人脸认证 runs the face listener. Any other value
        // opens no dialog.
        when(loginData.authType){

            "1" ->{
                // The SMS listener gets the trimmed phone as it stands in the field when the reply
                // arrives.
                val verifyListener = SmsVerifyListener(this, binding.etPhone.text.toString().trim())
                XPopup.Builder(this)
                    .asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "",
                        "开始验证",
                        verifyListener,
                        null,
                        true,
                        com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup
                    )
                    .show()
            }

            "2" ->{
                val verifyListener = FaceVerifyListener(loginData,this)
                XPopup.Builder(this)
                    .asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "",
                        "开始验证",
                        verifyListener,
                        null,
                        true,
                        com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup
                    )
                    .show()
            }

            "3" ->{
                val verifyListener = SmsVerifyListener(this, binding.etPhone.text.toString().trim())
                val smsVerifyListener = FaceVerifyListener(loginData,this)
                XPopup.Builder(this)
                    .asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "人脸认证",
                        "短信验证",
                        verifyListener,
                        smsVerifyListener,
                        false,
                        com.fenbetor.ms.library_framework.R.layout.my_confim_device_popup
                    )
                    .show()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_login->{
                viewModel?.apply {
                    // A null body means validation failed and a toast was shown, so no request is
                    // sent and no loading dialog was opened.
                    fetchBindWeChatBody()?.let { login(it) }
                }
            }

            R.id.btn_get_sms->{
                viewModel?.apply {
                    fetchSmsBody()?.let { sendSms(it) }
                }
            }
            R.id.btn_reg->{
                // Passes on the same openId this screen received.
                navigateTo(RegisterActivity::class.java, Bundle().apply { putString("openId", openId) })
            }

            R.id.checkbox_protocol->{
                // Selection toggles on each tap and the tag mirrors it as "1" or "0"; the request
                // builders read the tag, not the selected state.
                binding.checkBoxProtocol.isSelected = !binding.checkBoxProtocol.isSelected
                binding.checkBoxProtocol.tag = if(binding.checkBoxProtocol.isSelected) "1" else "0"
            }
            R.id.checkbox_wechat->{
                // Same toggle for the WeChat box; tag "1" makes fetchBindWeChatBody add openid.
                binding.checkBoxWechal.isSelected = !binding.checkBoxWechal.isSelected
                binding.checkBoxWechal.tag = if(binding.checkBoxWechal.isSelected) "1" else "0"
            }
        }
    }

    /**
     * 登录并绑定微信的请求体（验证码或密码登录）；输入不全时提示并返回 null
     */
    fun fetchBindWeChatBody(): Map<String, Any>? {
        // Validation runs in order: phone, then code, then protocol consent. The first failure
        // shows its own toast and returns null before anything else happens.
        val phone = fetchPhone() ?: return null
        val code = binding.etCode.text.toString().trim()
        if (code.isEmpty()) {
            CanvasUtils.showToast(if (isPwdLogin) getString(R.string.pwd_empty) else "请输入验证码")
            return null
        }
        if (binding.checkBoxProtocol.tag != "1") {
            CanvasUtils.showToast("请阅读并同意相关协议")
            return null
        }
        // With isPwdLogin true and code "abc123", the map holds password=abc123 and the PWD_LOGIN
        // code. With it false, the same value goes under smsCode with the SMS_LOGIN code.
        loginType = if (isPwdLogin) LoginTypeEnum.PWD_LOGIN.code else LoginTypeEnum.SMS_LOGIN.code
        // Loading shows only after every check has passed, so each null return above leaves no
        // dialog open; the loginResult observer closes it.
        showLoading()
        val body = hashMapOf<String, Any>(
            "username" to phone, (if (isPwdLogin) "password" else "smsCode") to code, "loginType" to loginType,
            "loginChannel" to ResigterChannelEnum.ANDROID.code, "deviceId" to DeviceUtils.getDeviceId(this)
        )
        // openid is added only when the WeChat box tag is "1", so an untapped box logs in without
        // binding.
        if (binding.checkBoxWechal.tag == "1") body["openid"] = openId
        return body
    }

    /**
     * 获取登录验证码的请求体
     */
    fun fetchSmsBody(): Map<String, Any>? {
        // A code request checks only the phone, not protocol consent; the smsResult observer
        // closes the loading dialog.
        val phone = fetchPhone() ?: return null
        showLoading()
        return mapOf("telephone" to phone, "smsType" to SmsTypeEnum.MOBILE_LOGIN_SMS.code)
    }

    private fun fetchPhone(): String? {
        val phone = binding.etPhone.text.toString().trim()
        // Empty input picks the phone_empty message and any other rejected input picks
        // phone_incorrect; callers then return null too.
        if (!ValidateUtils.isMobileNumber(phone)) {
            CanvasUtils.showToast(getString(if (phone.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
            return null
        }
        return phone
    }
}
