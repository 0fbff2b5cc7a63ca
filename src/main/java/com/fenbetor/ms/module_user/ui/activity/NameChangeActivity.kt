/*
 * First step of a name change: shows the current name masked, with that name highlighted, and
 * navigates to the second step when the button is tapped.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityNameChangeBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel

/**
 * 姓名变更第一步
 */
@Route(path = "/module_user/NameChangeActivity")
class NameChangeActivity : BaseActivity<ActivityNameChangeBinding, ChangeSuccViewModel>() ,View.OnClickListener{

    override fun getLayoutId(): Int {
        return R.layout.activity_name_change
    }

    override fun initData() {
        val name = UserSession.getUserName()
        // The tip is split at the first full-width comma, so arr[0] is the prefix plus the masked
        // name. The span starts at 5, just after the five-character prefix. With a three-character
        // masked name, firstLength is 8 and characters 5 to 8 are coloured.
        val tip = "当前姓名为${CanvasUtils.maskName(name)}，若您姓名已变更，请点击下一步进行修改"
        val arr = tip.split("，")
        val firstLength = arr[0].length
        val spannableString = SpannableString(tip)
        spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),5,firstLength,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvTip.setText(spannableString)
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("姓名变更")
        binding.presenter = this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnNext->{
                //下一步
                ARouter.getInstance().build("/module_user/NameChangeSecondActivity").navigation()
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
