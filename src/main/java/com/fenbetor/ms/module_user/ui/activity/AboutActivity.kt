/*
 * Shows the installed version name and lets the user check the server for a newer one. A click on
 * the checkVersion view shows a loading dialog and asks the view model for version info with a
 * fixed channel. The observer registered in initData dismisses the loading dialog on both data and
 * error. With data, the server versionNo is compared to the installed version code. A higher
 * server number opens an UpdateDialog that ignores back presses and outside touches; otherwise a
 * one-button confirm popup reports the current version.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.orhanobut.logger.Logger
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.module_user.databinding.ActivityAboutBinding
import com.fenbetor.ms.module_user.ui.dialog.UpdateDialog
import com.fenbetor.ms.module_user.viewmodel.AboutViewModel

@Route(path = "/module_user/AboutActivity")
class AboutActivity : BaseActivity<ActivityAboutBinding, AboutViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
    override fun getVariableId(): Int {
       return 5
    }
    override fun initData() {
        // The observer is bound to this activity's lifecycle. On error it passes the exception
        // message, which may be null, to showToast.
        viewModel.versionInfoLiveData.observe(this, object : IStateObserver<VersionInfoData>(null){
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
            override fun onDataChange(data: VersionInfoData?) {
                dismissLoadingDialog()
                Logger.d("版本信息=====" + Gson().toJson(data))
                val activity = this@AboutActivity
                var view: BasePopupView? = null
                // versionNo!! throws when data is null, so once the comparison runs, data is
                // non-null and the update branch always creates the UpdateDialog that view!!
                // relies on. Example: installed code 3 with server code 5 opens the update dialog;
                // server code 3 counts as latest and shows the confirm popup.
                val versionNo = data?.versionNo
                // 当前版本号低于服务端版本时弹出更新弹窗，否则提示已是最新版本
                if (CanvasUtils.getVersionCode(activity) < versionNo!!) {
                    // Both flags are set to false only for the update dialog; the up-to-date
                    // dialog keeps the PopupInfo defaults.
                    val popupInfo = PopupInfo()
                    popupInfo.isDismissOnBackPressed = false
                    popupInfo.isDismissOnTouchOutside = false
                    if (data != null) {
                        view = UpdateDialog(activity, data)
                    }
                    // 弹窗类型判断，结果未使用
                    if (view !is CenterPopupView && view !is BottomPopupView
                        && view !is AttachPopupView && view !is ImageViewerPopupView) {
                        val isPositionPopup = view is PositionPopupView
                    }
                    // Assigned before show() so the dialog opens with the non-dismissable settings
                    // above.
                    view!!.popupInfo = popupInfo
                    view.show()
                } else {
                    val content = "您当前已为最新版本V" + CanvasUtils.getVersionName(activity)
                    val popupInfo = PopupInfo()
                    // Uses the framework's confirm-only layout. Because isHideCancel is set and
                    // cancelText is empty, only the 确定 button is offered, and its null listener
                    // means no callback runs when it is tapped.
                    val confirmView = ConfirmPopupView(activity, com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup)
                    confirmView.title = "版本信息"
                    confirmView.content = content
                    confirmView.hint = null
                    confirmView.cancelText = ""
                    confirmView.confirmText = "确定"
                    confirmView.cancelListener = null
                    confirmView.confirmListener = null
                    confirmView.isHideCancel = true
                    confirmView.popupInfo = popupInfo
                    confirmView.show()
                }
            }
            override fun onReload(v: View?) {
            }
        })
    }

    /**
     * This activity is the binding's presenter and the View.OnClickListener that handles
     * checkVersion in onClick. The version line shows the name, not the code used for comparison.
     */
    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("关于我们")
        binding.presenter = this
        binding.tvVersion.text = "当前版本V${CanvasUtils.getVersionName(this)}"
    }

    @SingleClick
    override fun onClick(v: View) {
        if (v.id == R.id.checkVersion) {
            showLoading()
            // Each accepted tap shows the loading dialog again; only the initData observer
            // dismisses it.
            viewModel.queryVersionInfo(mapOf("channel" to "01"))
        }
    }
}
