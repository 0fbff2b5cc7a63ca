/*
 * Shows a gesture-password screen with a pattern locker view and links to phone login. onPreCreate
 * reads the flags from intent extras and from Hawk. isSetGesture picks the top message, isForget
 * shows the forget link, and isShowTrack decides whether the drawn line is visible. initView sets
 * the cell styles and passes drawn patterns to a GestureChangeListener that is given this
 * activity. onResume closes every activity through AppManager when UserSession reports no login.
 * Otherwise it fills in the avatar and the masked greeting based on how the user last logged in.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.ihsg.patternlocker.DefaultLockerLinkedLineView
import com.github.ihsg.patternlocker.DefaultStyleDecorator
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivitySetGesturePwdBinding
import com.fenbetor.ms.module_user.viewmodel.SetGesturePwdViewModel
import com.fenbetor.ms.module_user.widget.HitCellStyle
import com.fenbetor.ms.module_user.widget.NormalCellStyle

import app.client.core.user.ui.activity.GestureChangeListener

/**
 *
 * 设置手势密码页面
 */
@Route(path = "/module_user/SetGesturePwdActivity")
class SetGesturePwdActivity: BaseActivity<ActivitySetGesturePwdBinding, SetGesturePwdViewModel>(), View.OnClickListener{

    /**
     * Holds the style of the layout's own line view, so that a new line view with the same look
     * can be built after the line has been removed.
     */
    lateinit var decoratorLine: DefaultStyleDecorator
    var isSetGesture = false
    var isClosePwd = false
    var isForget = false
    /**
     * Starts from the Hawk value IS_SHOW_GESTURE_TRACK (false when it is absent); toggling changes
     * only this field.
     */
    var isShowTrack = false

    override fun getLayoutId() = R.layout.activity_set_gesture_pwd

    override fun getVariableId() = 5

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("设置手势密码")
        binding.controller = this
        // This must run before updateTrackVisibility, which may set the line view to null. The
        // cast expects the layout's line view to be a DefaultLockerLinkedLineView.
        decoratorLine = (binding.lockView.linkedLineView as DefaultLockerLinkedLineView).styleDecorator
        updateTrackVisibility(isShowTrack)
        binding.lockView.apply {
            setNormalCellView(NormalCellStyle().apply { color = this@SetGesturePwdActivity.resources.getColor(R.color.bgGrey) })
            setHitCellView(HitCellStyle().apply {
                color = this@SetGesturePwdActivity.resources.getColor(R.color.colorPrimary)
                errorColor = this@SetGesturePwdActivity.resources.getColor(R.color.bgRed)
            })
            setOnPatternChangedListener(GestureChangeListener(this@SetGesturePwdActivity))
        }
        // When isSetGesture is true, the user is asked for the existing pattern first.
        binding.tvTopMsg.text = if(isSetGesture) "请输入原手势密码" else "设置手势密码"
    }

    override fun initData() {
    }

    override fun onPreCreate() {
        isSetGesture = intent.getBooleanExtra("IS_SET_GESTURE", false)
        isForget = intent.getBooleanExtra("isForget", false)
        isClosePwd = intent.getBooleanExtra("isClosePwd", false)
        isShowTrack = Hawk.get("IS_SHOW_GESTURE_TRACK", false)
    }

    override fun onClick(v: View) {
        when(v.id){
            // The change-phone and to-login buttons, like the phone-login link, close this screen
            // after opening LoginActivity. The forget-password link also sets IS_FORGET_PWD and
            // leaves this screen in place.
            R.id.btn_change_phone, R.id.iv_to_login -> {
                navigateTo(LoginActivity::class.java, Bundle().apply { putBoolean("isMobileLogin", true) })
                finish()
            }
            R.id.iv_show_track -> {
                isShowTrack = !isShowTrack
                updateTrackVisibility(isShowTrack)
            }
            R.id.tv_forget_pwd -> {
                navigateTo(LoginActivity::class.java, Bundle().apply { putBoolean("isMobileLogin", true); putBoolean("IS_FORGET_PWD", true) })
            }
            R.id.tv_use_phone_login -> {
                navigateTo(LoginActivity::class.java, Bundle().apply { putBoolean("isMobileLogin", true) })
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When no one is logged in, every activity is finished and the screen is not filled in.
        if(!UserSession.isLogin()){
            AppManager.finishAllActivity()
            return
        }
        binding.tvForgetPwd.visibility = if(isForget) View.VISIBLE else View.GONE
        if(UserSession.thirdType() != "0"){
            //上一次登录时第三方方式,通过证件号判断性别
            if(ValidateUtils.isMaleIdCard(UserSession.thirdRealCard())){
                binding.sdHeadImg?.setImageResource(R.mipmap.ic_head_boy)
            }else{
                binding.sdHeadImg?.setImageResource(R.mipmap.ic_head_girl)
            }
            // The greeting shows the third-party name masked; for phone logins it shows the masked
            // phone number.
            binding.tvUserWelcome.text = CanvasUtils.maskName(UserSession.thirdName())
        }else{
            //上一次登录时手机方式
            binding.sdHeadImg.setImageResource(R.mipmap.ic_head_default)
            binding.tvUserWelcome.text = CanvasUtils.maskMobile(UserSession.getTelPhoneNumber())
        }
    }

    /**
     * 更新手势轨迹显示和隐藏
     */
    fun updateTrackVisibility(isShowTrack: Boolean){
        // Hiding the track removes the line view entirely. Showing it builds a new line view from
        // the saved decorator, so the style stays the same each time it is toggled.
        if(!isShowTrack){
            binding.tvShowTrack.text = "显示轨迹"
            binding.lockView.setLinkedLineView(null)
        }else{
            binding.tvShowTrack.text = "隐藏轨迹"
            binding.lockView.setLinkedLineView(DefaultLockerLinkedLineView(decoratorLine))
        }
    }
}
