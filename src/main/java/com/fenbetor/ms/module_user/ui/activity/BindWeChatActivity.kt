package com.fenbetor.ms.module_user.ui.activity

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.transition.CanvasUtils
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
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.LoginData
import com.fenbetor.ms.module_user.bean.LoginTypeEnum
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.viewmodel.LoginViewModel
import app.client.main.framework.session.UserSession
import app.client.main.common.event.LoginEvent
import app.client.main.common.util.crypto.CryptoUtils
import app.client.main.user.databinding.BindWeChatBinding
import app.client.main.user.ui.activity.ConfirmVerifyListener
import app.client.main.user.ui.activity.CodeTextWatcher2
import app.client.main.user.ui.activity.LoginDataVerifyListener
import app.client.main.user.ui.activity.PhoneTextWatcher2
import app.client.main.user.ui.activity.PrivacyPolicySpan
import app.client.main.user.ui.activity.ServiceAgreementSpan
import app.client.main.user.ui.activity.SmsCountDownTimer2
import app.client.main.user.ui.activity.TabSelectListener
import app.client.main.user.ui.activity.FaceAuthConfirmListener
import app.client.main.user.ui.activity.SmsAuthCancelListener
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 微信登录页
 */
@Route(path = "/module_user/BindWeChatActivity")
class BindWeChatActivity : BaseActivity<BindWeChatBinding, LoginViewModel>(), View.OnClickListener {
    var loginType = LoginTypeEnum.PWD_LOGIN.code;
    val tabEntities = ArrayList<CustomTabEntity>()
    var isPwdLogin: Boolean = true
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
        // getStringExtra may return null, and toString() on null gives the text "null", so openId
        // is never null.
        openId = intent.getStringExtra("openId").toString()
    }
    override fun initView() {
        setStatusBar(this,-1,0)
        titleBar?.setTitle("绑定已有账号")
        // Starts as "0", the same "0"/"1" string convention the checkbox tags use.
        binding.ivEye.tag = "0"
        binding.setClickListener(this)
        binding.etPhone.addTextChangedListener(PhoneTextWatcher2(this))
        binding.etCode.addTextChangedListener(CodeTextWatcher2(this))
        //配置协议文本
        val protocolSpanText = SpannableStringBuilder("阅读并同意示例市便民平台《用户协议》与《隐私政策》")
        val privacyPolicySpan = PrivacyPolicySpan(this)
        val serviceAgreementSpan = ServiceAgreementSpan(this)
        // The span offsets are character indices into the literal above and must be updated
        // whenever that text changes.
        protocolSpanText?.setSpan(privacyPolicySpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocolSpanText?.setSpan(serviceAgreementSpan, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvProtocol.text = protocolSpanText
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        tabEntities.add(TabEntity("验证码登录",0,0))
        tabEntities.add(TabEntity("密码登录",0,0))
        binding.tabLayout.setTabData(tabEntities)
        // Index 0 is "验证码登录" because of the order the tabs were added.
        binding.tabLayout.currentTab = 0
        binding.tabLayout.setOnTabSelectListener(TabSelectListener(this))
    }


    override fun initData() {
        viewModel.loginResult.observe(this, object : IStateObserver<LoginData?>(null) {
            override fun onChanged(t: BaseResp<LoginData?>) {
                super.onChanged(t)
               // Read before the success check because both the success path and the -2/320 paths
               // need it.
               val loginData = t.data as LoginData?
                dismissLoadingDialog()
                if(t.isSuccess()){
                        loginData?.let {
                            // userToken holds encrypted JSON that decrypts into UserInfoData.
                            val decryptData = CryptoUtils.decrypt(loginData.userToken)
                            val userModel = Gson().fromJson(decryptData, UserInfoData::class.java)
                            // "USER_INFO" and "ACCESS_TOKEN" are the keys ChangeMobileActivity
                            // reads to prefill and lock the phone field.
                            Hawk.put("USER_INFO", userModel)
                            Hawk.put("ACCESS_TOKEN", loginData.accessToken)
                            CanvasUtils.F1("登录成功")
                            EventBus.getDefault().post(LoginEvent(10000))
                            // Stores the trimmed text of the code field together with the current
                            // loginType.
                            UserSession.save(
                                userModel,
                                binding.etCode.text.toString().trim(),
                                loginType
                            )

                            //保存登录状态
                            Hawk.put("login_type",loginType)
                            // Runs only after the user, token and login type are all stored.
                            AppManager.instance.finishAll()
                            finish()
                        }
                }else{
                    // Codes -2 and 320 are handled the same way: the device check is shown only
                    // when data came back; otherwise nothing is shown.
                    if(t.code == -2){
                        if(loginData!=null){
                            handleAuthType(loginData)
                        }
                    }else if(t.code == 320){
                        if(loginData!=null){
                            handleAuthType(loginData)
                        }
                    }else{
                        // Any other failure code shows the server's message.
                        CanvasUtils.F1(t.msg)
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
        viewModel.smsResult.observe(this, object : IStateObserver<SmsData?>(null) {
            override fun onError(error: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.F1(error?.message)
            }

            override fun onReload(view: View?) {
            }

            // An empty result counts as a successful SMS send.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // The old timer is cancelled first, so two timers never drive the button at once.
                countDownTimer?.let {
                    it.cancel()
                    countDownTimer = null
                }
                binding.btnGetSms.isEnabled = false
                // 60000 ms is 60 s, matching countdownSeconds.
                countDownTimer = SmsCountDownTimer2(this@BindWeChatActivity, 60000L).start()
                CanvasUtils.F1("短信发送成功")
            }
        })
    }

    /**
     * 根据认证类型弹出新设备安全校验弹窗
     */
    fun handleAuthType(loginData: LoginData) {
        // Neither input keeps focus under the popup.
        binding.etPhone.clearFocus()
        binding.etCode.clearFocus()
        // Only "1", "2" and "3" show a popup; any other authType shows nothing.
        when(loginData.authType){

            "1" ->{
                val verifyListener = ConfirmVerifyListener(this)
                // The empty cancel text and true hide the cancel button, so "开始验证" is the only
                // choice.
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
                val verifyListener = LoginDataVerifyListener(loginData,this)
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
                val verifyListener = FaceAuthConfirmListener(this)
                val smsVerifyListener = SmsAuthCancelListener(loginData,this)
                // Passing false keeps both buttons visible, each with its own listener.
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
        // A null view matches no branch.
        when(v?.id){
            R.id.btn_login->{
                viewModel?.apply {
                    checkBindWeChat(fetchBindWeChatBody())
                }
            }

            R.id.btn_get_sms->{
                viewModel?.apply {
                    getSms(fetchSmsBody())
                }
            }
            R.id.btn_reg->{
                navigateTo(RegisterAccountActivity::class.java)
            }

            R.id.checkbox_protocol->{
                // Selection is flipped and mirrored into the tag as "1" or "0".
                binding.checkBoxProtocol.isSelected = !binding.checkBoxProtocol.isSelected
                binding.checkBoxProtocol.tag = if(binding.checkBoxProtocol.isSelected) "1" else "0"
            }
            R.id.checkbox_wechat->{
                binding.checkBoxWechal.isSelected = !binding.checkBoxWechal.isSelected
                binding.checkBoxWechal.tag = if(binding.checkBoxWechal.isSelected) "1" else "0"
            }
        }
    }
}
