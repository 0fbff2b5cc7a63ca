/*
 * Shows a cached advertisement image for a few seconds and then routes to the elder or the
 * standard main screen. The ad comes from a BannerBean under "ADVERTISE"; with none stored, it
 * goes straight to the main screen. When a stored width and height are both non-zero they size the
 * view and the Glide request; otherwise CanvasUtils loads the image. A countdown of
 * countdownSeconds triggers navigateToMain. That method picks the route from "IS_ELDER", may also
 * open talent authentication, and finishes this activity.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alibaba.android.arouter.launcher.ARouter
import com.jaeger.library.StatusBarUtil

import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.onecard.databinding.ActivityWelcomeBinding
import com.fenbetor.ms.onecard.viewmodel.WelcomeModel

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding, WelcomeModel>(), View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    var countDownTimer: CountDownTimer? = null
    override fun initData() {
        var bannerBean = Hawk.get<BannerBean?>("ADVERTISE")

        if (bannerBean == null) {
            navigateToMain()
            return
        }

        val pictureUrl = bannerBean!!.pictureUrl


        // A default of 0 means no size was cached; if either dimension is 0, the image is loaded
        // without a fixed size.
        val imgWidth = Hawk.get<Int?>("ADVERTISE_WIDTH", 0)
        val imgeight = Hawk.get<Int>("ADVERTISE_HEIGHT", 0)


        if (imgWidth == 0 || imgeight == 0) {
            CanvasUtils.loadImage(this@WelcomeActivity, pictureUrl, binding.ivAdvertise)
        } else {
            // For example, a stored 1080 by 1920 gives the view exactly that size, and Glide
            // decodes the image at that size. DiskCacheStrategy.DATA caches the original
            // downloaded bytes.
            var params: FrameLayout.LayoutParams? = FrameLayout.LayoutParams(imgWidth!!, imgeight)
            binding.ivAdvertise.layoutParams = params
            Glide.with(this@WelcomeActivity).load(pictureUrl)
                .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA))
                .override(imgWidth!!, imgeight)
                .into(binding.ivAdvertise)
        }
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // Reads countdownSeconds when initData runs: 3 gives 3000 ms with 1000 ms ticks, so
        // onFinish fires after about three seconds. Changing the field later does not affect a
        // timer that is already running.
        val startTimer = object : CountDownTimer(countdownSeconds.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                navigateToMain()
            }
        }.start()
        countDownTimer = startTimer


    }

    /**
     * Initialised when the object is constructed, so it already holds 3 when initData reads it,
     * even though it is declared below.
     */
    var countdownSeconds: Int = 3

    override fun initView() {
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null)
        binding.setClickListener(this)
    }

    override fun onClick(v: View) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 记得退出的时候自动销毁timer
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    fun navigateToMain() {

        // Defaults to false, so the standard main screen is used unless the elder flag was stored.
        var isElder = Hawk.get<Boolean>("IS_ELDER", false)
        if (isElder) {
            ARouter.getInstance()
                .build("/app/ElderMainActivity")
                .withInt("tabPosition", 0)
                .withBoolean("isShowVersion", true)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/app/MainActivity")
                .withInt("tabPosition", 0)
                .withBoolean("isShowVersion", true)
                .navigation()
        }
        // Requires "USER_INFO" to be cached whenever "ACCESS_TOKEN" is set, because of the !!
        // below. A personalType of "1" opens the authentication screen on top of the main screen
        // that was just started.
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            Hawk.get<UserInfoData>("USER_INFO")!!.apply {
                if (this.personalType == "1") {
                    ARouter.getInstance().build("/module_service/TalentAuthenticationActivity").navigation()
                }
            }
        }
        // Finishing removes the ad screen, so back from the main screen does not return to it.
        finish()
    }

}
