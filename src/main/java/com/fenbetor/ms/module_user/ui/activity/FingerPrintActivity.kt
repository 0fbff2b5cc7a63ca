/*
 * Shows and toggles whether fingerprint login is on for the current user. The flag is stored in
 * Hawk under IS_OPEN_FINGER followed by the stored USER_ID. initView reads it once, defaulting to
 * false, and each finishCheck click flips it together with the switch view's selected state.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityFingerprintLoginBinding
import com.fenbetor.ms.module_user.viewmodel.FingerPrintViewModel

@Route(path = "/module_user/FingerPrintActivity")
class FingerPrintActivity : BaseActivity<ActivityFingerprintLoginBinding, FingerPrintViewModel>(),
    View.OnClickListener {
    private var popupView: BasePopupView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fingerprint_login
    }


    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("指纹登录")
        binding.presenter = this
        // With no USER_ID stored, the key is IS_OPEN_FINGER alone.
        binding.fingerprintStatus.isSelected = Hawk.get("IS_OPEN_FINGER" + Hawk.get("USER_ID",""),false)

        binding.finishCheck.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        v.apply {
            when (this.id) {
                R.id.finishCheck -> {
                    popupView?.let {
                        it.dismiss()
                        popupView = null
                    }

                    // The stored value is the inverse of the current selection and is written
                    // before the view flips, so both end equal; e.g. an unselected switch stores
                    // true and then shows selected.
                    Hawk.put(
                        "IS_OPEN_FINGER"+Hawk.get("USER_ID",""),
                        !binding.fingerprintStatus.isSelected
                    )

                    binding.fingerprintStatus.isSelected =
                        !binding.fingerprintStatus.isSelected
                }
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
