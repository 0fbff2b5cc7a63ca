/*
 * Opens the personal-center screen with a white status bar and a title, and wires its three entry
 * views to click closures. The first closure is created with this activity, while the second and
 * third reuse shared INSTANCE objects that are not given it.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityUserBinding
import com.fenbetor.ms.module_user.viewmodel.UserViewModel

@Route(path = "/module_user/UserActivity")
class UserActivity : BaseActivity<ActivityUserBinding, UserViewModel>() {

    override fun initData() {
        binding.firstEntry.setOnClickListener(UserFirstClickClosure(this))
        binding.secondEntry.setOnClickListener(UserSecondClickClosure.INSTANCE)
        binding.thirdEntry.setOnClickListener(UserThirdClickClosure.INSTANCE)
    }

    override fun initView() {
        titleBar?.setTitle("个人中心")
        setStatusBarColorWithAlpha(
            this,
            Color.WHITE, 0
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    override fun getVariableId(): Int {
        return 5
    }

    /**
     * Declares that this screen uses the title bar that initView sets a title on.
     */
    override fun hasTitleBar(): Boolean {
        return true
    }

}
