package com.fenbetor.ms.module_user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.transition.CanvasUtils
import app.client.core.common.util.DeviceUtils
import app.client.core.common.util.LoadingHelper
import app.client.core.common.util.UserSession
import app.client.core.framework.aspect.AspectDispatcher
import app.client.core.framework.event.LoginEvent
import app.client.core.framework.util.LoginPopupHelper
import app.client.core.framework.util.PopupHolder
import app.client.core.framework.util.crypto.CryptoUtils
import app.client.core.framework.widget.locker.HitCellStyle
import app.client.core.framework.widget.locker.NormalCellStyle
import app.client.core.user.databinding.LoginBinding
import app.client.core.user.ui.callback.ConfirmVerifyListener2
import app.client.core.user.ui.callback.DataVerifyConfirmListener
import app.client.core.user.ui.callback.FaceVerifyCancelListener
import app.client.core.user.ui.callback.FaceVerifyConfirmListener
import app.client.core.user.ui.callback.OnClickAspect
import app.client.core.user.ui.callback.PatternChangeListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.github.ihsg.patternlocker.DefaultLockerLinkedLineView
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import g.b.a.a.b.a
import g.n.b.c.f_2
import n.a.a.a.a_2
import n.a.b.b.b
import n.b.a.c_2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

@Route(path = "/module_user/OtherLoginActivity")
class OtherLoginActivity : BaseActivity<LoginBinding, LoginViewModel>(), View.OnClickListener {

    @JvmField
    var popupView: BasePopupView? = null
    @JvmField
    var popupHolder: PopupHolder? = null
    @JvmField
    var loadingHelper: LoadingHelper? = null
    lateinit var decoratorLine: g.i.a.a.c_2

    @JvmField
    var loginType = ""
    override fun initData() {
        viewModel.loginResult.observe(this, object : IStateObserver<LoginData>(null) {
            override fun onSuccess(response: BaseResp<LoginData>) {
                super.onSuccess(response)
                val data = response.data
                dismissLoadingDialog()
                if (response.isSuccess) {
                    data?.let {
                        Hawk.put("USER_INFO",
                            Gson().fromJson(CryptoUtils.decrypt(it.userToken), UserInfoData::class.java))
                        Hawk.put("ACCESS_TOKEN", it.accessToken)
                        c_2.b().f(LoginEvent(10000))
                        //存储登录方式
                        Hawk.put("login_type", Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01"))
                        finish()
                    }
                } else if (response.code == 301) {
                    UserSession.clear()
                    a.b().a("/module_user/LoginActivity").navigation()
                    finish()
                } else if (response.code == -2) {
                    //二次认证
                    var r = data?: return
                    when(r.authType){
                        "1"->{
                            ConfirmVerifyListener2(this@OtherLoginActivity).apply {
                                val popupInfo = f_2()
                                ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup).run {
                                    C = "提示"
                                    D = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                    E = null
                                    F = ""
                                    G = "开始验证"
                                    w = null
                                    x = this@apply
                                    K = true
                                    b_3 = popupInfo
                                    p()
                                }
                            }
                        }
                        "2"->{
                            DataVerifyConfirmListener(r,this@OtherLoginActivity).apply {
                                val popupInfo = f_2()
                                ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup).run {
                                    C = "提示"
                                    D = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                    E = null
                                    F = ""
                                    G = "开始验证"
                                    w = null
                                    x = this@apply
                                    K = true
                                    b_3 = popupInfo
                                    p()
                                }
                            }
                        }
                        "3"->{
                            val faceVerifyConfirmListener = FaceVerifyConfirmListener(this@OtherLoginActivity)
                            val faceVerifyCancelListener = FaceVerifyCancelListener(r,this@OtherLoginActivity)
                            val popupInfo = f_2()
                            ConfirmPopupView(this@OtherLoginActivity, com.fenbetor.ms.library_framework.R.layout.my_confim_device_popup).run {
                                C = "提示"
                                D = "您正在一台新设备登录，需要进行安全校验，通过后下次无需验证。"
                                E = null
                                F = "人脸认证"
                                G = "短信验证"
                                w = faceVerifyCancelListener
                                x = faceVerifyConfirmListener
                                K = false
                                b_3 = popupInfo
                                p()
                            }

                        }
                    }
                } else {
                    CanvasUtils.F1(response.msg)
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
            }

            override fun onEmpty(data: View?) {}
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
        loginType = intent.getStringExtra("loginType").toString()
    }

    override fun initView() {
        c_2.b().j(this)
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("登录")
        binding.clickListener = this
        decoratorLine = (binding.patternLockerView.linkedLineView as DefaultLockerLinkedLineView).b_3
        binding.patternLockerView.setNormalCellView(NormalCellStyle().apply { color = resources.getColor(R.color.bgGrey) })
        binding.patternLockerView.setHitCellView(HitCellStyle().apply {
            color = resources.getColor(R.color.colorPrimary)
            errorColor = resources.getColor(R.color.bgRed)
        })
        binding.patternLockerView.setOnPatternChangedListener(PatternChangeListener(this))

        binding.tipText.text = "请输入手势密码"


        loadingHelper = LoadingHelper()
        if (Hawk.get("IS_SHOW_GESTURE_TRACK", false)) {
            binding.patternLockerView.linkedLineView = DefaultLockerLinkedLineView(decoratorLine)
        } else {
            binding.patternLockerView.linkedLineView = null
        }
        refreshUserHeader()
    }

    /**
     * 点击事件[View.OnClickListener]
     *
     * 实际执行代码由切面闭包 [OnClickAspect] 调用
     *
     */

    override fun onClick(v: View?) {
        val joinPoint = b.b(onClickJoinPoint, this, this, v)
        AspectDispatcher.getInstance()
            .dispatch(OnClickAspect(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(
                69648))
    }

    //登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        when (messageEvent.type) {
            30000 -> {
                val code = messageEvent.code ?: return
                showLoading()
                val map = HashMap<String, Any>()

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

    fun refreshUserHeader() {
        if (UserSession.current().authLevel != "0") {
            if (ValidateUtils.isMaleIdCard(UserSession.current().aac002)) {
                //男
                binding.headImage?.setImageResource(R.mipmap.ic_head_boy)
            } else {
                //女
                binding.headImage?.setImageResource(R.mipmap.ic_head_girl)
            }
            binding.welcomeText.setText("Hi，" + CanvasUtils.m0(UserSession.current().aac003))
        } else {
            binding.headImage.setImageResource(R.mipmap.ic_head_default)
            binding.welcomeText.setText("Hi，" + CanvasUtils.q0(UserSession.current().aac167))
        }

        if(loginType == "FINGER"){
            binding.fingerLayout.visibility = View.VISIBLE
            binding.gestureLayout.visibility = View.GONE
        }else if(loginType == "GESTURE") {
            binding.fingerLayout.visibility = View.GONE
            binding.gestureLayout.visibility = View.VISIBLE
        }
    }
    companion object {

        // onClick 的切入点静态信息
        @JvmField
        val onClickJoinPoint: a_2

        init {
            val factory = b("OtherLoginActivity.kt", OtherLoginActivity::class.java)
            onClickJoinPoint = factory.d("method-execution",
                factory.c("1", "onClick", "com.fenbetor.ms.module_user.ui.activity.OtherLoginActivity", "android.view.View",
                    "v", "", "void"), 259)
        }

        /**
         * 启动[OtherLoginActivity]
         */
        fun start(context: Context, loginType:String) {
            val starter = Intent(context, OtherLoginActivity::class.java)
            starter.putExtra("loginType",loginType)
            context.startActivity(starter)
        }

        @JvmStatic
        fun autoLogin(activity: OtherLoginActivity) {
            if (Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01") == LoginTypeEnum.PWD_LOGIN.code) {
                //执行自动登录
                activity.showLoading()
                val map = HashMap<String, Any>()
                map["username"] = Hawk.get("USER_ACCOUNT" + Hawk.get("USER_ID", ""), "")
                map["password"] = Hawk.get("USER_PWD" + Hawk.get("USER_ID", ""), "")
                map["loginType"] = LoginTypeEnum.PWD_LOGIN.code
                map["loginChannel"] = ResigterChannelEnum.ANDROID.code
                map["deviceId"] = DeviceUtils.getDeviceId(activity)
                activity.viewModel.login(map)
            } else if (Hawk.get("login_type" + Hawk.get("USER_ID", ""), "01") == LoginTypeEnum.WECHAT_LOGIN.code) {
                LoginPopupHelper.Builder(activity).build().show()
            }
        }
    }
}
