/*
 * Shows a success screen whose texts and image depend on an integer mode passed as the "isFrom"
 * extra, then leaves on its own after three seconds. onPreCreate reads the mode before initView
 * uses it to fill the bound views. initData starts a nested countdown timer that writes the
 * remaining seconds into the number view once per second. The countdown's end, the button and the
 * back key share one exit rule: mode 3 returns to home through AppManager, and every other mode
 * finishes only the current activity. The timer is cancelled in onDestroy so it cannot touch the
 * binding of a destroyed activity.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityChangeSuccBinding
import com.fenbetor.ms.module_user.viewmodel.ChangeSuccViewModel
import kotlin.math.roundToInt

@Route(path = "/module_user/ChangeSuccActivity")
class ChangeSuccActivity : BaseActivity<ActivityChangeSuccBinding, ChangeSuccViewModel>(),
    View.OnClickListener {
    private var countDownTimer: CountDownTimer? = null

    private var from = 0
    private var countdownSeconds = 3

    override fun getLayoutId(): Int {
        return R.layout.activity_change_succ
    }

    override fun onPreCreate() {
        // A missing extra falls back to 0, the registration mode; the companion's start() is the
        // launcher that sets this key.
        from = intent.getIntExtra("isFrom", 0)
    }

    override fun initData() {
        // Cancels any running timer first, so two timers never count down on the same view.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // Counts down 3000 ms with one tick per second; each tick reads the binding through the
        // activity reference passed here.
        countDownTimer = ChangeSuccCountDownTimer(this, 3 * 1000L)
        countDownTimer?.start()
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        binding.presenter = this
        // Modes outside 0 to 3 match no branch and keep the layout's own texts and image.
        when (from) {
            0 -> {
                titleBar?.setTitle("注册成功")
                binding.title.text = "恭喜您，注册成功"
                binding.content.text = "  后自动跳转登录页"
                binding.button.text = "返回登录页"
                binding.img.setImageResource(R.mipmap.ic_succ)
            }
            1 -> {
                titleBar?.setTitle("重置成功")
                binding.title.text = "恭喜您，密码重置成功"
                binding.content.text = "  后自动跳转登录页"
                binding.button.text = "返回登录页"
                binding.img.setImageResource(R.mipmap.ic_succ)
            }
            2 -> {
                titleBar?.setTitle("修改成功")
                binding.title.text = "姓名修改成功"
                binding.content.text = "  后自动返回我的页面"
                binding.button.text = "返回个人账号信息"
                binding.img.setImageResource(R.mipmap.ic_succ)
            }
            3 -> {
                titleBar?.setTitle("实人认证")
                binding.title.text = "实人认证成功"
                binding.content.text = "  后自动返回我的页面"
                binding.button.text = "返回首页"
                binding.img.setImageResource(R.mipmap.ic_succ_1)
            }
        }
    }

    override fun onBackPressed() {
        if (from == 3){
            AppManager.backToHome()
        }else{
            AppManager.finishCurrentActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    class ChangeSuccCountDownTimer(var mActivity: ChangeSuccActivity, millisInFuture: Long) :
        CountDownTimer(millisInFuture, 1 * 1000L) {

        /**
         * Rounds the remaining milliseconds to whole seconds, e.g. 2987 ms gives 2.987 and shows
         * 3, while 1499 ms shows 1.
         */
        override fun onTick(millisUntilFinished: Long) {
            val countdownSeconds =
                millisUntilFinished.toDouble().div(1000).roundToInt()
            mActivity.binding.number.text = countdownSeconds.toString()
        }

        /**
         * Writes 0 explicitly because ticks only report time still remaining, then exits by the
         * same mode rule as the button.
         */
        override fun onFinish() {
            mActivity.binding.number.text = "0"
            if (mActivity.from == 3){
                AppManager.backToHome()
            }else{
                AppManager.finishCurrentActivity()
            }
        }
    }

    override fun onClick(v: View) {
        v.apply {
            when (this.id) {
                R.id.button -> {
                    if (from == 3) {
                        AppManager.backToHome()
                    } else {
                        AppManager.finishCurrentActivity()
                    }
                }
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    companion object {
        fun start(context: Context, isFrom: Int) {
            // Only the "isFrom" value is passed; it selects the mode that onPreCreate reads.
            context.startActivity(Intent(context, ChangeSuccActivity::class.java).putExtra("isFrom", isFrom))
        }
    }
}
