package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import app.mobile.core.usermodule.databinding.MobileLoginBinding
import app.mobile.core.usermodule.ui.activity.FirstAgreementSpan
import app.mobile.core.usermodule.ui.activity.SecondAgreementSpan
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.viewmodel.MobileLoginViewModel

/**
 * 手机号登录
 *
 */
@Route(path = "/module_user/MobileLoginActivity")
class MobileLoginActivity : BaseActivity<MobileLoginBinding, MobileLoginViewModel>() ,View.OnClickListener{
    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_login
    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("")
        mDataBinding.presenter = this

        var text = mDataBinding.tvAgreement.text
        val style = SpannableStringBuilder(text)
        val span1 = FirstAgreementSpan(this)
        val span2 = SecondAgreementSpan(this)
        // These are character offsets into tvAgreement's layout text: [5,17) and [19,34). If that
        // text changes, these numbers must change with it. An end past the text length makes
        // setSpan throw IndexOutOfBoundsException.
        style.setSpan(span1, 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(span2, 19, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvAgreement.setText(style)
    }

    override fun onClick(v: View) {

    }

    override fun getVariableId(): Int {
        return 5
    }
}
