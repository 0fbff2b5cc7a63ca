/*
 * Verifies the user's current payment password before letting them set a new one. Once the
 * PayPasswordView reports a complete entry, the password goes to viewModel.verifyUserPayPwd. The
 * verifyPwdLiveData observer then either opens SetPayPwdActivity with isFromAccount set and closes
 * this screen, or toasts the error. The forgot-password link instead opens BankVerifyActivity with
 * the account number that ARouter injected from the "aae010" extra.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_common.widget.PayPasswordView
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.databinding.ChangePayPwdBinding
import com.fenbetor.ms.module_infomation.viewmodel.ChangePayPwdViewModel

@Route(path = "/module_infomation/ChangePayPwdActivity")
class ChangePayPwdActivity :
    BaseActivity<ChangePayPwdBinding, ChangePayPwdViewModel>(), View.OnClickListener {

    /**
     * JvmField exposes a plain field so the generated injector can assign it directly when
     * initView calls inject.
     */
    @Autowired(name = "aae010")
    @JvmField
    var accountNumber = ""

    override fun getVariableId(): Int = 5

    override fun getLayoutId(): Int = R.layout.activity_change_pay_password
    override fun initData() {
        viewModel.verifyPwdLiveData.observe(this, object : IStateObserver<BindCardUrlBean>(null) {
            // The response body is not read; any reply with data counts as a passed check.
            override fun onDataChange(response: BindCardUrlBean?) {
                dismissLoadingDialog()
                CanvasUtils.showToast("验证成功")
                //跳转设置支付密码页面
                ARouter.getInstance().build("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount",true)
                    .navigation()
                // Closing here means backing out of the set-password screen does not return to
                // this one.
                finish()

            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            // An empty reply is handled exactly like data, so changes to the success path must be
            // made in both branches.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("验证成功")
                //跳转设置支付密码页面
                ARouter.getInstance().build("/module_infomation/SetPayPwdActivity").withBoolean("isFromAccount",true)
                    .navigation()
                finish()
            }

            override fun onReload(view: View?) {
            }
        })
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("修改支付密码")
        //延时弹出键盘
        binding.payPasswordView.postDelayed({
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(binding.payPasswordView, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
        binding.payPasswordView.setOnInputCompleteListener(object :PayPasswordView.PayInputCompleteListener{
            override fun onComplete(password: String?) {
                // Cleared before the request, so after a failed check the field is already empty
                // for another try.
                binding.payPasswordView.clearPassword()
                if (password != null) {
                    showLoading()
                    //验证确认密码
                    viewModel.verifyUserPayPwd(password)
                }
            }

            override fun onIncomplete() {
            }
        })
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            // 忘记支付密码: reset it after the bank card check.
            R.id.tv_forget_pwd -> ARouter.getInstance().build("/module_infomation/BankVerifyActivity")
                .withString("aae010", accountNumber).navigation()
        }
    }
}
