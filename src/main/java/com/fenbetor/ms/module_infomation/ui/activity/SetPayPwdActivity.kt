/*
 * Runs a two-step pay-password setup: the password view's completion listener takes a first entry
 * and then a confirmation, and the confirm button compares the two. A matching password is sent
 * through the view model's setUserPayPwd. The result arrives on the bindCardUrl LiveData observed
 * in initData. firstInput, firstPassword and confirmPassword carry the state between the listener,
 * the click handler and the observer.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_common.widget.PayPasswordView
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.databinding.ActivitySetPayPasswordBinding
import com.fenbetor.ms.module_infomation.viewmodel.SetPayPwdViewModel
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Route(path = "/module_infomation/SetPayPwdActivity")
class SetPayPwdActivity : BaseActivity<ActivitySetPayPasswordBinding, SetPayPwdViewModel>(),
    View.OnClickListener {

    /**
     * ARouter.inject in initView fills this from the "isFromAccount" extra. When it is false,
     * success finishes every activity through AppManager, not only this one.
     */
    @Autowired(name = "isFromAccount")
    @JvmField
    var fromAccount: Boolean = false

    // 是否是第一次输入支付密码
    var firstInput = true
    var firstPassword: String = ""
    /**
     * Holds the second entry. It is cleared whenever the view reports incomplete input, so editing
     * a finished entry empties it until every digit is entered again.
     */
    var confirmPassword: String = ""

    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.activity_set_pay_password


    override fun initData() {
        viewModel.bindCardUrl.observe(this, object : IStateObserver<BindCardUrlBean>(null) {
            override fun onDataChange(response: BindCardUrlBean?) {
                // Closes the loading dialog opened in onClick, posts a LoginEvent on the default
                // EventBus and closes the screen.
                dismissLoadingDialog()
                EventBus.getDefault().post(LoginEvent(60000))
                CanvasUtils.showToast("支付密码设置成功")
                if (!fromAccount) {
                    AppManager.finishAllActivity()
                }
                finish()
            }

            override fun onError(e: Throwable?) {
                // A failed request restores the first step: the input is cleared, the first-step
                // tip returns and the confirm button is hidden, so the user starts over.
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
                binding.payPasswordView.clearPassword()
                firstInput = true
                binding.tvTips.text = "请设置示例市民服务支付密码\n用于支付验证"
                binding.btnConfirm.visibility = View.GONE

            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("设置支付密码")
        // 设置焦点到输入区域
        binding.payPasswordView.postDelayed({ binding.payPasswordView.requestFocus() }, 100)

        binding.payPasswordView.setOnInputCompleteListener(object : PayPasswordView.PayInputCompleteListener {
            override fun onIncomplete() {
                confirmPassword = ""
            }

            // The first finished entry is stored and the view is cleared for the confirmation.
            // Every later completion only overwrites confirmPassword, until firstInput is set back
            // to true.
            override fun onComplete(s: String?) {
                if (firstInput) {
                    firstInput = false
                    firstPassword = s.toString()
                    binding.tvTips.text = "请再次输入示例市民服务支付密码\n用于密码确认"
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.payPasswordView.clearPassword()
                } else {
                    confirmPassword = s.toString()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Only the confirm button is acted on, and it stays hidden until the first entry is
        // finished.
        if (v?.id != R.id.btnConfirm) return
        when {
            confirmPassword.isEmpty() -> CanvasUtils.showToast("请再次输入支付密码")
            confirmPassword != firstPassword -> {
                CanvasUtils.showToast("两次输入的支付密码不一致")
                // Back to the first entry.
                binding.payPasswordView.clearPassword()
                firstInput = true
                binding.tvTips.text = "请设置示例市民服务支付密码\n用于支付验证"
                binding.btnConfirm.visibility = View.GONE
            }
            else -> {
                showLoading()
                // Sends the confirmed password under the "payPwd" key.
                viewModel.setUserPayPwd(hashMapOf("payPwd" to confirmPassword))
            }
        }
    }

    override fun isSecureScreen() = true

}
