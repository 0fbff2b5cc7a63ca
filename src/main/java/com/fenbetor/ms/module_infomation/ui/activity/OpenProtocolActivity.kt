/*
 * Shows a protocol text with a clickable user-authorization-agreement title: initView copies the
 * layout-supplied TextView text into a SpannableStringBuilder, attaches a UserAuthorizationSpan at
 * the phrase's position, writes the result back and enables link movement so taps reach the span.
 * The status bar is made translucent and the base title bar is turned off.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.databinding.ActivityOpenProtocolBinding
import com.fenbetor.ms.module_infomation.viewmodel.RideCodeViewModel

@Route(path = "/module_infomation/OpenProtocolActivity")
class OpenProtocolActivity:BaseActivity<ActivityOpenProtocolBinding,RideCodeViewModel>(),View.OnClickListener {
    override fun getLayoutId()=R.layout.activity_open_protocol

    override fun initData() {
    }

    override fun initView() {
        StatusBarUtil.setTranslucentForImageView(this,0,null)
        binding.lifecycleOwner=this
        val content = binding.tvProtocol.text
        val spannableStringBuilder = SpannableStringBuilder(content)
        val userAuthorizationSpan = UserAuthorizationSpan(this)
        val otherProtocolSpan = OtherProtocolSpan(this)
        //获取用户授权协议"《***》"出现的位置
        //设置点击事件（SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE 不包含起始、结束的位置）
        val index1: Int = content.indexOf("《用户授权协议》")
        // The phrase must occur in the text for this range to be valid; for a match at index 10,
        // the 8-character phrase gives the range 10 to 18, with the end excluded.
        spannableStringBuilder.setSpan(userAuthorizationSpan, index1, index1 + "《用户授权协议》".length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置SpannableStringBuilder
        binding.tvProtocol.text = spannableStringBuilder
        //不设置这个不起效果
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun getVariableId()= 5

    override fun onClick(v: View?) {

    }

    override fun hasTitleBar() = false
}
