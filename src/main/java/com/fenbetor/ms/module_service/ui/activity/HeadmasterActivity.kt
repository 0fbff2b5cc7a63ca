/*
 * Shows the user's 名师名校长证 (certificate type "8") together with a code that refreshes on a timer.
 * On each onResume with a stored access token, the activity shows a loading dialog and calls
 * queryCertificate. The teacherData observer registered in initData then fills the card. On
 * success it sets brightness to 255, fills the masked name and ID, sex and expiry, posts
 * HeadmasterCodeRunnable with the code value and starts a HeadmasterCountDownTimer. On failure it
 * restores the brightness saved in initView and shows the error layout. onPause shares
 * countDownTimer and statusBarColor, cancelling the timer and restoring brightness.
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
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.databinding.ActivityBaseTeacherBinding
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import shared.app.core.service.ui.activity.HeadmasterCodeRunnable
import shared.app.core.service.ui.activity.HeadmasterCountDownTimer
import shared.app.core.service.ui.activity.HeadmasterClickClosure
import java.text.ParseException
import java.text.SimpleDateFormat
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.Date

/**
 * Description: 名师名校长证
 */
@Route(path = "/module_service/HeadmasterActivity")
class HeadmasterActivity :
        BaseActivity<ActivityBaseTeacherBinding, BaseTeacherViewModel>() ,
        View.OnClickListener{

    companion object{
        //onClick切面的静态连接点
        @JvmField
        val onClickStaticPart: JoinPoint.StaticPart

        init {
            // The static join point describes onClick as a public method execution that takes one
            // View named v and returns void; it is built once when the class loads and is reused
            // by every click.
            val factory = Factory("HeadmasterActivity.kt", HeadmasterActivity::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_service.ui.activity.HeadmasterActivity",
                    "android.view.View", "v", "", "void"),
                0
            )
        }

        /** The click body (ajc's onClick_aroundBody0): the question mark opens the certificate's description. */
        @JvmStatic
        fun onClick_aroundBody0(activity: HeadmasterActivity, v: View, joinPoint: JoinPoint) {
            // Only the question-mark icon is handled, and clicks on any other view do nothing;
            // passing teacherType makes the description screen match this certificate.
            if (v.id == R.id.iv_question) {
                ARouter.getInstance().build("/module_service/CertificateDescActivity")
                    .withString("certificateType", activity.teacherType).navigation(activity)
            }
        }
    }

    /**
     * Holds the running refresh timer; it is cancelled and cleared before a new one starts and
     * again in onPause, so this activity never keeps two timers ticking.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Despite its name, this holds the screen brightness read in initView, which onPause and the
     * failure branch put back.
     */
    var statusBarColor = 0

    var teacherType = "8"//名师名校长证

    /**
     * Validity of one code in seconds; onResume resets it to 60, tvCountdown shows it and the
     * timer gets it times 1000, so 60 gives 60000 ms.
     */
    var countdownSeconds = 60//秒

    override fun getLayoutId(): Int {
        return R.layout.activity_base_teacher
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        viewModel.teacherData.observe(this, object :
                IStateObserver<TeacherBean>(null) {
            override fun onDataChange(data: TeacherBean?) {
                dismissLoadingDialog()
                // Only code "0" counts as success; a null response also falls to the else branch,
                // because null == "0" is false.
                if (data?.code == "0") {
                    setScreenBrightness(this@HeadmasterActivity, 255)
                    binding.tvName.text = CanvasUtils.maskName(
                        UserSession.getName()
                    )
                    binding.tvIdCard.text = CanvasUtils.maskIdNumber(
                        UserSession.getIdCard()
                    )
                    // Sex is derived from the ID number by ValidateUtils rather than from the
                    // response, and any ID not judged male shows 女.
                    binding.tvSex.text =
                        if (ValidateUtils.isMaleIdCard(UserSession.getIdCard()))
                        "男" else "女"
                    binding.tvExpiration.text = formatDate(data?.expiration)
                    binding.layoutError.visibility = View.GONE
                    binding.layoutInfo.visibility = View.VISIBLE
                    binding.layoutCode.visibility = View.VISIBLE
                    binding.tvCountdown.text = countdownSeconds.toString()
                    // The code value is handed to HeadmasterCodeRunnable and runs later through
                    // ivCode's post instead of being drawn inline here.
                    binding.ivCode.post(HeadmasterCodeRunnable(
                        this@HeadmasterActivity,
                        data?.codeValue
                    ))
                    // The head image is replaced only when the response carries a photo; otherwise
                    // the red default set in initView stays.
                    if(!TextUtils.isEmpty(data?.photo)){
                        binding.ivHead.setImageBitmap(CanvasUtils.base64ToBitmap(
                            data?.photo
                        ))
                    }
                    //打开定时倒计时刷新
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                    // Because any earlier timer was cancelled just above, a response that arrives
                    // while a countdown runs restarts it instead of adding a second one.
                    countDownTimer =
                        HeadmasterCountDownTimer(
                            this@HeadmasterActivity,
                            (countdownSeconds * 1000).toLong()
                        ).start()
                }else{
                    // Failure hides the info and code layouts in favour of the error layout, so a
                    // stale code from an earlier success is not left visible.
                    setScreenBrightness(this@HeadmasterActivity, statusBarColor)
                    CanvasUtils.showToast(data?.msg)
                    binding.layoutError.visibility = View.VISIBLE
                    binding.layoutInfo.visibility = View.GONE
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

    override fun initView() {
        binding.lifecycleOwner = this
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        //background
        binding.layoutRoot.setBackgroundResource(R.drawable.shape_bg_ffc5c2_gradient)
        //image
        binding.ivThumb.setImageResource(R.mipmap.icon_thumb_red)
        binding.ivHead.setImageResource(R.mipmap.icon_head_red)
        binding.ivTips.setImageResource(R.mipmap.icon_tips_red)
        binding.ivQuestion.setImageResource(R.mipmap.icon_question_red)
        binding.layoutCard.setBackgroundResource(R.mipmap.bg_teacher_red_card)
        //text
        binding.tvTitle.text = "名师名校长证"
        binding.tvCardTitle.text = "名师名校长证"
        titleBar?.setTitle("名师名校长证")
        // Saved before anything raises brightness, so each later restore returns the screen to its
        // level from before this page.
        statusBarColor = getScreenBrightness(this)
    }

    override fun onClick(v: View) {
        // The join point uses this activity as both this and target and v as the argument; the
        // closure carries the same three values so the dispatcher can run onClick_aroundBody0.
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, v)
        AspectDispatcher.aspectOf().aroundJoinPoint(
            HeadmasterClickClosure(arrayOf<Any>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // onResume queries again after this, so returning to the page starts a fresh timer only if
        // the new response succeeds.
        setScreenBrightness(this, statusBarColor)
    }

    override fun onResume() {
        super.onResume()
        // Without a stored access token nothing is queried, and the page keeps the layout set in
        // initView.
        if(!TextUtils.isEmpty( Hawk.get("ACCESS_TOKEN"))){
            showLoading()
            countdownSeconds = 60
            viewModel.queryCertificate(teacherType)
        }
    }

    //将yyyyMMdd格式的日期转为显示格式，解析失败返回空串
    private fun formatDate(date: String?): String {
        return try {
            val format1 = SimpleDateFormat("yyyyMMdd")
            // A null date returns "" through the elvis return before any parsing; only
            // ParseException is caught, so the catch covers malformed non-null input.
            val strParseDate: Date = format1.parse(date ?: return "")
            val format = SimpleDateFormat("yyyy年MM月dd日")
            format.format(strParseDate)
        }catch (e:ParseException){
            e.printStackTrace()
            ""
        }
    }
}
