/*
 * Shows the user settings screen: the cache size, the font-size label, the elder-mode state and a
 * logout row whose visibility follows the stored access token. Clicks from the bound layout reach
 * onClick, which wraps them in a join point and a SettingClickClosure for AspectDispatcher; the
 * branching on view id happens in onClick_aroundBody0. Actions either open another screen or
 * dialog, change Hawk-stored values, or start logout through the view model. refreshSettingState
 * rereads Hawk and the cache directory to redraw the labels, and it runs from initView, after
 * clearing the cache and after logout.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivitySettingBinding
import com.fenbetor.ms.module_user.ui.dialog.SetFontSizeDialog
import com.fenbetor.ms.module_user.ui.dialog.ShareDialog
import com.fenbetor.ms.module_user.utils.CacheUtils
import com.fenbetor.ms.module_user.viewmodel.SettingViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.DecimalFormat

@Route(path = "/module_user/SettingActivity")
class SettingActivity : BaseActivity<ActivitySettingBinding, SettingViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Built once when the class loads and shared by every click; it describes onClick(View),
         * so each new join point only needs the target and the clicked view.
         */
        @JvmField
        val ONCLICK_STATIC_PART: JoinPoint.StaticPart

        init {
            val factory = Factory("SettingActivity.kt", SettingActivity::class.java)
            ONCLICK_STATIC_PART = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1", "onClick", "com.fenbetor.ms.module_user.ui.activity.SettingActivity",
                    "android.view.View", "v", "", "void"
                ), 0
            )
        }

        /**
         * onClick 的方法体（由切面闭包 [SettingClickClosure] 调用）
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: SettingActivity, v: View, joinPoint: JoinPoint) {
            activity.run {
                // Views not listed here fall through with no action.
                when (v.id) {
                    R.id.rlAccountSecurity -> navigateTo(AccountSecurityActivity::class.java)
                    R.id.rlClearCache -> {
                        // Deletes only the children of the app's cache directory, not the
                        // directory itself, then re-measures so the size label drops accordingly.
                        cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
                        refreshSettingState()
                        CanvasUtils.showToast("清除成功")
                    }
                    R.id.rlFontSize -> SetFontSizeDialog(this).apply { popupInfo = PopupInfo() }.show()
                    R.id.rlElderSwitch -> {
                        // Flips the stored flag; a missing key counts as false, so the first tap
                        // turns elder mode on.
                        Hawk.put("IS_ELDER", !Hawk.get("IS_ELDER", false))
                        AppManager.backToHome()
                    }
                    R.id.rlShare -> ShareDialog(this).apply { popupInfo = PopupInfo() }.show()
                    R.id.rlAbout -> navigateTo(AboutActivity::class.java)
                    R.id.rlFeedback -> navigateTo(FeedBackActivity::class.java)
                    R.id.logoutView -> {
                        // The loading dialog stays up until the loginOutState observer in initData
                        // dismisses it.
                        showLoading()
                        viewModel.loginOut()
                    }
                }
            }
        }
    }

    override fun initView() {
        setStatusBarColorWithAlpha(
            this,
            Color.WHITE, 0
        )
        titleBar?.setTitle("设置")
        // Hands this activity to the layout binding, which is how the rows reach onClick.
        binding.presenter = this
        refreshSettingState()
    }

    override fun initData() {
        // Success and error take the same path: token, user info and login type are deleted and a
        // LoginEvent is posted either way, so this device ends logged out even when the server
        // call fails.
        viewModel.loginOutState.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataChange(data: SmsData?) {
                dismissLoadingDialog()
                Hawk.delete("USER_INFO")
                Hawk.delete("ACCESS_TOKEN")
                Hawk.delete("login_type")
                EventBus.getDefault().post(LoginEvent(10001))
                CanvasUtils.showToast("退出成功")
                // Runs before finish so the logout row is hidden, since ACCESS_TOKEN is now gone.
                refreshSettingState()
                finish()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                Hawk.delete("USER_INFO")
                Hawk.delete("ACCESS_TOKEN")
                Hawk.delete("login_type")
                EventBus.getDefault().post(LoginEvent(10001))
                CanvasUtils.showToast("退出成功")
                refreshSettingState()
                finish()
            }

            override fun onReload(v: View?) {
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun getVariableId(): Int {
        return 5
    }

    // The click body runs inside the closure, passed through the aspect's around advice
    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(ONCLICK_STATIC_PART, this, this, v)
        val dispatcher = AspectDispatcher.aspectOf()
        // The array holds the activity, view and join point in the same order onClick_aroundBody0
        // takes them.
        dispatcher.around(SettingClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    fun refreshSettingState() {
        // Logout is offered only while a non-empty ACCESS_TOKEN is stored; a null value counts as
        // empty.
        binding.logoutView.visibility = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            View.VISIBLE
        } else {
            View.GONE
        }
        var cacheSize: Long = 0
        // Stays "0字节" if the cache directory is null or does not exist.
        var cacheSizeStr: String = "0字节"
        var df: DecimalFormat
        val cacheFolder: File? = cacheDir
        if (cacheFolder != null) {
            if (cacheFolder.exists()) {
                // Clears the shared CacheUtils.folderSize before getFolderSize runs.
                CacheUtils.folderSize = 0L
                cacheSize = CacheUtils.getFolderSize(cacheFolder)
                // Units are picked by integer division: 1,572,864 bytes gives 0 whole GB but 1
                // whole MB, so it shows "1.5MB"; the divisor 1.073741824E9f is 1024^3, matching
                // the GB test.
                if (cacheSize / (1024 * 1024 * 1024) > 0) {
                    df = DecimalFormat("#.##")
                    cacheSizeStr = "" + df.format((cacheSize / (1.073741824E9f))) + "GB"
                } else if (cacheSize / (1024 * 1024) > 0) {
                    df = DecimalFormat("#.##")
                    cacheSizeStr = "" + df.format((cacheSize / (1048576f))) + "MB"
                } else if (cacheSize / 1024 > 0) {
                    // KB values are truncated, not rounded: 1,536 bytes shows "1KB".
                    cacheSizeStr = "" + cacheSize / 1024 + "KB"
                } else {
                    cacheSizeStr = "" + cacheSize + "B"
                }
            }
        }
        binding.tvCacheSize.text = cacheSizeStr
        // Maps the three scales SetFontSizeDialog can store; any other value is shown as standard.
        val fontSizeStr = when (Hawk.get("FONT_SIZE", 1f)) {
            1f -> {
                "标准"
            }
            1.1f -> {
                "中等"
            }
            1.2f -> {
                "大"
            }
            else -> {
                "标准"
            }
        }
        binding.tvFontSize.text = fontSizeStr
        // Elder mode hides the normal-mode layout and changes the toggle text to offer turning it
        // back off.
        if (Hawk.get("IS_ELDER", false)) {
            binding.normalModeLayout.visibility = View.GONE
            binding.tvElderSwitch.text = "关闭长辈版"
        } else {
            binding.normalModeLayout.visibility = View.VISIBLE
            binding.tvElderSwitch.text = "开启长辈版"
        }
    }

}
