/*
 * Shows a screen reached through the router with a string argument aae010. initView injects the
 * router arguments first, so aae010 holds the passed value before anything later reads it. The
 * screen then sets its status bar color, binding lifecycle owner and title.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.databinding.ActivityChangePayPasswordOtherWayBinding
import com.fenbetor.ms.module_infomation.viewmodel.OtherMethodViewModel
import kotlin.jvm.JvmField

@Route(path = "/module_infomation/OtherMethodActivity")
class OtherMethodActivity:BaseActivity<ActivityChangePayPasswordOtherWayBinding,OtherMethodViewModel>(),View.OnClickListener {

    /**
     * Filled during router injection from the intent extra of the same key; it stays empty when
     * that extra is absent.
     */
    @Autowired(name = "aae010")
    @JvmField
    var aae010 : String = ""

    override fun getLayoutId() = R.layout.activity_change_pay_password_other_way

    override fun initData() {

    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setStatusBarColor(this,-1)
        binding.lifecycleOwner=this
        titleBar?.setTitle("其他验证方式")
    }

    override fun getVariableId()= 5

    override fun onClick(v: View?) {

    }

}
