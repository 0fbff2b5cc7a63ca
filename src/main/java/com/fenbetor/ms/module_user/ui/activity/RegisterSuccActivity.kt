/*
 * Shown after registration; its login button logs in with the mobile and SM4-encrypted password
 * passed in by jump. The password is decrypted for the login request. On success, the decrypted
 * user token is parsed into UserInfoData and saved in Hawk with the access token and login type,
 * and a LoginEvent is posted. The screen then navigates to real-name verification or to one of two
 * main screens, depending on nextStep and the IS_ELDER flag, and finishes all activities.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.DeviceUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityRegisterSuccBinding
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus

@Route(path = "/module_user/RegisterSuccActivity")
class RegisterSuccActivity : BaseActivity<ActivityRegisterSuccBinding, LoginViewModel>(),
    View.OnClickListener {

    /**
     * Set from the intent extras in onPreCreate and may be null when an extra is missing.
     */
    var mobile: String? = ""
    var pwd: String? = ""
    var openId: String? = ""
    /**
     * Only the value "realName" changes the route after login. Any other value leads to a main
     * screen.
     */
    var nextStep: String = "goHome"
    override fun onClick(v: View) {
        when (v) {
            binding.btnLogin -> {
                //登录
                login()
            }
        }
    }

    fun login() {
        showLoading()
        val map = HashMap<String, Any?>()
        map["username"] = mobile
        // pwd arrives SM4-encrypted from RegisterActivity, so it is decrypted before being sent as
        // the login password.
        map["password"] = CryptoUtils.sm4Decrypt(pwd)
        map["loginType"] = LoginTypeEnum.PWD_LOGIN.code
        map["loginChannel"] = ResigterChannelEnum.ANDROID.code
        map["deviceId"] = DeviceUtils.getDeviceId(this@RegisterSuccActivity)
        // TextUtils.isEmpty is true for both null and "", so the openid key is added only when a
        // real value was passed.
        if (!TextUtils.isEmpty(openId)) {
            map["openid"] = openId
        }
        viewModel.login(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_succ
    }

    override fun getVariableId(): Int {
        return 5
    }

    companion object {
        /**
         * The extra keys here must match the ones read in onPreCreate.
         */
        fun jump(
            context: Context,
            mobile: String,
            pwd: String,
            openId: String
        ) {
            val intent = Intent(context, RegisterSuccActivity::class.java)
            intent.putExtra("mobile", mobile)
            intent.putExtra("pwd", pwd)
            intent.putExtra("openId", openId)
            context.startActivity(intent)
        }
    }

    override fun onPreCreate() {
        mobile = intent.getStringExtra("mobile")
        pwd = intent.getStringExtra("pwd")
        openId = intent.getStringExtra("openId")
    }

    override fun initData() {
        viewModel.loginResult.observe(
            this,
            object : IStateObserver<LoginData>(null) {
                override fun onDataChange(data: LoginData?) {
                    dismissLoadingDialog()
                    // userToken is an SM4-encrypted JSON string. It is decrypted and then parsed
                    // into UserInfoData before being stored under "USER_INFO".
                    val userInfo = Gson().fromJson(
                        CryptoUtils.sm4Decrypt(data?.userToken),
                        UserInfoData::class.java
                    )
                    Hawk.put("USER_INFO", userInfo)
                    Hawk.put("ACCESS_TOKEN", data?.accessToken)
                    EventBus.getDefault().post(
                        LoginEvent(10000)
                    )
                    // The session is saved with the decrypted password and the password login
                    // type, the same values used for the request.
                    UserSession.saveLoginInfo(
                        userInfo,
                        CryptoUtils.sm4Decrypt(pwd),
                        LoginTypeEnum.PWD_LOGIN.code
                    )
                    Hawk.put("login_type", LoginTypeEnum.PWD_LOGIN.code)
                    // "realName" goes to the route declared on RealNameVerifyActivity. Otherwise
                    // the IS_ELDER flag, false by default, picks between the two main screens.
                    // Both main screens open on tab 0 with isShowVersion set to true.
                    if (nextStep == "realName") {
                        ARouter.getInstance().build("/module_user/RealNameVerifyActivity")
                            .navigation()
                    } else {
                        val isElder = Hawk.get("IS_ELDER", false)
                        if (isElder) {
                            ARouter.getInstance()
                                .build("/app/ElderMainActivity")
                                .withInt(
                                    "tabPosition",
                                    0
                                )
                                .withBoolean(
                                    "isShowVersion",
                                    true
                                )
                                .navigation()
                        } else {
                            ARouter.getInstance().build("/app/MainActivity")
                                .withInt(
                                    "tabPosition",
                                    0
                                )
                                .withBoolean(
                                    "isShowVersion",
                                    true
                                )
                                .navigation()
                        }
                    }
                    // Navigation is started before the open activities are finished, so this
                    // screen is finished twice: once through AppManager and once directly.
                    AppManager.finishAllActivity()
                    finish()
                }

                override fun onError(e: Throwable?) {
                    dismissLoadingDialog()
                }

                override fun onReload(view: View?) {
                }
            }
        )
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, -1, 0)
        titleBar?.setTitle("注册")
        binding.setClickListener(this)
    }
}
