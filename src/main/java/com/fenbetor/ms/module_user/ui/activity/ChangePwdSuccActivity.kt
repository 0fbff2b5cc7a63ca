/*
 * Confirms a password change and picks the next screen from the isHandlerPerson flag, which is
 * injected in initView. When true, the button is labelled for the home page. When false, it is
 * labelled for the personal account page. Pressing it with true clears activities through
 * AppManager and opens the main route. With false it opens the account security screen and
 * finishes this page.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityChangePwdSuccBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel

import kotlin.jvm.JvmField

/**
 * 修改密码成功页
 */
@Route(path = "/module_user/ChangePwdSuccActivity")
class ChangePwdSuccActivity : BaseActivity<ActivityChangePwdSuccBinding, ChangeSuccViewModel>() , View.OnClickListener{

    @Autowired(name = "isHandlerPerson")
    @JvmField
    var handlerPerson:Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_change_pwd_succ

    override fun getVariableId(): Int = 5

    override fun initData() {
    }

    override fun initView() {
        // Has to run before the label is chosen, because it sets handlerPerson from the intent.
        ARouter.getInstance().inject(this)
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("修改成功")
        binding.setLifecycleOwner(this)
        if(handlerPerson){
            binding.tvBtnBack.text = "返回首页"
        }else{
            binding.tvBtnBack.text = "返回个人账号信息"
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when(v.id){
            R.id.tvBtnBack -> {
                if(handlerPerson){
                    // Activities are cleared before the main route is opened with an empty bundle.
                    AppManager.finishAllActivities()
                    ARouter.getInstance().build("/app/MainActivity").with(Bundle()).navigation()
                }else{
                    // Passes isHandlerPerson as false onward, which matches this branch.
                    navigateTo(AccountSecurityActivity::class.java,Bundle().apply { putBoolean("isHandlerPerson",false) })
                    finish()
                }


            }
        }
    }
}
