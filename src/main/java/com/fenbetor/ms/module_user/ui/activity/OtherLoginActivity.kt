/*
 * Activity for logging a returning user back in, by fingerprint or by gesture pattern, with a
 * fallback to the other login screens. onPreCreate reads the requested mode from the intent, and
 * initView sets up the pattern locker and the header. Clicks go through AspectDispatcher to
 * onClick_aroundBody0, which starts the fingerprint check or the login-type chooser. Fingerprint
 * success and WeChat LoginEvents both end in viewModel.login, and initData's observer turns the
 * result into stored tokens, a redirect or a second-factor popup. EventBus registration happens in
 * initView and is undone in onDestroy.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.client.core.framework.util.LoginPopupHelper
import app.client.core.user.ui.callback.OtherLoginClickClosure
import app.client.core.user.ui.callback.PatternChangeListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.github.ihsg.patternlocker.DefaultLockerLinkedLineView
import com.github.ihsg.patternlocker.DefaultStyleDecorator
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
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
import com.fenbetor.ms.module_user.databinding.ActivityOtherLoginBinding
import com.fenbetor.ms.module_user.ui.dialog.ChooseLoginTypeDialog
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import com.fenbetor.ms.module_user.widget.HitCellStyle
import com.fenbetor.ms.module_user.widget.NormalCellStyle
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

@Route(path = "/module_user/OtherLoginActivity")
class OtherLoginActivity : BaseActivity<ActivityOtherLoginBinding, LoginViewModel>(), View.OnClickListener {

    @JvmField
    var popupView: BasePopupView? = null
    /**
     * Assigned in initView from the layout's own linked line view, so the track line can be
     * rebuilt from it after the view itself has been replaced or nulled.
     */
    lateinit var decoratorLine: DefaultStyleDecorator

    @JvmField
    var loginType = ""
    override fun initData() {
        viewModel.loginResult.observe(this, object : IStateObserver<LoginData>(null) {
            override fun onChanged(response: BaseResp<LoginData>) {
                super.onChanged(response)
                val data = response.data
                // The loading dialog is dismissed for every response before the branches, so no
                // branch needs to do it.
                dismissLoadingDialog()
                if (response.isSuccess) {
                    // A successful response with null data does nothing, so the activity stays
                    // open.
                    data?.let {
                        // The userToken is decrypted and parsed as JSON into UserInfoData; it is
                        // stored alongside the access token before the LoginEvent is posted, so
                        // subscribers can read both.
                        Hawk.put("USER_INFO",
                            Gson().fromJson(CryptoUtils.decrypt(it.userToken), UserInfoData::class.java))
                        Hawk.put("ACCESS_TOKEN", it.accessToken)
                        // This activity's own subscriber only acts on type 30000, so it ignores
                        // this event.
                        EventBus.getDefault().post(LoginEvent(10000))
                        //存储登录方式
                        Hawk.put("login_type", Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01"))
                        finish()
                    }
                } else if (response.code == 301) {
                    // On code 301 the session is cleared and LoginActivity is opened with
                    // isFromOtherLogin set to true; this screen then closes.
                    UserSession.clear()
                    ARouter.getInstance().build("/module_user/LoginActivity").withBoolean("isFromOtherLogin", true).navigation()
                    finish()
                } else if (response.code == -2) {
                    //二次认证
                    var r = data?: return
                    when(r.authType){
                        "1"->{
                            // For authType "1" a single-button popup is shown; its empty, hidden
                            // cancel leaves SMS verification for the session's mobile number as
                            // the only path.
                            SmsVerifyListener(this@OtherLoginActivity, UserSession.getMobile()).apply {
                                val popupInfo = PopupInfo()
                                ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup).run {
                                    title = "提示"
                                    content = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                    hint = null
                                    cancelText = ""
                                    confirmText = "开始验证"
                                    cancelListener = null
                                    confirmListener = this@apply
                                    isHideCancel = true
                                    this.popupInfo = popupInfo
                                    show()
                                }
                            }
                        }
                        "2"->{
                            // For authType "2" the same popup is shown, but confirming runs
                            // FaceVerifyListener with the response data.
                            FaceVerifyListener(r,this@OtherLoginActivity).apply {
                                val popupInfo = PopupInfo()
                                ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup).run {
                                    title = "提示"
                                    content = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                    hint = null
                                    cancelText = ""
                                    confirmText = "开始验证"
                                    cancelListener = null
                                    confirmListener = this@apply
                                    isHideCancel = true
                                    this.popupInfo = popupInfo
                                    show()
                                }
                            }
                        }
                        "3"->{
                            // For authType "3" the confirm button, labelled for SMS, gets the
                            // SmsVerifyListener, and the cancel button, labelled for face, gets
                            // the FaceVerifyListener, whatever the variable names suggest.
                            val faceVerifyConfirmListener = SmsVerifyListener(this@OtherLoginActivity, UserSession.getMobile())
                            val faceVerifyCancelListener = FaceVerifyListener(r,this@OtherLoginActivity)
                            val popupInfo = PopupInfo()
                            ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_confim_device_popup).run {
                                title = "提示"
                                content = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                hint = null
                                cancelText = "人脸认证"
                                confirmText = "短信验证"
                                cancelListener = faceVerifyCancelListener
                                confirmListener = faceVerifyConfirmListener
                                isHideCancel = false
                                this.popupInfo = popupInfo
                                show()
                            }

                        }
                    }
                } else {
                    // Any other code only shows the server's msg as a toast.
                    CanvasUtils.showToast(response.msg)
                }
            }

            override fun onError(e: Throwable?) {
                // Errors only close the loading dialog; no message is shown to the user.
                dismissLoadingDialog()
            }

            override fun onReload(data: View?) {}
        })

    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_other_login
    }

    override fun onPreCreate() {
        // A missing extra becomes the string "null" here, which matches neither mode, so the
        // layout keeps both sections at their XML visibility.
        loginType = intent.getStringExtra("loginType").toString()
    }

    override fun initView() {
        // Registration here must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this)
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("登录")
        binding.setClickListener(this)
        // The cast requires the layout's linked line view to be a DefaultLockerLinkedLineView; its
        // decorator is saved before the view is replaced or nulled below.
        decoratorLine = (binding.patternLockerView.linkedLineView as DefaultLockerLinkedLineView).styleDecorator
        binding.patternLockerView.setNormalCellView(NormalCellStyle().apply { color = resources.getColor(R.color.bgGrey) })
        binding.patternLockerView.setHitCellView(HitCellStyle().apply {
            color = resources.getColor(R.color.colorPrimary)
            errorColor = resources.getColor(R.color.bgRed)
        })
        // Pattern input is handled by PatternChangeListener, which is given this activity.
        binding.patternLockerView.setOnPatternChangedListener(PatternChangeListener(this))

        binding.tipText.text = "请输入手势密码"


        // When IS_SHOW_GESTURE_TRACK is unset it defaults to false, which removes the connecting
        // line so the drawn path is not visible.
        if (Hawk.get("IS_SHOW_GESTURE_TRACK", false)) {
            binding.patternLockerView.linkedLineView = DefaultLockerLinkedLineView(decoratorLine)
        } else {
            binding.patternLockerView.linkedLineView = null
        }
        // Runs last, once the views are configured, so the header and the mode layout reflect
        // loginType.
        refreshUserHeader()
    }

    /**
     * 点击事件[View.OnClickListener]
     *
     * 实际执行代码由切面闭包 [OtherLoginClickClosure] 调用
     *
     */

    override fun onClick(v: View?) {
        // The runtime join point is built from the static part prepared in the companion init, so
        // that static part must exist before any click.
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v)
        AspectDispatcher.getInstance()
            .dispatch(OtherLoginClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(
                69648))
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        // Only type 30000 triggers a WeChat login request; a null data code returns before the
        // loading dialog is shown.
        when (messageEvent.type) {
            30000 -> {
                val code = messageEvent.data ?: return
                showLoading()
                val map = HashMap<String, Any>()

                // The code carried by the event becomes the request's code, sent together with the
                // WeChat type, the Android channel and the device id.
                map["code"] = code
                map["loginType"] = LoginTypeEnum.WECHAT_LOGIN.code
                map["loginChannel"] = ResigterChannelEnum.ANDROID.code

                map["deviceId"] = DeviceUtils.getDeviceId(this)
                viewModel.login(map)

            }
            else -> {
            }
        }
    }

    /**
     * Refreshes the avatar, the greeting and the mode layout; the chooser dialog calls it again to
     * switch modes without recreating the activity.
     */
    fun refreshUserHeader() {
        // The last user's record stays after a logout (which deletes USER_INFO itself).
        val user = Hawk.get("USER_INFO" + Hawk.get("USER_ID", ""), UserSession.current())
        // The user record is read under "USER_INFO" plus USER_ID, falling back to the current
        // session. Any authLevel other than "0" picks an avatar by aac002 and greets with the
        // masked aac003; "0" uses the default avatar and the masked aac167.
        if (user.authLevel != "0") {
            if (ValidateUtils.isMaleIdCard(user.aac002)) {
                //男
                binding.headImage?.setImageResource(R.mipmap.ic_head_boy)
            } else {
                //女
                binding.headImage?.setImageResource(R.mipmap.ic_head_girl)
            }
            binding.welcomeText.setText("Hi，" + CanvasUtils.maskName(user.aac003))
        } else {
            binding.headImage.setImageResource(R.mipmap.ic_head_default)
            binding.welcomeText.setText("Hi，" + CanvasUtils.maskMobile(user.aac167))
        }

        // A loginType other than these two leaves both layouts' visibility unchanged.
        if(loginType == "FINGER"){
            binding.fingerLayout.visibility = View.VISIBLE
            binding.gestureLayout.visibility = View.GONE
        }else if(loginType == "GESTURE") {
            binding.fingerLayout.visibility = View.GONE
            binding.gestureLayout.visibility = View.VISIBLE
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 指纹验证，通过后自动登录
     */
    private fun startFingerprint() = checkFingerprint(this) { autoLogin(this) }

    /**
     * 切换登录方式：0 手机验证码，1 账号密码，2 指纹，3 手势
     */
    private fun chooseLoginType() {
        // The dialog receives whether fingerprint and gesture login are enabled; positions follow
        // the mapping in the KDoc above.
        ChooseLoginTypeDialog(this, UserSession.isFingerprintEnabled(), UserSession.isGestureEnabled(),
            object : ChooseLoginTypeDialog.OnItemClickListener2 {
                override fun onItemClicked(position: Int) {
                    when (position) {
                        0, 1 -> {
                            // LoginActivity reads isMobileLogin only when not isFromOtherLogin;
                            // the phone login skips the quick-login redirect by itself.
                            navigateTo(LoginActivity::class.java, Bundle().apply {
                                // Position 0 sends isMobileLogin and position 1 sends
                                // isFromOtherLogin, each set to true.
                                putBoolean(if (position == 0) "isMobileLogin" else "isFromOtherLogin", true)
                            })
                            finish()
                        }
                        else -> {
                            // Position 2 selects fingerprint and any higher position selects
                            // gesture; the activity stays open and only swaps layouts.
                            loginType = if (position == 2) "FINGER" else "GESTURE"
                            refreshUserHeader()
                        }
                    }
                }
            }).apply { popupInfo = PopupInfo() }.show()
    }

    companion object {

        // onClick 的切入点静态信息
        @JvmField
        val onClickJoinPoint: JoinPoint.StaticPart

        /**
         * Built once when the companion is initialized, and shared by every onClick call.
         */
        init {
            val factory = Factory("OtherLoginActivity.kt", OtherLoginActivity::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_user.ui.activity.OtherLoginActivity", "android.view.View",
                    "v", "", "void"), 259)
        }

        /**
         * onClick 的方法体（由切面闭包 [OtherLoginClickClosure] 调用）
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: OtherLoginActivity, v: View?, joinPoint: JoinPoint) {
            // Only these two view ids do anything; other ids and a null view are ignored.
            when (v?.id) {
                R.id.fingerLayout -> activity.startFingerprint()
                R.id.tvMoreLogin -> activity.chooseLoginType()
            }
        }

        /**
         * 启动[OtherLoginActivity]
         */
        fun start(context: Context, loginType:String) {
            val starter = Intent(context, OtherLoginActivity::class.java)
            // The extra is read back in onPreCreate under the same "loginType" key.
            starter.putExtra("loginType",loginType)
            context.startActivity(starter)
        }

        @JvmStatic
        fun autoLogin(activity: OtherLoginActivity) {
            // The per-user login type decides the path: "01" is the default when no key is stored.
            // Password login resends the stored account and password; WeChat login shows a popup
            // instead; any other type does nothing.
            if (Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01") == LoginTypeEnum.PWD_LOGIN.code) {
                //执行自动登录
                activity.showLoading()
                val map = HashMap<String, Any>()
                // Missing stored credentials are sent as empty strings rather than stopping the
                // request.
                map["username"] = Hawk.get("USER_ACCOUNT" + Hawk.get("USER_ID", ""), "")
                map["password"] = Hawk.get("USER_PWD" + Hawk.get("USER_ID", ""), "")
                map["loginType"] = LoginTypeEnum.PWD_LOGIN.code
                map["loginChannel"] = ResigterChannelEnum.ANDROID.code
                map["deviceId"] = DeviceUtils.getDeviceId(activity)
                activity.viewModel.login(map)
            } else if (Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01") == LoginTypeEnum.WECHAT_LOGIN.code) {
                // For WeChat users no request is sent here; only the popup built by
                // LoginPopupHelper is shown.
                LoginPopupHelper.Builder(activity).build().show()
            }
        }
    }
}
