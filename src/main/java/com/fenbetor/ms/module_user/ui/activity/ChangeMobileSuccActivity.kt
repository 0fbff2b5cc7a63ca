/*
 * Confirms a phone-number change by showing the number cached in USER_INFO, and its back button
 * opens the account security screen.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityChangeMobileSuccBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel

/**
 * 修改手机号成功页
 */
@Route(path = "/module_user/ChangeMobileSuccActivity")
class ChangeMobileSuccActivity : BaseActivity<ActivityChangeMobileSuccBinding, ChangeSuccViewModel>() , View.OnClickListener{

    override fun getLayoutId(): Int = com.fenbetor.ms.module_user.R.layout.activity_change_mobile_succ

    override fun getVariableId(): Int = 5

    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("修改成功")
        binding.setLifecycleOwner(this)
        // Shows the cached aac167 only when an ACCESS_TOKEN is stored. Otherwise the field is left
        // blank.
        binding.tvMobile.text = if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").aac167 else ""
    }

    @SingleClick
    override fun onClick(v: View) {
        when(v.id){
            // Passes isHandlerPerson as false to AccountSecurityActivity. This page itself is not
            // finished here.
            R.id.tvBtnBack -> { navigateTo(AccountSecurityActivity::class.java,Bundle().apply { putBoolean("isHandlerPerson",false) }) }
        }
    }
}
