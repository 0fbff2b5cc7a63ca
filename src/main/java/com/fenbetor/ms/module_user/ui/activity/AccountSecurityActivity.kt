/*
 * Shows the account and security menu and sends each row to its own screen. onResume redraws the
 * identity section every time the screen returns: it logs out a user who is not logged in, hides
 * or shows the identity rows by auth level, and masks the name, ID number and mobile. The
 * transaction-password row chains two requests. getSscardInfo stores the card's aae010 in
 * bankCode, then verifyUserIsHasPayPwd decides between the change and set screens, and that route
 * receives bankCode. The loading dialog shown on the click closes only in the second observer or
 * in either onError.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.widget.dialog.SignConfirmDialog
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_infomation.bean.HasBindBankData
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.viewmodel.BindSocialCardViewModel
import com.fenbetor.ms.module_infomation.viewmodel.MyCouponViewModel
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityAccountSecurityBinding
import com.fenbetor.ms.module_user.viewmodel.AccountSecurityViewModel

@Route(path = "/module_user/AccountSecurityActivity")
class AccountSecurityActivity : BaseActivity<ActivityAccountSecurityBinding, AccountSecurityViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("账户与安全")
        binding.setClickListener(this)

    }

    /**
     * The work runs in onResume rather than initView, so values changed on another screen appear
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        if (!UserSession.isLogin()) {
            AppManager.logout()
        } else {
            val status: String? = UserSession.getAuthLevel()
            // Only the auth level "0" hides the four identity rows; any other value, including
            // null, shows them.
            if (status == "0") {
                binding.layoutIdType.visibility = View.GONE
                binding.layoutIdNumber.visibility = View.GONE
                binding.layoutFaceRecognition.visibility = View.GONE
                binding.layoutName.visibility = View.GONE
            } else {
                binding.layoutName.visibility = View.VISIBLE
                binding.layoutIdType.visibility = View.VISIBLE
                binding.layoutIdNumber.visibility = View.VISIBLE
                binding.layoutFaceRecognition.visibility = View.VISIBLE
                binding.tvName.text = CanvasUtils.maskName(UserSession.getName())
                binding.tvIdNumber.text = CanvasUtils.maskIdNumber(UserSession.getIdNumber())
                // certificate type code to label; unknown codes fall back to the resident ID card
                binding.tvIdType.text =
                    if (UserSession.isCertified())
                        // A missing aac058 is treated as "01". For example, null gives 居民身份证, and
                        // an unlisted "07" falls to else with the same label. An uncertified user
                        // sees an empty label.
                        when (Hawk.get<UserInfoData>("USER_INFO").aac058 ?: "01") {
                            "01" -> "居民身份证"
                            "02" -> "港澳居民来往港澳通行证"
                            "03" -> "港澳台居民居住证"
                            "04" -> "社会保障卡"
                            "05" -> "护照"
                            "06" -> "台湾居民来往大陆通行证"
                            "99" -> "其他证件"
                            else -> "居民身份证"
                        }
                    else
                        ""
            }
            binding.tvMobile.text = CanvasUtils.maskMobile(UserSession.getMobile())
        }
    }

    /** For the 交易密码 row: the card's bank account, then whether a pay password is set. */
    private val payAccount by lazy { ViewModelProvider(this)[BindSocialCardViewModel::class.java] }
    /**
     * Both view models are created on first use in initData. ViewModelProvider is scoped to this
     * activity, so later reads return the same instance.
     */
    private val payPwdState by lazy { ViewModelProvider(this)[MyCouponViewModel::class.java] }
    /**
     * Filled by the first step and read by the second. It is assigned before the second request
     * starts, so the route always carries the number from this round, or "" when the reply or its
     * aae010 is null.
     */
    private var bankCode = ""

    override fun initData() {
        // First step of the pay-password chain, started by the rl_transaction_password click.
        payAccount.sscardInfo.observe(this, object : IStateObserver<SscardInfoBean>(null) {
            override fun onDataChange(data: SscardInfoBean?) {
                // the account number is the one the change screen's reset (忘记密码) checks
                bankCode = data?.aae010 ?: ""
                // The second request starts only after the card info arrives. If getSscardInfo
                // fails, the chain stops at the toast in onError.
                payPwdState.verifyUserIsHasPayPwd(mapOf("userId" to UserSession.current().userId))
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
        })
        payPwdState.hasBindBankData.observe(this, object : IStateObserver<HasBindBankData>(null) {
            // set the pay password when there is none, else change it (as checkPayPwdAndNavigate)
            override fun onDataChange(data: HasBindBankData?) {
                dismissLoadingDialog()
                // Only the value "1" counts as having a pay password. Null data or any other value
                // leads to SetPayPwdActivity.
                val path = if (data?.isHasPayPwd == "1") "ChangePayPwdActivity" else "SetPayPwdActivity"
                // Both routes receive isFromAccount = true and the same aae010 key.
                ARouter.getInstance().build("/module_infomation/$path").withBoolean("isFromAccount", true)
                    .withString("aae010", bankCode).navigation(this@AccountSecurityActivity)
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
        })
    }

    override fun getVariableId(): Int {
        return 5
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_name -> {
                // The safe calls mean nothing is shown when build returns null. NameChangeCallback
                // opens the name change screen on success.
                SignConfirmDialog.build(this@AccountSecurityActivity)
                    ?.setDialogCallback(NameChangeCallback(this))?.show()
            }
            R.id.rl_id_card -> {
                navigateTo(IdCardChangeActivity::class.java)
            }
            R.id.rl_face_recognition -> {
                navigateTo(SelfServiceCollectPhotoActivity::class.java)
            }
            R.id.rl_bank_card -> {
                ARouter.getInstance().build("/module_infomation/FinancialAccountActivity").navigation(this)
            }
            R.id.rl_login_password -> {
                // The change screen is opened with isHandlerPerson set to true.
                navigateTo(ChangePwdActivity::class.java, Bundle().apply { putBoolean("isHandlerPerson", true) })
            }
            R.id.rl_transaction_password -> {
                // The loading dialog stays up across both requests until a hasBindBankData
                // callback or an error closes it.
                showLoading()
                payAccount.getSscardInfo()
            }
            R.id.rl_gesture_password -> {
                navigateTo(SetGesturePwdActivity::class.java)
            }
            R.id.rl_biometric_payments -> {
                openBiometricPayment(this)
            }
            R.id.rl_common_device -> {
                navigateTo(BoundDeviceActivity::class.java)
            }
        }
    }

}
