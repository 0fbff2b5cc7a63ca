/*
 * Runs phone-number registration. Sending an SMS code starts a 60-second countdown on the send
 * button. The confirm button checks the form and sends the mobile, SMS code and both passwords,
 * with each password SM4-encrypted. On success, RegisterSuccActivity is opened with the mobile,
 * the encrypted password and the openId passed in through the intent, and this screen finishes.
 * The countdown timer field is shared between the SMS observer and onDestroy, which cancels it.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.os.CountDownTimer
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityRegistBinding
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.viewmodel.RegisterViewModel

@Route(path = "/module_user/RegisterActivity")
class RegisterActivity : BaseActivity<ActivityRegistBinding, RegisterViewModel>(),
    View.OnClickListener {

    /**
     * Read from the "openId" extra before creation and defaults to "" when absent. It is only
     * passed on to the success screen.
     */
    var openId:String=""

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_regist
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onPreCreate() {
        openId = intent.getStringExtra("openId") ?: ""
    }

    override fun initData() {

        // A successful SMS send comes back as empty data, which is what starts the countdown.
        viewModel.smsResult.observe(this, object : IStateObserver<SmsData>(binding.space) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // Any running timer is cancelled first, so a resend does not leave two timers
                // driving tvSendSms.
                countDownTimer?.let {
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
                binding.tvSendSms.isEnabled = false
                // 60000L is milliseconds, so the countdown lasts 60 seconds.
                countDownTimer =
                    SmsCountDownTimer(binding.tvSendSms, 60000L)
                countDownTimer?.start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
            }
        })
        viewModel.registerResult.observe(this, object : IStateObserver<SmsData>(binding.space) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("注册成功")
                val mobile = binding.etMobile.text.toString().trim()
                // Mobile and password are read again from the inputs rather than kept from the
                // submit. The password is SM4-encrypted here, and RegisterSuccActivity decrypts it
                // to log in.
                val confirmPSD = CryptoUtils.sm4Encrypt(binding.etPassword.text.toString().trim())
                RegisterSuccActivity.jump(this@RegisterActivity, mobile,confirmPSD,openId)
                finish()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        titleBar?.setTitle("注册")
        setStatusBarColorWithAlpha(this, -1, 0)
        // Tag "0" marks a password field as hidden. togglePasswordVisibility reads and flips this
        // tag, so both icons must start at "0".
        binding.ivPasswordEye.setTag("0")
        binding.ivConfirmPasswordEye.setTag("0")
        binding.setClickListener(this)
        // Each field gets its own watcher built with the confirm button and all three fields, so
        // an edit in any one of them reaches a watcher that sees the whole set.
        val fields = arrayOf(binding.etMobile, binding.etPassword, binding.etConfirmPassword)
        binding.etMobile.addTextChangedListener(FilledTextWatcher(binding.btnConfirm, *fields))
        binding.etPassword.addTextChangedListener(FilledTextWatcher(binding.btnConfirm, *fields))
        binding.etConfirmPassword.addTextChangedListener(FilledTextWatcher(binding.btnConfirm, *fields))
        val privacyStatement = SpannableStringBuilder("阅读并同意示例市服务平台《用户协议》与《隐私政策》")
        val userAgreementSpan = AgreementSpan("用户协议", "user")
        val privacyPolicySpan = AgreementSpan("隐私政策", "privacy")
        // The offsets count characters in the text above. Index 12 is the first 《 and end 18 is
        // exclusive, so the span covers 《用户协议》 (12 to 17). The second span, 19 to 25, covers
        // 《隐私政策》 up to the end of the 25-character string. Changing the text means recounting both
        // ranges.
        privacyStatement.setSpan(
            userAgreementSpan,
            12,
            18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyStatement.setSpan(
            privacyPolicySpan,
            19,
            25,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvAgreement.setText(privacyStatement)
        // Without a LinkMovementMethod, taps on spans set in a TextView are not delivered to them.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    var countDownTimer: CountDownTimer? = null
    var countdownSeconds = 60 // 初始倒计时秒数

    /**
     * Cancels the countdown so it stops ticking against the button of a destroyed screen.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.tvSendSms -> {
                val phone = binding.etMobile.text.toString().trim()
                // The phone number must be exactly 11 characters after trimming. An empty value
                // or, for example, a 10-character value gets the same toast and no request is
                // sent.
                if (TextUtils.isEmpty(phone) || phone.length != 11) {
                    CanvasUtils.showToast("请输入完整手机号码")
                    return
                }
                viewModel.sendSms(hashMapOf("phoneNumber" to phone))
            }
            binding.ivPasswordEye -> {
                togglePasswordVisibility(binding.ivPasswordEye, binding.etPassword)
            }
            binding.ivConfirmPasswordEye -> {
                togglePasswordVisibility(binding.ivConfirmPasswordEye, binding.etConfirmPassword)
            }
            binding.btnConfirm -> {
                //确定
                val mobile = binding.etMobile.text.toString().trim()
                // Here only emptiness is checked, not the 11-character length required for sending
                // the SMS.
                if (TextUtils.isEmpty(mobile)) {
                    CanvasUtils.showToast("请输入手机号码")
                    return
                }
                // The SMS code is not trimmed, so spaces count toward the required length of
                // exactly 6.
                val smsCode = binding.etSmsCode.text.toString()
                if (smsCode.length != 6) {
                    CanvasUtils.showToast("请输入6位短信验证码")
                    return
                }
                val newPSD = binding.etPassword.text.toString().trim()
                if (TextUtils.isEmpty(newPSD)) {
                    CanvasUtils.showToast("密码不能为空")
                    return
                }
                val confirmPSD = binding.etConfirmPassword.text.toString().trim()
                if (TextUtils.isEmpty(confirmPSD)) {
                    CanvasUtils.showToast("确认密码不能为空")
                    return
                }
                if (newPSD != confirmPSD) {
                    CanvasUtils.showToast("两次输入的密码不一致")
                    return
                }
                if (!binding.cbAgreement.isChecked) {
                    CanvasUtils.showToast("请阅读并同意相关协议")
                    return
                }

                // Both the password and its confirmation are sent SM4-encrypted, even though they
                // were checked to be equal above.
                viewModel.register(
                    hashMapOf(
                        "mobile" to mobile,
                        "smsCode" to smsCode,
                        "password" to CryptoUtils.sm4Encrypt(newPSD),
                        "repassword" to CryptoUtils.sm4Encrypt(confirmPSD)
                    )
                )
            }
        }
    }

    /**
     * Switches the field between shown and masked according to the icon's tag, then flips the tag
     * and the eye image. It works with any icon and field pair whose tag starts at "0".
     */
    fun togglePasswordVisibility(img: ImageView, editText: EditText) {
        if (img.tag == "0") {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            img.tag = "1"
            img.setImageDrawable(getDrawable(R.mipmap.ic_eye_open))
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            img.tag = "0"
            img.setImageDrawable(getDrawable(R.mipmap.ic_eye_close))
        }
        // After the switch, the cursor is placed at the end of the text.
        editText.setSelection(editText.text.length)
    }
}
