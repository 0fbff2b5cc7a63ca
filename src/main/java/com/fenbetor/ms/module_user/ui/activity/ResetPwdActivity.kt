/*
 * Lets a user reset their password with a phone number, an SMS code and a new password entered
 * twice. Both network requests go through ResetPwdViewModel, and their results come back through
 * the two observers registered in initData. sendSms checks the phone number before asking for a
 * code. A successful send disables the code button and starts a 60-second countdown on it. submit
 * checks the fields in screen order and stops at the first failure, then sends everything to
 * checkSms. A result with code 0 opens ChangeSuccActivity and closes this screen. The only shared
 * state is timer, which each send replaces and onDestroy cancels.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.SmsTypeEnum
import com.fenbetor.ms.module_user.databinding.ActivityResetPwdBinding
import com.fenbetor.ms.module_user.viewmodel.ResetPwdViewModel

/**
 *
 * 重置密码
 */
@Route(path = "/module_user/ResetPwdActivity")
class ResetPwdActivity :
    BaseActivity<ActivityResetPwdBinding, ResetPwdViewModel>(), View.OnClickListener{

    var remainSeconds = 60
    /**
     * Holds the running countdown so a repeat send or onDestroy can cancel it; null while none is
     * running.
     */
    var timer: CountDownTimer? = null

    override fun getLayoutId() = R.layout.activity_reset_pwd

    override fun getVariableId() = 5
    override fun hasTitleBar() = true

    override fun initView() {
        titleBar?.setTitle("重置密码")
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        // Tag "0" marks a password field as hidden; togglePasswordVisibility reads and flips this
        // tag, so both must start with it.
        binding.ivDisplay1.tag = "0"
        binding.ivDisplay2.tag = "0"
        binding.controller = this
        val fields = arrayOf(binding.etPhone, binding.etSmsCode, binding.etPwd, binding.etPwdSure)
        // Each field gets its own FilledTextWatcher, and every watcher is handed the submit button
        // and all four fields, so an edit in any one field can look at the whole set.
        for (field in fields) field.addTextChangedListener(FilledTextWatcher(binding.btnSubmit, *fields))
    }

    override fun initData() {
        viewModel.sendSmsResult.observe(this, object:IStateObserver<SmsData>(null){
            override fun onReload(view: View?) {
            }

            // A successful send is handled here rather than in onDataChange.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                // The old countdown is cancelled first so that two timers never drive the same
                // button.
                if(timer != null){
                    timer!!.cancel()
                    timer = null
                }
                //倒计时
                binding.btnGetCode.isEnabled = false
                // 60000L is 60 seconds in milliseconds; CountDownTimer.start() returns the timer
                // itself, so it is kept for cancelling later.
                timer = SmsCountDownTimer(binding.btnGetCode, 60000L).start()
                CanvasUtils.showToast("短信发送成功")
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

        })

        viewModel.checkSmsResult.observe(this, object:IStateObserver<SmsData>(null){
            override fun onReload(view: View?) {
            }

            override fun onDataChange(data: SmsData?) {
                if(data != null){
                    // Only code 0 is acted on; any other code leaves the user on this screen with
                    // no message from this observer.
                    if(data.code == 0){
                        CanvasUtils.showToast("修改成功")
                        val intent = Intent(this@ResetPwdActivity, ChangeSuccActivity::class.java)
                        intent.putExtra("isFrom", 1)
                        startActivity(intent)
                        // finish() drops this screen, so pressing back on the success page does
                        // not return to the filled-in form.
                        finish()
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })
    }

    override fun onClick(v: View?) {
        // A null view makes v?.id null, so no branch matches.
        when(v?.id){
            R.id.iv_display1 -> {
                togglePasswordVisibility(binding.ivDisplay1, binding.etPwd)
            }
            R.id.iv_display2 -> {
                togglePasswordVisibility(binding.ivDisplay2, binding.etPwdSure)
            }
            R.id.btnGetCode -> sendSms()
            R.id.btnSubmit -> submit()
        }
    }

    /**
     * 发送重置密码验证码
     */
    fun sendSms() {
        val phone = binding.etPhone.text.toString().trim()
        if (!ValidateUtils.isMobileNumber(phone)) {
            // One check covers both cases: an empty number shows phone_empty, and any other number
            // that fails validation shows phone_incorrect.
            binding.llPhoneError.showError(getString(if (phone.isEmpty()) R.string.phone_empty else R.string.phone_incorrect))
            return
        }
        binding.llPhoneError.hideError()
        // submit later sends the same smsType together with the code.
        viewModel.sendSms(mapOf("telephone" to phone, "smsType" to SmsTypeEnum.RESET_PWD_SMS.code))
    }

    /**
     * 点击确定提交
     */
    fun submit(){
        // Each check that passes hides its own error, but an error left on a later field from an
        // earlier attempt stays visible until that field's check runs.
        val phone = binding.etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            binding.llPhoneError.showError(getString(R.string.phone_empty))
            return
        }
        if (!ValidateUtils.isMobileNumber(phone)) {
            binding.llPhoneError.showError(getString(R.string.phone_incorrect))
            return
        }
        binding.llPhoneError.hideError()

        val smsCode = binding.etSmsCode.text.toString().trim()
        if(TextUtils.isEmpty(smsCode)){
            binding.llSmsCodeError.showError("请输入验证码")
            return
        }
        binding.llSmsCodeError.hideError()

        val pwd = binding.etPwd.text.toString().trim()
        // Both passwords are trimmed, so "abc " and "abc" count as the same password.
        val pwd2 = binding.etPwdSure.text.toString().trim()

        if (TextUtils.isEmpty(pwd)) {
            binding.llPwdError.showError(getString(R.string.pwd_empty))
            return
        }
        // A non-empty result from CanvasUtils.checkPasswordRule is shown as the error text and blocks submit. An
        // empty result lets the password through.
        if (CanvasUtils.checkPasswordRule(pwd) != "") {
            binding.llPwdError.showError(CanvasUtils.checkPasswordRule(pwd))
            return
        }
        binding.llPwdError.hideError()

        if (pwd2 != pwd) {
            binding.llPwdSureError.showError(getString(R.string.pwd_not_thesame))
            return
        }
        binding.llPwdSureError.hideError()

        val map = HashMap<String, Any>()
        map["telephone"] = phone
        map["smsCodeValue"] = smsCode
        map["smsType"] = SmsTypeEnum.RESET_PWD_SMS.code
        map["pwd"] = pwd
        viewModel.checkSms(map)
    }

    /**
     * Tag "0" means the text is hidden: the method reveals it, sets tag "1" and shows the open
     * eye; any other tag hides the text again and resets the tag to "0". The cursor is moved to
     * the end in both cases because swapping the transformation method moves it.
     */
    fun togglePasswordVisibility(img: ImageView, editText: EditText){
        if (img.tag == "0") {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            img.tag = "1"
            img.setImageResource(R.mipmap.ic_eye_open)
            editText.setSelection(editText.text.length)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            img.tag = "0"
            img.setImageResource(R.mipmap.ic_eye_close)
            editText.setSelection(editText.text.length)
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a running countdown from updating the button after the screen is
        // gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    companion object

}
