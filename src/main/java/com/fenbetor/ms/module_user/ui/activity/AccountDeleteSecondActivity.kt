package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.transition.CanvasUtils
import app.mobile.core.common.session.UserSession
import app.mobile.core.framework.aop.SingleClick
import app.mobile.core.framework.event.LoginEvent
import app.mobile.core.user.databinding.ActivityAccountDeleteSecondBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.viewmodel.AccountDeleteViewModel

@Route(path = "/module_user/AccountDeleteSecondActivity")
class AccountDeleteSecondActivity : BaseActivity<ActivityAccountDeleteSecondBinding, AccountDeleteViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_account_delete_second
    }
    override fun getVariableId(): Int {
       return 5
    }
    override fun initData() {
        viewModel.deleteResultLiveData.observe(this, object : IStateObserver<SmsData?>(null){
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.F1(e?.message)
            }
            // Deletion success arrives with no body, so success is handled here rather than in a
            // data callback.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.F1("注销成功")
                AppManager.finishAllActivity()
                Hawk.delete("USER_INFO")
                Hawk.delete("ACCESS_TOKEN")
                Hawk.delete("login_type")
                n.b.a.c_2.b().f(LoginEvent(10001))
                Hawk.delete("USER_PWD")
                UserSession.clear()
            }
            override fun onReload(v: View?) {
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE,0)
        titleBar?.setTitle("注销账号")
        binding.P(this)
        binding.tvSendCode.setTag("0")
        // The phone field is display-only; clearing both focus flags stops editing.
        binding.etPhone.setFocusable(false);
        binding.etPhone.setFocusableInTouchMode(false);
        // USER_INFO is read only when ACCESS_TOKEN is non-empty; otherwise an empty string is
        // passed to q0.
        binding.etPhone.setText(CanvasUtils.q0(if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").aac167 else ""))
    }

    @SingleClick
    override fun onClick(v: View) {
    }
    override fun onResume() {
        super.onResume()
        // Same check as AccountDeleteActivity: a missing or empty ACCESS_TOKEN finishes every
        // activity.
        if(TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))){
            AppManager.finishAllActivity()
        }
    }

}
