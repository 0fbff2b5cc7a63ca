/*
 * Shows a blood-donation card with a code that refreshes each time the screen resumes. When a
 * non-empty ACCESS_TOKEN is stored, onResume shows loading, resets the countdown to 60 and asks
 * the view model to query the certificate. The teacherData observer then either fills in the card
 * or shows the empty layout. On success it also raises brightness to 255 and starts a fresh
 * countdown timer. onPause cancels that timer and restores the brightness captured in initView, so
 * initView must run before any result or pause.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import com.fenbetor.ms.module_service.databinding.ActivityBloodCardBinding
import com.fenbetor.ms.service.ui.support.BloodCardCountDownTimer
import com.fenbetor.ms.service.ui.support.ShowCodeRunnable

import java.text.ParseException
import java.text.SimpleDateFormat

@Route(path = "/module_service/BloodCardActivity")
class BloodCardActivity : BaseActivity<ActivityBloodCardBinding, BaseTeacherViewModel>(),
    View.OnClickListener {

    /**
     * Kept so it can be cancelled on a new result or on pause; null when no timer is running.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the screen brightness read in initView, not a color; it is restored on failure and on
     * pause.
     */
    var originalColor: Int = 0
    /**
     * Sent unchanged to queryCertificate on every resume.
     */
    var requestType: String = "3"
    /**
     * Reset to 60 on each resume; it is shown in tvCountdown and scaled by 1000 for the timer, so
     * 60 becomes 60000 ms.
     */
    var countdownSeconds: Int = 60

    override fun getLayoutId(): Int = R.layout.activity_blood_card

    override fun initData() {
        // Both the data and error paths dismiss the loading dialog opened in onResume.
        viewModel.teacherData.observe(this, object : IStateObserver<TeacherBean>(null) {
            override fun onDataChange(response: TeacherBean?) {
                dismissLoadingDialog()
                // A null response fails this check and takes the else branch, passing a null msg
                // to showToast.
                if (response?.code == "0") {
                    // Show the card at full brightness while the code is valid
                    setScreenBrightness(this@BloodCardActivity, 255)
                    binding.tvName.text = CanvasUtils.maskName(UserSession.getUserName())
                    binding.tvIdNumber.text = CanvasUtils.maskIdNumber(UserSession.getIdNumber())
                    binding.tvGender.text =
                        if (ValidateUtils.isMaleIdCard(UserSession.getIdNumber())
                        ) "男" else "女"
                    binding.tvExpiration.text = changeExpiration(response.expiration)
                    binding.layoutEmpty.visibility = View.GONE
                    binding.layoutCard.visibility = View.VISIBLE
                    binding.layoutCode.visibility = View.VISIBLE
                    binding.tvCountdown.text = countdownSeconds.toString()
                    // Posted so the code is drawn after this callback returns rather than inline.
                    binding.ivCode.post(ShowCodeRunnable(this@BloodCardActivity, response.codeValue))
                    // The photo is optional; a null or empty string leaves ivPhoto as it was.
                    if (!TextUtils.isEmpty(response.photo)) {
                        binding.ivPhoto.setImageBitmap(CanvasUtils.base64ToBitmap(response.photo))
                    }
                    // Any earlier timer is cancelled first so repeated results never leave two
                    // timers running.
                    countDownTimer?.apply {
                        cancel()
                        countDownTimer = null
                    }
                    // start() returns the timer itself, so the running instance is stored for
                    // later cancellation.
                    countDownTimer = BloodCardCountDownTimer(
                        this@BloodCardActivity,
                        (countdownSeconds * 1000).toLong()
                    ).start()
                } else {
                    setScreenBrightness(this@BloodCardActivity, originalColor)
                    CanvasUtils.showToast(response?.msg)
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.layoutCard.visibility = View.GONE
                    binding.layoutCode.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    /** Converts a yyyyMMdd date into the displayed yyyy年MM月dd日 form, or "" if it can't be parsed. */
    fun changeExpiration(date: String): String {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // over instead of throwing.
        return try {
            val format1 = SimpleDateFormat("yyyyMMdd")
            val strParseDate = format1.parse(date)
            val format = SimpleDateFormat("yyyy年MM月dd日")
            format.format(strParseDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    override fun initView() {
        // Lets LiveData expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this)
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)

        binding.tvTitle.text = "献血证"
        binding.tvCardName.text = "献血证"
        titleBar?.setTitle("献血证")

        // Captured before any result raises brightness to 255, so later restores return to the
        // user's level.
        originalColor = getScreenBrightness(this)
    }

    override fun onClick(v: View) {
        when (v) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is not visible; onResume re-queries and starts a
        // new one.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null
        }
        setScreenBrightness(this, originalColor)
    }

    override fun onResume() {
        super.onResume()
        // Each resume fetches a fresh result only when a token is stored, restarting the countdown
        // at 60.
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            showLoading()
            countdownSeconds = 60
            viewModel.queryCertificate(requestType)
        }
    }

    override fun getVariableId(): Int = 5

    override fun hasTitleBar(): Boolean = false
}
