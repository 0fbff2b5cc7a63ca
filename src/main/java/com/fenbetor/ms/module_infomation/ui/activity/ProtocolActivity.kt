/*
 * Shows the bus ride agreement text and turns the phrase "享受1分钱乘车" in it into a link handled by
 * ProtocolClickSpan. It also shows the aac167 value of the stored user. It asks
 * BindSocialCardViewModel for social card info while a loading dialog is shown. The observer only
 * closes that dialog, and toasts on error, so the card data is not displayed.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.databinding.ActivityProtocolBinding
import com.fenbetor.ms.module_infomation.viewmodel.BindSocialCardViewModel

/**
 * 描述：协议
 *
 */
@Route(path = "/module_infomation/ProtocolActivity")
class ProtocolActivity : BaseActivity<ActivityProtocolBinding, BindSocialCardViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_protocol

    override fun initView() {
        this.setStatusBarColor(this, Color.WHITE)
        binding.lifecycleOwner = this
        titleBar?.setTitle("公交乘车协议")
        // 让“享受1分钱乘车”这段文字可点击
        val spannableString = SpannableStringBuilder(binding.tvContent.text)
        val nuiClickableSpan = ProtocolClickSpan(this)
        val index = binding.tvContent.text.indexOf("享受1分钱乘车")
        // The span ends at index + 7, the length of "享受1分钱乘车". For example, if the phrase starts
        // at 20, the span covers 20 to 27. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the link.
        spannableString.setSpan(nuiClickableSpan, index, index + 4 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = spannableString
        // LinkMovementMethod routes taps to the clickable span. Without it, the span would not
        // react to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // USER_INFO is read only when an ACCESS_TOKEN is stored in Hawk. Otherwise the user view
        // stays blank.
        val name = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))
            Hawk.get<UserInfoData>("USER_INFO").aac167 else ""
        binding.tvUserInfo.text = name
        // The loading dialog opened here is closed by the observer in initData, on data or on
        // error.
        showLoading()
        viewModel.getSscardInfo()
    }

    override fun initData() {
        viewModel.sscardInfo.observe(this, object : IStateObserver<SscardInfoBean>(null) {
            // The card info is not used. Its arrival only closes the loading dialog.
            override fun onDataChange(data: SscardInfoBean?) {
                dismissLoadingDialog()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
        })
    }

    override fun getVariableId(): Int = 5

    /**
     * No view ids are handled, and initView sets no click listener on the binding.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }
}
