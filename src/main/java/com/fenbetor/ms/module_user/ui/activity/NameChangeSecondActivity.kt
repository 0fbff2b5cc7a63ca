/*
 * Second step of a name change: the user enters a new name, which is submitted with their ID
 * number. The success callback arrives as onDataEmpty. It shows a toast, opens ChangeSuccActivity
 * with 2, writes the new name into both cached copies of the user record in Hawk, and finishes
 * this page. Errors only dismiss the dialog and show the message.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityNameChangeSecondBinding
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel

/**
 * 姓名变更第二步
 */
@Route(path = "/module_user/NameChangeSecondActivity")
class NameChangeSecondActivity : BaseActivity<ActivityNameChangeSecondBinding, ChangeSuccViewModel>() ,View.OnClickListener{

    override fun getLayoutId(): Int {
        return R.layout.activity_name_change_second
    }

    override fun initData() {
        binding.tvIdNumber.text = CanvasUtils.maskIdNumber(UserSession.getIdNumber())
        val spannableString = SpannableString("社 社会保障卡背面印有社会保障号。持有居民身份证的中国公民，社会保障号为身份证号")
            // ImageSpan swaps the leading placeholder character (index 0 to 1) for the notice
            // icon, which is why the text starts with an extra character and a space.
            spannableString.setSpan(ImageSpan(this, R.mipmap.ic_notice),
            0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvNotice.text = spannableString
        viewModel.accountInfoResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }

            override fun onReload(data: View?) {
                TODO("Not yet implemented")
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("修改成功")
                ChangeSuccActivity.start(this@NameChangeSecondActivity, 2)
                val name = binding.etName.text.toString().trim()
                // Updates the shared USER_INFO copy, which other screens read, so they show the
                // new name.
                val userInfo: UserInfoData = Hawk.get<UserInfoData>("USER_INFO")
                userInfo.aac003 = name
                Hawk.put("USER_INFO",userInfo)

                //索引获取当前用户
                val userId = Hawk.get<String>("USER_ID", "")
                // The per-user copy is keyed by "USER_INFO" plus the stored USER_ID, with USER_ID
                // defaulting to empty, and gets the same name.
                val newUserInfo: UserInfoData = Hawk.get<UserInfoData>("USER_INFO" + userId)
                //缓存用户信息
                newUserInfo.aac003 = binding.etName.text.toString().trim()
                val userId1 = Hawk.get<String>("USER_ID", "")
                Hawk.put("USER_INFO" + userId1, newUserInfo)
                finish()
            }
        })
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("姓名变更")
        binding.presenter = this

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSubmit->{
                //提交
                showLoading()
                val map = HashMap<String, Any>()
                // The ID number comes from UserSession, not from user input; only aac003 carries
                // the edited value.
                map["aac147"] = UserSession.getIdNumber() //证件号
                map["aac003"] =  binding.etName.text.toString().trim()//新姓名
                viewModel.updateAccountInfo(map)
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
