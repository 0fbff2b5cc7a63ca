/*
 * Final confirmation of account deletion. It shows the stored user's masked mobile number in a
 * field the user cannot edit, and btnConfirm sends the stored userId to deleteAccount. An empty
 * result counts as success: it toasts, finishes all activities, removes stored user info, token,
 * login type and the per-user password entry, posts LoginEvent 10001 and clears UserSession.
 * Errors only dismiss the loading dialog and show the message.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityAccountDeleteSecondBinding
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
        // Success is handled only in onDataEmpty; the SmsData payload type is never read here.
        viewModel.deleteResultLiveData.observe(this, object : IStateObserver<SmsData>(null){
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("注销成功")
                AppManager.finishAllActivity()
                Hawk.delete("USER_INFO")
                Hawk.delete("ACCESS_TOKEN")
                Hawk.delete("login_type")
                EventBus.getDefault().post(LoginEvent(10001))
                // USER_ID is read with an empty-string default, so the removed key is USER_PWD
                // followed by the stored id, e.g. id 42 gives USER_PWD42. USER_ID itself is left
                // in place.
                Hawk.delete("USER_PWD" + Hawk.get<String>("USER_ID", ""))
                UserSession.clear()
            }
            override fun onReload(v: View?) {
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE,0)
        titleBar?.setTitle("注销账号")
        binding.presenter = this
        binding.tvSendCode.setTag("0")
        // Focus is turned off in both modes so the masked number cannot receive typed input.
        binding.etPhone.setFocusable(false);
        binding.etPhone.setFocusableInTouchMode(false);
        // USER_INFO is read only when ACCESS_TOKEN is non-empty; otherwise an empty string is
        // passed to maskMobile.
        binding.etPhone.setText(CanvasUtils.maskMobile(if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").aac167 else ""))
    }

    @SingleClick
    override fun onClick(v: View) {
        if (v.id == R.id.btnConfirm) {
            showLoading()
            viewModel.deleteAccount(mapOf("userId" to Hawk.get<UserInfoData>("USER_INFO").userId))
        }
    }
    override fun onResume() {
        super.onResume()
        // Same guard as AccountDeleteActivity: once the token is missing on resume, every activity
        // is finished, including this one.
        if(TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))){
            AppManager.finishAllActivity()
        }
    }

}
