/*
 * Shows the mobile login screen. So far its only working behaviour is turning the agreement text
 * into two tappable spans; initData and onClick are empty. Each AgreementSpan is built from a
 * label and a key.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityMobileLoginBinding
import com.fenbetor.ms.module_user.viewmodel.MobileLoginViewModel

/**
 * 手机号登录
 *
 */
@Route(path = "/module_user/MobileLoginActivity")
class MobileLoginActivity : BaseActivity<ActivityMobileLoginBinding, MobileLoginViewModel>() ,View.OnClickListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_login
    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("")
        binding.presenter = this

        var text = binding.tvAgreement.text
        val style = SpannableStringBuilder(text)
        val span1 = AgreementSpan("用户协议", "user")
        val span2 = AgreementSpan("隐私政策", "privacy")
        // The spans use fixed character offsets into the layout's tvAgreement text (5 to 17 and 19
        // to 34), so changing that string means updating these offsets too.
        style.setSpan(span1, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(span2, 19, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.setText(style)
        // Without LinkMovementMethod, the TextView does not send touches to clickable spans, and
        // taps on the agreement text would do nothing.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onClick(v: View) {

    }

    override fun getVariableId(): Int {
        return 5
    }
}
