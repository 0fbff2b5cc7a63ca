/*
 * Runs the real-name check as a chain of view-model calls, each started by the observer of the one
 * before. It shows a captcha image, reads the name, ID card and captcha inputs on submit, and
 * first asks the server whether the ID card is already bound. If the card is unbound, it
 * authenticates with the captcha. On success it calls perfectUserInfo, writes the verified
 * identity into two cached UserInfoData entries in Hawk, opens the success screen and finishes.
 * The captcha key is held in a pending field until its image arrives.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_essc.ui.activity.VerifySuccActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.ImageCodeData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityRealNameBinding
import com.fenbetor.ms.module_user.viewmodel.RealNameViewModel

@Route(path = "/module_user/RealNameVerifyActivity")
class RealNameVerifyActivity :
    BaseActivity<ActivityRealNameBinding, RealNameViewModel>(),
    View.OnClickListener {

    /**
     * name, idCard and captchaCode are filled from the inputs on each submit, and the later
     * observers read them again, so they must not change while a request chain is running.
     */
    var name: String = ""
    var idCard: String = ""
    var captchaKey: String = ""
    /**
     * Holds the key of the captcha request still in flight. It is copied into captchaKey only when
     * that image arrives, so the key sent to authenticate belongs to the image on screen.
     */
    private var pendingCaptchaKey: String = ""
    var captchaCode: String = ""

    override fun onClick(v: View?) {
        when (v) {
            binding.ivCaptcha -> {
                refreshCaptcha()
            }
            binding.btnSubmit -> {
                name = binding.etName.text.toString().trim()
                idCard = binding.etIdCard.text.toString().trim()
                captchaCode = binding.etCaptcha.text.toString().trim()
                // Checks run in order and only the first empty field is reported. No request is
                // made until all three inputs are non-empty.
                when {
                    name.isEmpty() -> CanvasUtils.showToast("请输入姓名")
                    idCard.isEmpty() -> CanvasUtils.showToast("请输入身份证号")
                    captchaCode.isEmpty() -> CanvasUtils.showToast("请输入图形验证码")
                    else -> {
                        showLoading()
                        // Only the ID card is sent at this step. Name and captcha are used later,
                        // after the bind status comes back.
                        viewModel.validateAac147(mapOf("aac147" to idCard))
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_real_name
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun initData() {
        viewModel.imgCodeResult.observe(
            this,
            object : IStateObserver<ImageCodeData>(null) {
                override fun onDataChange(data: ImageCodeData?) {
                    dismissLoadingDialog()
                    captchaKey = pendingCaptchaKey
                    binding.ivCaptcha.setImageBitmap(CanvasUtils.base64ToBitmap(data?.captcha))
                    // Clears the old input, because a code typed for the previous image cannot
                    // match the new key.
                    binding.etCaptcha.setText("")
                }

                override fun onError(e: Throwable?) {
                    CanvasUtils.showToast(e?.message)
                    dismissLoadingDialog()
                }

                override fun onReload(view: View?) {
                    TODO("Not yet implemented")
                }
            }
        )

        viewModel.authenticateResult.observe(
            this,
            object : IStateObserver<SmsData>(null) {
                // A successful authenticate arrives as empty data, and that case moves the chain
                // on to perfectUserInfo. The observer does not override onDataChange.
                override fun onDataEmpty() {
                    viewModel.perfectUserInfo(idCard, name, "0")
                }

                override fun onError(e: Throwable?) {
                    CanvasUtils.showToast(e?.message)
                    dismissLoadingDialog()
                    // Loads a new image and key, so a retry after any authenticate failure sends a
                    // fresh pair.
                    refreshCaptcha()
                }

                override fun onReload(view: View?) {
                    TODO("Not yet implemented")
                }
            }
        )

        viewModel.perfectUserInfoResult.observe(
            this,
            object : IStateObserver<EsscSignData>(null) {
                override fun onDataChange(data: EsscSignData?) {
                    dismissLoadingDialog()
                    VerifySuccActivity.start(this@RealNameVerifyActivity, "REAL_NAME", "")
                    // The same four fields are written into two Hawk entries: the shared
                    // "USER_INFO" and a per-user "USER_INFO" + uid. For example, uid "42" gives
                    // the key "USER_INFO42". When USER_ID is absent, uid is "" and both writes go
                    // to "USER_INFO".
                    val userInfoManager =
                        Hawk.get<UserInfoData>("USER_INFO")
                    userInfoManager.aac002 = idCard
                    userInfoManager.aac003 = name
                    userInfoManager.authLevel = "1"
                    userInfoManager.aac058 = "01"
                    Hawk.put("USER_INFO", userInfoManager)

                    val uid = Hawk.get<String>("USER_ID", "")
                    val userInfo =
                        Hawk.get<UserInfoData>("USER_INFO" + uid)
                    userInfo.aac003 = name
                    userInfo.aac002 = idCard
                    userInfo.authLevel = "1"
                    userInfo.aac058 = "01"
                    Hawk.put("USER_INFO" + Hawk.get<String>("USER_ID", ""), userInfo)

                    finish()
                }

                override fun onError(e: Throwable?) {
                    CanvasUtils.showToast(e?.message)
                    dismissLoadingDialog()
                }

                override fun onReload(view: View?) {
                    TODO("Not yet implemented")
                }
            }
        )

        viewModel.validateAac147Result.observe(
            this,
            object : IStateObserver<EsscSignData>(null) {
                // onChanged is overridden so the raw BaseResp can be read, including its msg and
                // its data. The base dispatch in super.onChanged still runs first.
                override fun onChanged(t: BaseResp<EsscSignData>) {
                    super.onChanged(t)
                    if (t.isSuccess() && t.data != null) {
                        val data = t.data!!
                        // "0" continues to authenticate with the stored inputs. "1" stops the
                        // chain and shows a popup. Any other status takes neither branch.
                        when (data.userBindStatus) {
                            "0" -> {
                                viewModel.authenticate(
                                    idCard,
                                    name,
                                    captchaKey,
                                    captchaCode
                                )
                            }
                            "1" -> {
                                dismissLoadingDialog()
                                // Uses the server message when present, otherwise a fixed default
                                // text.
                                val content = t.msg ?: "该身份信息已被绑定"
                                val confirmListener = FinishListener(this@RealNameVerifyActivity)
                                val popupInfo = PopupInfo()
                                // The popup cannot be closed by the back key or an outside touch,
                                // so it ends only through its cancel or confirm button.
                                popupInfo.isDismissOnBackPressed = false
                                popupInfo.isDismissOnTouchOutside = false
                                val popupView = ConfirmPopupView(
                                    this@RealNameVerifyActivity,
                                    com.fenbetor.ms.library_framework.R.layout.my_confim_popup
                                )
                                popupView.title = "温馨提示"
                                popupView.content = content
                                popupView.hint = null
                                popupView.cancelText = "取消"
                                popupView.confirmText = "确定"
                                popupView.cancelListener = null
                                popupView.confirmListener = confirmListener
                                popupView.isHideCancel = false
                                popupView.popupInfo = popupInfo
                                popupView.show()
                            }
                        }
                    }
                }

                // An empty response is handled like an unbound status "0" and goes straight to
                // authenticate.
                override fun onDataEmpty() {
                    viewModel.authenticate(idCard, name, captchaKey, captchaCode)
                }

                override fun onError(e: Throwable?) {
                    CanvasUtils.showToast(e?.message)
                    dismissLoadingDialog()
                }

                override fun onReload(view: View?) {
                    TODO("Not yet implemented")
                }
            }
        )
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, -1, 0)
        titleBar?.setTitle("实名认证")
        binding.setClickListener(this)
        // Requests the first captcha as soon as the view is ready. Without this, submit would send
        // an empty captchaKey.
        refreshCaptcha()
    }

    fun refreshCaptcha() {
        // The current millisecond timestamp, as a string, serves as the captcha key sent to
        // getImgCode.
        pendingCaptchaKey = System.currentTimeMillis().toString()
        viewModel.getImgCode(pendingCaptchaKey)
    }
}
