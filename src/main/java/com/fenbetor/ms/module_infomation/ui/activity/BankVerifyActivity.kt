/*
 * Verifies the user's bank card by SMS before a payment password is set. The card number arrives
 * through routing extras, while the ID number, real name and phone come from the user session. The
 * get-code button sends an SMS and, once that succeeds, starts a 60-second countdown. The next
 * button checks the typed code, and if the server accepts it, asks for a real-name check of card,
 * ID, phone and name. A passed check opens the payment password screen marked as coming from the
 * account, and the other-way link passes the card number on under the same extra key.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SmsInfoBean
import com.fenbetor.ms.module_infomation.databinding.ActivityChangePayPasswordForBankVerifyBinding
import com.fenbetor.ms.module_infomation.viewmodel.BankVerifyViewModel

import kotlin.jvm.JvmField

@Route(path = "/module_infomation/BankVerifyActivity")
/**
 * 银行卡验证
 */
class BankVerifyActivity : BaseActivity<ActivityChangePayPasswordForBankVerifyBinding, BankVerifyViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_change_pay_password_for_bank_verify
    }
    override fun getVariableId(): Int {
        return 5
    }
    /**
     * Filled from the extra keyed "aae010" by the ARouter inject call in initView; it stays empty
     * if no such extra was passed.
     */
    @Autowired(name = "aae010")
    @JvmField
    var cardNo:String=""
    /**
     * certNo, name and phoneNo are the logged-in user's, which the bank checks against the card.
     */
    var certNo:String=""
    var name:String=""
    var phoneNo:String=""
    private var countdownSeconds = 60
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the button's original label so the countdown can restore it when it ends.
     */
    private var getCodeLabel: CharSequence? = null
    override fun initView() {
        //跳转需要的属性
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        getCodeLabel = binding.tvGetCode.text
        titleBar?.setTitle("银行卡验证")
        binding.tvCardNo.setText(CanvasUtils.maskBankCard(cardNo))
        certNo = UserSession.getIdCardNo()
        name = UserSession.getRealName()
        phoneNo = UserSession.getMobile()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGetCode -> {
                showLoading()
                // The reply to this request is observed on bindCardUrl, not on smsInfo.
                viewModel.sendSms(HashMap())
            }
            R.id.btnNext -> {
                val code = binding.etCode.text.toString().trim()
                if (code.isEmpty()) {
                    CanvasUtils.showToast("请输入短信验证码")
                } else {
                    showLoading()
                    // The reply arrives on smsInfo. When the code is accepted, the loading dialog
                    // stays up through the follow-up real-name check.
                    viewModel.checkSms(hashMapOf("code" to code))
                }
            }
            R.id.tvOtherWay -> ARouter.getInstance().build("/module_infomation/OtherMethodActivity")
                .withString("aae010", cardNo).navigation()
        }
    }
    override fun initData() {
        //发送验证短信返回
        viewModel.bindCardUrl.observe(this, object : IStateObserver<BindCardUrlBean>(null) {
            // The countdown starts only when this observer reports empty data, not in
            // onDataChange.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                //点击获取验证码，开始倒计时
                countDownTimer?.cancel()
                countDownTimer = null
                binding.tvGetCode.isEnabled=false
                countDownTimer = object : CountDownTimer(60000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds left, rounded down: with 42,500 ms remaining the
                        // label reads "42s".
                        binding.tvGetCode.text = "${millisUntilFinished / 1000}s"
                    }
                    override fun onFinish() {
                        binding.tvGetCode.text = getCodeLabel
                        binding.tvGetCode.isEnabled = true
                    }
                }.start()
                CanvasUtils.showToast("短信发送成功")
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        //发送验证短信成功
        viewModel.smsInfo.observe(this, object : IStateObserver<SmsInfoBean>(null) {
            override fun onDataChange(data: SmsInfoBean?) {
                val smsInfoBean = data as SmsInfoBean?
                //发送验证短信返回值正常
                if (smsInfoBean?.code==0){
                    showLoading()
                    // Uses the card number from the extras and the session values read in
                    // initView.
                    viewModel.bankRealnameVerify(cardNo,certNo,phoneNo,name)
                } else {
                    dismissLoadingDialog()
                    CanvasUtils.showToast("验证码校验失败")
                }
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        //校验结果返回
        viewModel.bankRealname.observe(this, object : IStateObserver<BankRealnameBean>(null) {
            override fun onDataChange(data: BankRealnameBean?) {
                val bankRealnameBean = data as BankRealnameBean?
                dismissLoadingDialog()
                // The returned bean is not inspected: any data delivered here counts as a pass.
                CanvasUtils.showToast("验证通过")
                ARouter.getInstance()
                    .build("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount", true)
                    .navigation()
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
            }
        })
    }
    override fun onDestroy() {
        // Stops the timer so its callbacks no longer touch the binding after the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
