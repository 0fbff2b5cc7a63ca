/*
 * Changes the account's ID-card number. The screen opens with the current number masked. A click
 * checks the typed number with IdCardUtil, then sends it through the view model's
 * updateAccountInfo. The reply arrives on accountInfoResult, which initData observes. An empty
 * reply counts as success: the number is written into UserSession with the name and auth level
 * unchanged, and the screen closes. An error only dismisses the loading dialog and shows its
 * message, so the user can try again.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.view.View
import com.fenbetor.longyan.app.util.IdCardUtil
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityIdCardChangeBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel

/**
 * 证件号码变更: the account's new ID-card number, kept by the server and in the session.
 */
class IdCardChangeActivity : BaseActivity<ActivityIdCardChangeBinding, ChangeSuccViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_id_card_change
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("证件号码变更")
        binding.setClickListener(this)
        binding.tvIdNumber.text = CanvasUtils.maskIdNumber(UserSession.getIdNumber())
    }

    override fun initData() {
        viewModel.accountInfoResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("修改成功")
                UserSession.saveIdentity(UserSession.getName(), idNumber(), UserSession.getAuthLevel())
                finish()
            }
        })
    }

    /**
     * The text is trimmed and upper-cased, so " 11010x " is both checked and sent as "11010X". The
     * field is read again on success, so the saved value is whatever the field holds when the
     * reply arrives.
     */
    private fun idNumber(): String = binding.etIdNumber.text.toString().trim().uppercase()

    override fun onClick(v: View) {
        if (!IdCardUtil.isValid(idNumber())) {
            CanvasUtils.showToast("请输入正确的身份证号")
        } else {
            showLoading()
            viewModel.updateAccountInfo(mapOf("aac147" to idNumber()))
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
