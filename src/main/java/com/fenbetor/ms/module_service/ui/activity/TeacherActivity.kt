/*
 * Shows a certificate card whose code refreshes on a countdown. Each onResume with a stored access
 * token shows loading, resets the countdown to 60 and asks the view model for the certificate of
 * codeType. On a "0" code the teacherData observer fills the masked name, ID number, gender,
 * expiry, photo and code, sets screen brightness to 255 and starts a CodeCountDownTimer. Any other
 * code restores the brightness saved in initView and shows the failure layout. onPause also
 * restores that brightness and cancels the timer. Clicks pass through the click aspect before the
 * companion's click body opens the certificate description.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import app.core.module.service.ui.activity.CodeCountDownTimer
import app.core.module.service.ui.activity.CodeRunnable
import app.core.module.service.ui.activity.TeacherClickClosure
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.databinding.ActivityBaseTeacherBinding
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.text.ParseException
import java.text.SimpleDateFormat

@Route(path = "/module_service/TeacherActivity")
open class TeacherActivity :
    BaseActivity<ActivityBaseTeacherBinding, BaseTeacherViewModel>(),
    View.OnClickListener {
    /**
     * At most one timer is held here. It is cancelled and cleared before a new one starts and
     * again on pause.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Holds the value read by getScreenBrightness in initView. It is written back on failure and
     * on pause to undo the 255 set on success.
     */
    var statusBarColor = 0
    /**
     * Certificate type sent to queryCertificate. It is also passed as certificateType to the
     * description page.
     */
    var codeType = "7"

    /**
     * Countdown length in seconds. It is shown in tvCountdown and turned into the timer's length
     * in millis: 60 × 1000 = 60000.
     */
    var countdownSeconds = 60
    override fun getLayoutId(): Int {
        return R.layout.activity_base_teacher
    }

    override fun initData() {
        viewModel.teacherData.observe(this, object : IStateObserver<TeacherBean>(null) {

            override fun onDataChange(data: TeacherBean?) {
                dismissLoadingDialog()
                // Only code "0" counts as success. Null data or any other code goes to the failure
                // branch.
                if (data?.code == "0") {
                    setScreenBrightness(this@TeacherActivity, 255)
                    binding.tvName.text = CanvasUtils.maskName(UserSession.getUserName())
                    binding.tvIdCard.text = CanvasUtils.maskIdNumber(UserSession.getIdCard())
                    binding.tvGender.text =
                        if (ValidateUtils.isMaleIdCard(UserSession.getIdCard())) "男" else "女"
                    // formatDate gives empty text when the expiration is not in yyyyMMdd form.
                    binding.tvExpiration.text = formatDate(data?.expiration!!)
                    binding.layoutFailure.visibility = View.GONE
                    binding.layoutInfo.visibility = View.VISIBLE
                    binding.layoutCode.visibility = View.VISIBLE
                    binding.tvCountdown.text = countdownSeconds.toString()
                    val codeRunnable = CodeRunnable(
                        this@TeacherActivity,
                        data?.codeValue
                    )
                    // The code runnable is posted to ivCode's message queue, so it runs on the UI
                    // thread after the current pass rather than inline.
                    binding.ivCode.post(codeRunnable)
                    // Without a photo, the head placeholder image set in initView stays.
                    if (!TextUtils.isEmpty(data?.photo)) {
                        binding.ivHead.setImageBitmap(CanvasUtils.base64ToBitmap(data?.photo))
                    }

                    // A timer left from an earlier response is stopped first, so it does not keep
                    // running beside the new one.
                    countDownTimer?.cancel()
                    countDownTimer = null
                    // start() returns the timer itself, so the field holds the running timer for
                    // later cancelling.
                    countDownTimer = CodeCountDownTimer(
                        this@TeacherActivity,
                        (countdownSeconds * 1000).toLong()
                    ).start()
                } else {
                    // Failure restores the saved brightness and hides the info and code layouts.
                    setScreenBrightness(this@TeacherActivity, statusBarColor)
                    CanvasUtils.showToast(data?.msg)
                    binding.layoutFailure.visibility = View.VISIBLE
                    binding.layoutInfo.visibility = View.GONE
                    binding.layoutCode.visibility = View.GONE
                }
            }

            // Errors only show a toast. The layouts keep whatever state the last response left.
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

        })
    }

    override fun initView() {
        binding.lifecycleOwner = this
        // ARouter injects any route parameters into this instance.
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)

        // The background, icons and card use a fixed green set of resources.
        binding.layoutBackground.setBackgroundResource(R.drawable.shape_bg_aaecea_gradient)
        binding.ivThumb.setImageResource(R.mipmap.icon_thumb_green)
        binding.ivHead.setImageResource(R.mipmap.icon_head_green)
        binding.ivTips.setImageResource(R.mipmap.icon_tips_green)
        binding.ivQuestion.setImageResource(R.mipmap.icon_question_green)

        binding.layoutCard.setBackgroundResource(R.mipmap.bg_teacher_green_card)

        binding.tvCardTitle.text = "优秀教师证"
        binding.tvCardName.text = "优秀教师证"

        titleBar?.setTitle("优秀教师证")
        // The brightness is read here and kept so it can be restored after this page raises it.
        statusBarColor = getScreenBrightness(this)
    }

    override fun onClick(v: View) {
        // The click is handed to the click aspect, which runs the handler through the closure
        val joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v)
        AspectDispatcher.aspectOf().aroundOnClick(
            TeacherClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Leaving the page stops the countdown and restores brightness. onResume queries again, so the
     * code and timer start fresh on return.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        countDownTimer = null
        setScreenBrightness(this@TeacherActivity, statusBarColor)

    }

    override fun onResume() {
        super.onResume()
        // Without a stored ACCESS_TOKEN nothing is loaded and the layouts stay as inflated.
        if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) {
            showLoading()
            // The countdown is reset before the query so the next successful response shows and
            // times a full 60 seconds.
            countdownSeconds = 60
            viewModel.queryCertificate(codeType)
        }

    }

    // Turns a "yyyyMMdd" date into "yyyy年MM月dd日"; an unparsable date gives ""
    fun formatDate(date: String): String {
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

    companion object {
        @JvmField
        val ON_CLICK_STATIC_PART: JoinPoint.StaticPart

        init {
            val factory = Factory("TeacherActivity.kt", TeacherActivity::class.java)
            // Built once when the class loads. Each onClick pairs it with this activity and the
            // clicked view.
            ON_CLICK_STATIC_PART = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.fenbetor.ms.module_service.ui.activity.TeacherActivity",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ),
                0
            )
        }

        /** The click body (ajc's onClick_aroundBody0): the question mark opens the certificate's description. */
        @JvmStatic
        fun onClick_aroundBody0(activity: TeacherActivity, v: View, joinPoint: JoinPoint) {
            // Only the question icon reacts. codeType is passed as certificateType so the
            // description matches this certificate.
            if (v.id == R.id.iv_question) {
                ARouter.getInstance().build("/module_service/CertificateDescActivity")
                    .withString("certificateType", activity.codeType).navigation(activity)
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }
}
