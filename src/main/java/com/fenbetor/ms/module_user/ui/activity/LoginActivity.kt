/*
 * Runs the login screen in one of two layouts chosen at launch: account plus password, with a
 * toggle between user and handler-person mode, or phone plus SMS code. It also completes WeChat
 * sign-in when an event bus message delivers the auth code. Clicks go through an aspect dispatcher
 * into onClick_aroundBody0, which calls login or sendLoginSms. Both validate input, show a loading
 * dialog and hand a request map to LoginViewModel. initData observes the login and SMS results:
 * success stores the user and token in Hawk and UserSession, while failure codes open device
 * verification or WeChat binding. The loginType field is set before each request and read back
 * when its result arrives.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.main.core.user.ui.login.LoginClickClosure
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.DeviceUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.databinding.ActivityLoginBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import com.orhanobut.logger.Logger
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.fenbetor.ms.library_framework.R as FrameworkR

/**
 * @Description:    登录页
 */
@Route(path = "/module_user/LoginActivity")
class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>(), View.OnClickListener {

    /**
     * Read in onPreCreate. When true, that method returns before reading isMobileLogin or checking
     * the fingerprint and gesture redirects.
     */
    @JvmField
    var isFromOtherLogin: Boolean = false //是否是另一种方式登录过来的
    /**
     * Fixed for the life of the activity. It picks the phone-plus-SMS layout in initView, the
     * secret field that is watched, and the branch that login validates.
     */
    @JvmField
    var isMobileLogin: Boolean = false //是否是手机登录

    /**
     * Filled by ARouter.inject in onPreCreate and flipped by the title bar's right button. It is
     * also stored in Hawk under isHandler on a successful login.
     */
    @Autowired(name = "isHandlerPerson")
    @JvmField
    var isHandlerPerson: Boolean = false

    /**
     * Set by login or onMessageEvent just before each request, then read by the login observer to
     * save the session, so it reflects the last request sent.
     */
    @JvmField
    var loginType: String = LoginTypeEnum.PWD_LOGIN.code //登录类型
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Length of the SMS resend countdown in seconds. onDataEmpty multiplies it by 1000, so 60
     * gives a 60000 ms timer.
     */
    @JvmField
    var countDownSeconds = 60

    override fun getLayoutId(): Int {
        // Paired with unregister in onDestroy. It lets onMessageEvent receive login events while
        // this screen exists.
        EventBus.getDefault().register(this)
        return R.layout.activity_login
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onPreCreate() {
        // Reads the isHandlerPerson extra into the field through the injector class.
        ARouter.getInstance().inject(this)
        isFromOtherLogin = intent.getBooleanExtra("isFromOtherLogin", false)
        // Arriving from the alternate login screen skips the auto-redirect below, which would
        // otherwise send a fingerprint or gesture user straight back there.
        if (isFromOtherLogin) {
            return
        }
        isMobileLogin = intent.getBooleanExtra("isMobileLogin", false)

        //是非手机登录
        if (!isMobileLogin) {
            // Only a session whose last login type was password goes on to the fingerprint and
            // gesture checks.
            if (UserSession.getLoginType() != LoginTypeEnum.PWD_LOGIN.code) {
                return
            }

            //登录类型是账号登录，判断是否开启指纹或者手势
            if (UserSession.isFingerprintEnabled()) {
                //开启了指纹
                OtherLoginActivity.start(this@LoginActivity, "FINGER")
                // Fingerprint wins when both are enabled. Finishing removes this screen, so it is
                // not left under the alternate login screen.
                finish()
            } else if (UserSession.isGestureEnabled()) {
                //开启了手势
                OtherLoginActivity.start(this@LoginActivity, "GESTURE")
                finish()
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        //设置标题
        titleBar?.setTitle("登录")

        // The user/handler switch in the title bar exists only in account mode. Phone mode never
        // calls switchLoginMode.
        if (!isMobileLogin) {
            switchLoginMode()
            titleBar?.setRightClickListener {
                //切换登录模式
                isHandlerPerson = !isHandlerPerson
                switchLoginMode()
            }
        }
        // Tag "0" marks the password as hidden. The ivShowPwd click branch reads and flips it.
        binding.ivShowPwd.setTag("0")

        binding.presenter = this

        // Both watchers get btnLogin with the same account and secret pair, so a change in either
        // field runs the same watcher logic.
        val secret = if (isMobileLogin) binding.etSmsCode else binding.etPassword
        binding.etAccount.addTextChangedListener(FilledTextWatcher(binding.btnLogin, binding.etAccount, secret))
        secret.addTextChangedListener(FilledTextWatcher(binding.btnLogin, binding.etAccount, secret))

        //协议部分
        val mBuilder = SpannableStringBuilder("阅读并同意示例市民服务站《用户协议》与《隐私政策》")
        val uSpan = AgreementSpan("用户协议", "user")
        val pSpan = AgreementSpan("隐私政策", "privacy")
        // Offsets are end-exclusive character indices into the text above. 12..18 covers 《用户协议》
        // with its brackets and 19..25 covers 《隐私政策》, so any wording change must move them.
        mBuilder.setSpan(uSpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBuilder.setSpan(pSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = mBuilder
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        // Phone mode hides the mode link and account extras and shows the SMS row and phone bottom
        // bar. Account mode is the exact reverse.
        if (isMobileLogin) {
            binding.tvLoginMode.visibility = View.GONE

            binding.llPhoneLogin.visibility = View.VISIBLE
            binding.rlPhoneBottom.visibility = View.VISIBLE
            binding.rlPwdLoginBottom.visibility = View.GONE
            binding.llAccountExtra.visibility = View.GONE
            binding.vAccountDivider.visibility = View.GONE
        } else {
            binding.tvLoginMode.visibility = View.VISIBLE
            binding.llPhoneLogin.visibility = View.GONE
            binding.rlPhoneBottom.visibility = View.GONE
            binding.rlPwdLoginBottom.visibility = View.VISIBLE
            binding.llAccountExtra.visibility = View.VISIBLE
            binding.vAccountDivider.visibility = View.VISIBLE
        }

        // Prefills the account field from the last stored user. A missing per-user login type
        // falls back to the default shown, and WeChat users get no prefill.
        val userId: String = Hawk.get("USER_ID", "")
        val userInfo: UserInfoData
        if (!TextUtils.isEmpty(userId)) {
            val loginType: String = Hawk.get("login_type$userId", "01")
            if (loginType != LoginTypeEnum.WECHAT_LOGIN.code) {
                userInfo = Hawk.get("USER_INFO$userId", UserInfoData())
                binding.etAccount.setText(userInfo.username)
            }
        }
    }

    override fun initData() {
        // onChanged does the work for both success and failure. Loading is dismissed there as well
        // as in onDataChange and onError.
        viewModel.loginResult.observe(this, object : IStateObserver<LoginData>(binding.stateSpace) {
            override fun onReload(data: View?) {}

            override fun onDataChange(data: LoginData?) {
                dismissLoadingDialog()
            }

            override fun onChanged(t: BaseResp<LoginData>) {
                super.onChanged(t)
                val loginData = t.data as LoginData?

                dismissLoadingDialog()
                if (t.isSuccess) {
                    loginData?.let {
                        // The user profile arrives encrypted in userToken. It is decrypted to JSON
                        // and parsed into UserInfoData before anything is stored.
                        val userInfo: UserInfoData = Gson().fromJson(
                            CryptoUtils.decrypt(loginData.userToken),
                            UserInfoData::class.java
                        )
                        Hawk.put("USER_INFO", userInfo)
                        Hawk.put("ACCESS_TOKEN", loginData.accessToken)
                        Hawk.put("isHandler", isHandlerPerson)

                        CanvasUtils.showToast("登录成功")
                        // This activity also receives code 10000 in its own onMessageEvent, but
                        // only 30000 is acted on there, so the event has no effect on this screen.
                        EventBus.getDefault().post(LoginEvent(10000))
                        Logger.d("userInfo==" + CryptoUtils.decrypt(loginData.userToken))

                        // loginType here is the value set when the request was sent, for example
                        // SMS_LOGIN's code after a phone login, or WECHAT_LOGIN's after a WeChat
                        // event.
                        UserSession.saveUser(
                            userInfo,
                            binding.etPassword.text.toString().trim(),
                            loginType
                        )
                        Hawk.put("login_type", loginType)

                        // 判断是否进行人才身份认证流程
                        if (userInfo.personalType == "1") {
                            // Opened before finish, so users with personalType "1" land on the
                            // talent authentication screen instead of returning to the previous
                            // one.
                            ARouter.getInstance()
                                .build("/module_service/TalentAuthenticationActivity")
                                .navigation()
                        }
                        finish()
                    }
                } else {
                    //特殊场景处理
                    if (t.code == -2) {
                        //新设备登录，需要通过安全校验之后才可登录
                        loginData?.let {
                            // Runs only when the response carries data, since its authType decides
                            // which verification dialog appears.
                            dealNeedConfirmException(loginData)
                        }
                    } else if (t.code == 320) {
                        //跳转到账号绑定界面
                        val bundle = Bundle()
                        // openId is passed as it is, which is null when the response has no data.
                        bundle.putString(
                            "openId",
                            loginData?.openid
                        )
                        navigateTo(BindWeChatActivity::class.java, bundle)
                        CanvasUtils.showToast(t.msg)
                    } else {
                        // Any other failure code just shows the server message.
                        CanvasUtils.showToast(t.msg)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
            }
        })

        // No state view is passed. Success is handled in onDataEmpty, meaning a response without
        // data, and errors only show a toast.
        viewModel.smsResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onReload(data: View?) {}
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // Any running countdown is cancelled first, so a second send does not leave two
                // timers driving the same button.
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer = null
                }
                // Disabled before the countdown starts. countDownTimer keeps the started timer so
                // that onDestroy and the next send can cancel it.
                binding.btnSms.isEnabled = false
                //开启定时器
                countDownTimer = SmsCountDownTimer(binding.btnSms, (countDownSeconds * 1000).toLong()).start()

                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })
    }

    /**
     * Shows the new-device verification dialog chosen by authType: "1" offers SMS only, "2" face
     * only, "3" both, and any other value shows nothing.
     */
    private fun dealNeedConfirmException(data: LoginData) {
        binding.etAccount.clearFocus() //手机模式 清除焦点
        binding.etPassword.clearFocus()//账密模式 清除焦点

        val builder: XPopup.Builder = XPopup.Builder(this@LoginActivity)
        when (data.authType) {
            "1" -> {
                // asConfirm takes title, content, cancel text, confirm text, confirm listener,
                // cancel listener, hide-cancel flag and layout. Here the cancel button is hidden
                // and the SMS check uses the typed account.
                val confirmDialog =
                    builder.asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "",
                        "开始验证",
                        SmsVerifyListener(this@LoginActivity, binding.etAccount.text.toString().trim()),
                        null,//取消监听null，就是点击取消后自动关闭弹窗
                        true,
                        FrameworkR.layout.my_only_confim_popup
                    )
                confirmDialog.show()
            }
            "2" -> {
                // Same dialog as "1", except that confirming starts face verification with the
                // full login data.
                val confirmDialog =
                    builder.asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "",
                        "开始验证",
                        FaceVerifyListener(data, this@LoginActivity),
                        null,//取消监听null，就是点击取消后自动关闭弹窗
                        true,
                        FrameworkR.layout.my_only_confim_popup
                    )
                confirmDialog.show()
            }
            "3" -> {//人脸识别或者短信验证
                // Both buttons are shown: cancel, labelled 人脸认证, starts face verification, and
                // confirm, labelled 短信验证, starts SMS verification.
                val confirmDialog =
                    builder.asConfirm(
                        "提示",
                        "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。",
                        "人脸认证",
                        "短信验证",
                        SmsVerifyListener(this@LoginActivity, binding.etAccount.text.toString().trim()),
                        FaceVerifyListener(data, this@LoginActivity),
                        false,
                        FrameworkR.layout.my_confim_device_popup
                    )
                confirmDialog.show()
            }
            else -> {

            }
        }
    }

    /**
     * 切换登录模式
     */
    fun switchLoginMode() {
        // The right title text names the mode the button switches to. Handler mode shows 用户登录,
        // hides the user-only sections and narrows the account hint to a phone number.
        if (isHandlerPerson) { //经办人登录模式
            titleBar?.setRightText("用户登录")
            titleBar?.setRightTextColor(resources.getColor(R.color.colorPrimary))
            binding.llLoginMode.visibility = View.GONE
            binding.llUserExtra.visibility = View.GONE
            binding.llPwdLogin.visibility = View.GONE
            binding.llUserOptions.visibility = View.GONE
            binding.llUserActions.visibility = View.GONE
            binding.rlUserBottom.visibility = View.GONE
            binding.vUserTips.visibility = View.GONE
            binding.etAccount.hint = "请输入手机号"
        } else {
            titleBar?.setRightText("经办登录")
            titleBar?.setRightTextColor(resources.getColor(R.color.color_969696))
            binding.llLoginMode.visibility = View.VISIBLE
            binding.llUserExtra.visibility = View.VISIBLE
            binding.llPwdLogin.visibility = View.VISIBLE
            binding.llUserOptions.visibility = View.VISIBLE
            binding.llUserActions.visibility = View.VISIBLE
            binding.rlUserBottom.visibility = View.VISIBLE
            binding.vUserTips.visibility = View.VISIBLE
            binding.etAccount.hint = "请输入手机号或本人实名身份证号"
        }
    }

    /**
     * The click body lives in onClick_aroundBody0. This builds a join point from
     * ON_CLICK_STATIC_PART and the clicked view, then hands it with a LoginClickClosure to
     * AspectDispatcher.onClick.
     */
    override fun onClick(v: View?) {
        // 点击事件交由切面处理
        val joinPoint: JoinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v)
        AspectDispatcher.aspectOf().onClick(
            LoginClickClosure(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    /**
     * 登录：账号密码，或手机号与短信验证码
     */
    private fun login() {
        // Validation runs before loginType is changed, so a rejected attempt leaves the previous
        // type in place.
        val account = binding.etAccount.text.toString().trim()
        val data: MutableMap<String, Any> = HashMap()
        if (isMobileLogin) {
            val smsCode = binding.etSmsCode.text.toString().trim()
            // Empty and malformed numbers get different messages: an empty field shows
            // phone_empty, and a non-empty number in the wrong format shows phone_incorrect.
            if (!ValidateUtils.isMobileNumber(account)) {
                CanvasUtils.showToast(getString(if (account.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
                return
            }
            if (smsCode.isEmpty()) {
                CanvasUtils.showToast("请输入验证码")
                return
            }
            loginType = LoginTypeEnum.SMS_LOGIN.code
            data["smsCode"] = smsCode
        } else {
            if (account.isEmpty()) {
                // The hint doubles as the error message, so it follows the current user or handler
                // mode.
                CanvasUtils.showToast(binding.etAccount.hint.toString())
                return
            }
            val password = binding.etPassword.text.toString().trim()
            if (password.isEmpty()) {
                CanvasUtils.showToast(getString(R.string.pwd_empty))
                return
            }
            loginType = LoginTypeEnum.PWD_LOGIN.code
            data["password"] = password
        }
        // Loading is shown only after validation passes, and the loginResult observer dismisses
        // it.
        showLoading()
        data["username"] = account
        data["loginType"] = loginType
        data["loginChannel"] = ResigterChannelEnum.ANDROID.code
        // Username, type, channel and device id are common to both modes. Only smsCode or password
        // differs.
        data["deviceId"] = DeviceUtils.getDeviceId(this)
        viewModel.login(data)
    }

    /**
     * 发送短信登录验证码
     */
    private fun sendLoginSms() {
        // Uses the account field as the phone number, with the same validation messages as phone
        // login.
        val phone = binding.etAccount.text.toString().trim()
        if (!ValidateUtils.isMobileNumber(phone)) {
            CanvasUtils.showToast(getString(if (phone.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
            return
        }
        showLoading()
        // The result arrives in the smsResult observer, which starts the resend countdown.
        viewModel.sendSms(mapOf("telephone" to phone, "smsType" to SmsTypeEnum.MOBILE_LOGIN_SMS.code))
    }


    /**
     * 监听微信登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        // Only code 30000 is handled. Its data is sent as code, and the map carries no username or
        // password.
        when (messageEvent.code) {
            30000 -> {
                showLoading()
                loginType = LoginTypeEnum.WECHAT_LOGIN.code
                val data: MutableMap<String, Any?> = HashMap()
                data["code"] = messageEvent.data
                data["loginType"] = LoginTypeEnum.WECHAT_LOGIN.code
                data["loginChannel"] = ResigterChannelEnum.ANDROID.code
                data["deviceId"] = DeviceUtils.getDeviceId(this)
                viewModel.login(data)
            }
        }
    }

    override fun hasTitleBar(): Boolean = true

    override fun onDestroy() {
        // Cancelled before super.onDestroy so no further tick reaches the button after the
        // activity is torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
        // Matches the registration made in getLayoutId.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        // onClick 切面所用的连接点信息
        @JvmField
        val ON_CLICK_STATIC_PART: JoinPoint.StaticPart

        /**
         * onClick 的方法体（由切面闭包 [LoginClickClosure] 调用）
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: LoginActivity, v: View?, joinPoint: JoinPoint) {
            activity.run {
                when (v?.id) {
                    R.id.btnLogin -> login()
                    R.id.btnSms -> sendLoginSms()
                    R.id.ivShowPwd -> {
                        // Tag "0" means the password is hidden. For example, tag "0" gives
                        // show=true, so the text becomes readable, the tag turns to "1" and the
                        // open-eye icon is set, and the next tap reverses this.
                        val show = binding.ivShowPwd.tag == "0"
                        binding.etPassword.transformationMethod = if (show) HideReturnsTransformationMethod.getInstance()
                            else PasswordTransformationMethod.getInstance()
                        binding.ivShowPwd.tag = if (show) "1" else "0"
                        binding.ivShowPwd.setImageResource(if (show) R.mipmap.ic_eye_open else R.mipmap.ic_eye_close)
                        // Changing the transformation method can move the cursor, so it is put
                        // back at the end of the text.
                        binding.etPassword.setSelection(binding.etPassword.text.length)
                    }
                    R.id.tvForgetPwd -> navigateTo(ForgetPwdActivity::class.java)
                    R.id.tvRegister -> navigateTo(RegisterActivity::class.java)
                    // Opens a new LoginActivity in phone mode, and this one stays on the stack
                    // underneath.
                    R.id.tvLoginMode -> navigateTo(LoginActivity::class.java, Bundle().apply { putBoolean("isMobileLogin", true) })
                    R.id.tvWechatLogin -> WeChatAuth.login(this)
                }
            }
        }

        /**
         * Builds the static part describing execution of onClick(View) on this class. onClick
         * combines it with each click's view into a join point.
         */
        init {
            val factory = Factory("LoginActivity.kt", LoginActivity::class.java)
            ON_CLICK_STATIC_PART = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.fenbetor.ms.module_user.ui.activity.LoginActivity",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                505
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
