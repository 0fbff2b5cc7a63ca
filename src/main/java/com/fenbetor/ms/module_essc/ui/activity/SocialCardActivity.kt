/*
 * Shows the electronic social security card entry page and starts the card's signing flow from the
 * session's aac002 and aac003 values. The SDK reports completion through SdkCloseCallback, which
 * closes the SDK and then this activity.
 */
package com.fenbetor.ms.module_essc.ui.activity

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.R
import com.fenbetor.ms.module_essc.databinding.ActivitySocialCardBinding
import com.fenbetor.ms.module_essc.sign.listener.SdkCloseBase
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.fenbetor.ms.module_essc.viewmodel.SocailCardViewModel
import hc.mhis.paic.com.essclibrary.EsscSDK

@Route(path = "/module_essc/SocialCardActivity")
class SocialCardActivity : BaseActivity<ActivitySocialCardBinding, SocailCardViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_social_card
    }


    override fun initView() {
        //设置状态栏颜色
        setStatusBarColorWithAlpha(this, Color.WHITE,0)
        titleBar?.setTitle("电子社保卡")
        binding.setClickListener(this)
        //文字加下划线
        binding.applyGuideText.setPaintFlags(8)
    }



    override fun onClick(v: View) {//点击申领社保卡的按钮
        // Opens the card's sign page; once it is done the SDK and this page close.
        EsscUtils().getSignNo(UserSession.getAac002(), UserSession.getAac003(), SdkCloseCallback(this))
    }

    override fun getVariableId(): Int {
        return 5
    }

    /**
     * Nothing is observed here; this page has no view-model data to show.
     */
    override fun initData() {

    }

    /**
     * Declared nested, not inner, so it holds an explicit reference to the activity it finishes;
     * the SDK is closed before the page finishes.
     */
    class SdkCloseCallback(private val activity: SocialCardActivity) : SdkCloseBase() {
        override fun onClose() {
            EsscSDK.getInstance().closeSDK()
            activity.finish()
        }
    }
}
