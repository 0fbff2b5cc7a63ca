/*
 * Collects the name and ID number for real-person authentication and submits them through the view
 * model. onResume always runs before a click can happen; for auth level "1" users it loads the
 * stored identity into realName and idNumber while the inputs show only masked copies. For other
 * users onClick takes the typed values, checks them and launches perfectUserInfo. initData reacts
 * to whatever arrives on signLiveData: data opens the REAL_PERSON result page, marks both cached
 * user records as level "2" and closes this page.
 */
package com.fenbetor.ms.module_essc.ui.activity

import android.graphics.Color
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.R
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_essc.databinding.ActivityApplySocialCardBinding
import com.fenbetor.ms.module_essc.viewmodel.ApplySocialCardViewModel
import com.fenbetor.ms.module_essc.viewmodel.perfectUserInfo
import kotlinx.coroutines.launch

@Route(path = "/module_essc/ApplySocialCardActivity")
class ApplySocialCardActivity : BaseActivity<ActivityApplySocialCardBinding, ApplySocialCardViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_social_card
    }

    //保存姓名和身份证号
    var realName = ""
    /**
     * Both fields hold unmasked values, which is why level "1" users cannot take them from the
     * inputs, whose text is masked.
     */
    var idNumber = ""

    override fun initData() {
        viewModel.signLiveData.observe(this, object : IStateObserver<EsscSignData>(null) {
            override fun onDataChange(data: EsscSignData?) {
                dismissLoadingDialog()
                // The result page opens in REAL_PERSON mode with no fail reason, before this page
                // finishes at the end of the handler.
                VerifySuccActivity.start(
                    this@ApplySocialCardActivity,
                    "REAL_PERSON",
                    ""
                )
                // The identity submitted: the stored one for level "1" users, else the typed one.
                var realName = realName
                var  idNumber = idNumber
                // Two cached copies are raised to level "2" with aac058 "01": the shared USER_INFO
                // entry and the per-user entry. Each is read, edited and put back, since Hawk
                // stores a serialized copy rather than the live object.
                val mUserInfoData: UserInfoData = Hawk.get("USER_INFO")
                mUserInfoData.aac002 = idNumber
                mUserInfoData.aac003 = realName
                mUserInfoData.authLevel ="2"
                mUserInfoData.aac058="01"
                Hawk.put("USER_INFO",mUserInfoData)
                // The per-user key appends the stored USER_ID, e.g. USER_ID "42" gives
                // "USER_INFO42".
                val name = "USER_INFO" + Hawk.get("USER_ID", "")
                val mUserInfoDataOfUser: UserInfoData = Hawk.get(name)
                mUserInfoDataOfUser.aac003 = realName
                mUserInfoDataOfUser.aac002 = idNumber
                mUserInfoDataOfUser.authLevel = "2"
                mUserInfoDataOfUser.aac058 = "01"
                Hawk.put("USER_INFO" + Hawk.get("USER_ID", ""),mUserInfoDataOfUser)
                finish()
            }

            // On failure only the loading dialog and a toast change; the fields keep their values
            // so the user can press again.
            override fun onError(e: Throwable?) {
                CanvasUtils.showToast(e?.message)
                dismissLoadingDialog()
            }

            override fun onReload(s: View?) {
                TODO("Not yet implemented")
            }

        })
    }

    override fun initView() {
        //设置状态栏颜色
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("实人认证")
        binding.setClickListener(this)
    }


    override fun onClick(v: View) {//点击申领社保卡的按钮
        // Level "1" users submit their stored identity; others what they typed.
        if (UserSession.getAuthLevel() != "1") {
            realName = binding.nameInput.text.toString().trim()
            idNumber = binding.idNumberInput.text.toString().trim()
        }
        // Checked after trimming, so blank input stops here before any loading dialog is shown.
        if (realName.isEmpty() || idNumber.isEmpty()) {
            CanvasUtils.showToast("请输入姓名和身份证号")
            return
        }
        showLoading()
        // The request runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this click handler.
        viewModel.viewModelScope.launch {
            viewModel.perfectUserInfo(mapOf("aac002" to idNumber, "aac003" to realName))
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onResume() {
        super.onResume()
           // Runs on every return to the foreground: a logged-out session closes all activities,
           // and a level "1" user gets both inputs made unfocusable so the masked text cannot be
           // edited.
           if(!UserSession.isLoggedIn()){
               //先判断，有未成认证过，没有注册登录情况的
               AppManager.finishAllActivity()
           }else{
               //再判断，认证和没有认证的区别，认证的，就把基本信息展示出来
               if(UserSession.getAuthLevel() == "1"){
                   realName = UserSession.getRealName()
                   idNumber = UserSession.getIdNumber()
                   binding.nameInput.setFocusable(false)
                   binding.nameInput.setFocusableInTouchMode(false)
                   binding.nameInput.setText(CanvasUtils.maskName(realName))
                   binding.idNumberInput.setFocusable(false)
                   binding.idNumberInput.setFocusableInTouchMode(false)
                   binding.idNumberInput.setText(CanvasUtils.maskIdNumber(idNumber))
               }
           }
    }


}
