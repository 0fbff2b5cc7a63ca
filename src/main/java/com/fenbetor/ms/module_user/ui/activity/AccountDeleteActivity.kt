/*
 * First screen of account deletion: tapping btnNext opens DeleteVerificationActivity. On every
 * resume, if Hawk holds no access token, all activities are finished, which ends the flow after
 * the account has been deleted or logged out.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityAccountDeleteBinding
import com.fenbetor.ms.module_user.viewmodel.AccountDeleteViewModel

@Route(path = "/module_user/AccountDeleteActivity")
class AccountDeleteActivity : BaseActivity<ActivityAccountDeleteBinding, AccountDeleteViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_account_delete
    }
    override fun getVariableId(): Int {
       return 5
    }
    /**
     * Nothing is loaded here; this screen only forwards to the verification step.
     */
    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE,0)
        titleBar?.setTitle("注销账号")
        binding.presenter = this
    }

    @SingleClick
    override fun onClick(v: View) {
        if (v.id == R.id.btnNext) {
            navigateTo(DeleteVerificationActivity::class.java)
        }
    }

    /**
     * Runs on each return to this screen, for example after AccountDeleteSecondActivity removes
     * ACCESS_TOKEN. TextUtils.isEmpty treats a missing (null) token as empty too.
     */
    override fun onResume() {
        super.onResume()
        if(TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))){
            AppManager.finishAllActivity()
        }
    }
}
