/*
 * Shows the gesture login settings: a switch to turn gesture login on or off, a row to change the
 * gesture, and a toggle for showing the gesture track. onResume reads the stored flags from Hawk
 * each time, so the screen matches changes made on the screens it opens. Clicks pass through the
 * aspect's aroundClick to onClick_aroundBody0, which picks the next screen from the switch's
 * selected state.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityGestureLoginBinding
import com.fenbetor.ms.module_user.viewmodel.GestureLoginViewModel
import app.modules.core.user.ui.activity.GestureCheckedListener
import app.modules.core.user.ui.activity.GestureLoginOnClickClosure
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

@Route(path = "/module_user/GestureLoginActivity")
class GestureLoginActivity : BaseActivity<ActivityGestureLoginBinding, GestureLoginViewModel>(), View.OnClickListener {
    companion object {
        // Static part of the join point for the woven onClick execution
        @JvmField
        val onClickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("GestureLoginActivity.kt", GestureLoginActivity::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_user.ui.activity.GestureLoginActivity", "android.view.View",
                            "v", "", "void"), 0)
        }

        /**
         * onClick 的方法体（由切面闭包 [GestureLoginOnClickClosure] 调用）：开启手势需先短信校验账号，
         * 关闭或修改需先验证原手势
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: GestureLoginActivity, v: View, joinPoint: JoinPoint) {
            // Any id other than these two does nothing.
            when (v.id) {
                // isSelected holds the stored open flag set in onResume. Selected leads to the
                // close flow, and unselected leads to account verification first.
                R.id.openGestureSwitch -> if (activity.binding.openGestureSwitch.isSelected) {
                    activity.navigateTo(SetGesturePwdActivity::class.java, Bundle().apply { putBoolean("isClosePwd", true) })
                } else {
                    activity.navigateTo(AccountInfoVerifyActivity::class.java)
                }
                R.id.modifyGestureLayout ->
                    activity.navigateTo(SetGesturePwdActivity::class.java, Bundle().apply { putBoolean("IS_SET_GESTURE", true) })
            }
        }
    }
    override fun getVariableId(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gesture_login
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0);
        titleBar?.setTitle("手势登录")
        binding.setClickListener(this)
        // The listener is attached before onResume sets isChecked, so that assignment can call
        // GestureCheckedListener when the stored value differs from the current state.
        binding.showTrackToggle.setOnCheckedChangeListener(GestureCheckedListener)

    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        // The click body runs inside the aspect's around advice
        val joinPoint: JoinPoint = Factory.makeJP(onClickJoinPoint,
                this, this, v)
        // The array order this, v, joinPoint matches the parameters of onClick_aroundBody0.
        AspectDispatcher.aspectOf().aroundClick(GestureLoginOnClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume rather than once in initData, so returning from
        // SetGesturePwdActivity or AccountInfoVerifyActivity shows the new state.
        var userId = Hawk.get<String>("USER_ID", "")
        // The open flag is keyed per user by appending the user id, so USER_ID 42 gives
        // IS_OPEN_GESTURE42. It defaults to false.
        var isOpen = Hawk.get<Boolean>("IS_OPEN_GESTURE" + userId, false)
        if (isOpen) {
            binding.modifyGestureLayout.visibility = View.VISIBLE
            binding.showTrackLayout.visibility = View.VISIBLE
        } else {
            binding.modifyGestureLayout.visibility = View.GONE
            binding.showTrackLayout.visibility = View.GONE
        }
        binding.openGestureSwitch.isSelected = isOpen
        // The track flag uses one key with no user id, so every user on the device shares it.
        binding.showTrackToggle.isChecked = Hawk.get<Boolean>("IS_SHOW_GESTURE_TRACK", false)
    }
}
