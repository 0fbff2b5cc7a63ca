/*
 * Shows an electronic certificate card whose look and content depend on a certificate type string,
 * then fills it with the holder's data from a certificate query. The type is set first by
 * onPreCreate from the intent extra and then by ARouter injection in initView. initView picks
 * colours, images and titles for the type and saves the current screen brightness. Each onResume
 * re-runs the query when a token is stored, and the teacherData observer switches between the
 * success and failure layouts, raising brightness and starting a countdown on success. onPause
 * stops the countdown and puts the saved brightness back, so every visit starts fresh.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.core.service.ui.activity.CertCountDownTimer
import com.app.core.service.ui.activity.CodeValueRunnable
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.databinding.ActivityElectronicCardBinding
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 优待证电子卡
 */
@Route(path = "/module_service/ElectronicCardActivity")
class ElectronicCardActivity : BaseActivity<ActivityElectronicCardBinding, BaseTeacherViewModel>(),
        View.OnClickListener {
    /**
     * Filled by ARouter through the annotation once inject runs in initView; onPreCreate may also
     * set it from the same extra name. The when in initView handles "1" to "6", "10" and "11"; any
     * other value keeps the layout's own defaults.
     */
    @Autowired(name = "certificateType")
    @JvmField
    var certificateType = "1" //优待证类型：1=老年优待证，2=残疾人证，3=献血证

    /**
     * Holds the countdown started on a successful query so it can be cancelled before a new one
     * starts and again in onPause.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Countdown length in seconds: the label shows this value and the timer runs for
     * countdownSeconds * 1000 ms, so 60 gives 60000 ms; onResume sets it back to 60 before each
     * query.
     */
    var countdownSeconds = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_electronic_card
    }

    override fun initView() {
        binding.setClickListener(this)
        // Injection must run before the when below, because that switch reads certificateType.
        ARouter.getInstance().inject(this)
        setStatusBarColor(this@ElectronicCardActivity, Color.WHITE)
        // Types share colour sets: "1" and "6" yellow, "4" and "5" blue, "3", "10" and "11" red
        // with "10" and "11" on the same card background, and "2" green. Only the title text
        // differs inside a set.
        when (certificateType) {
            "1" -> {//老年优待证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_f2b999_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_yellow)
                binding.ivHead.setImageResource(R.mipmap.icon_head_yellow)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_yellow)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_electronic_yellow)
                binding.tvNsfrTitle.text = "老年优待证"
                binding.tvPersonTitle.text = "老年优待证"
                titleBar?.let { it.title = "老年优待证" }
            }
            "2" -> {//残疾人证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_aaecea_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_green)
                binding.ivHead.setImageResource(R.mipmap.icon_head_green)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_green)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_teacher_green_card)
                binding.tvNsfrTitle.text = "残疾人证"
                binding.tvPersonTitle.text = "残疾人证"
                titleBar?.let { it.title = "残疾人证" }
            }
            "3" -> {//献血证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_ffc5c2_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_red)
                binding.ivHead.setImageResource(R.mipmap.icon_head_red)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_red)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_teacher_red_card)
                binding.tvNsfrTitle.text = "献血证"
                binding.tvPersonTitle.text = "献血证"
                titleBar?.let { it.title = "献血证" }
            }
            "4" -> {//电子鉴权
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_b0d5ff_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_blue)
                binding.ivHead.setImageResource(R.mipmap.icon_head_blue)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_blue)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_electronic_blue)
                binding.tvNsfrTitle.text = "电子鉴权"
                binding.tvPersonTitle.text = "电子鉴权"
                titleBar?.let { it.title = "电子鉴权" }
            }


            "5" -> {//就业创业证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_b0d5ff_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_blue)
                binding.ivHead.setImageResource(R.mipmap.icon_head_blue)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_blue)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_electronic_blue)
                binding.tvNsfrTitle.text = "就业创业证"
                binding.tvPersonTitle.text = "就业创业证"
                titleBar?.let { it.title = "就业创业证" }
            }

            "6" -> {//公交敬老卡
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_f2b999_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_yellow)
                binding.ivHead.setImageResource(R.mipmap.icon_head_yellow)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_yellow)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_electronic_yellow)
                binding.tvNsfrTitle.text = "公交敬老卡"
                binding.tvPersonTitle.text = "公交敬老卡"
                titleBar?.let { it.title = "公交敬老卡" }
            }

            "10" -> {//退役军人优待证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_ffc5c2_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_red)
                binding.ivHead.setImageResource(R.mipmap.icon_head_red)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_red)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_veterans_red)
                binding.tvNsfrTitle.text = "退役军人优待证"
                binding.tvPersonTitle.text = "退役军人优待证"
                titleBar?.let { it.title = "退役军人优待证" }
            }

            "11" -> {//三属优待证
                binding.nsfrBg.setBackgroundResource(R.drawable.shape_bg_ffc5c2_gradient)
                binding.ivThumb.setImageResource(R.mipmap.icon_thumb_red)
                binding.ivHead.setImageResource(R.mipmap.icon_head_red)
                binding.ivTips.setImageResource(R.mipmap.icon_tips_red)
                binding.bgCertificate.setBackgroundResource(R.mipmap.bg_veterans_red)
                binding.tvNsfrTitle.text = "三属优待证"
                binding.tvPersonTitle.text = "三属优待证"
                titleBar?.let { it.title = "三属优待证" }
            }

        }
        // Saved here, before any query result can raise brightness to 255, so the failure branch
        // and onPause can restore it.
        originalStatusColor = getScreenBrightness(this@ElectronicCardActivity)
    }

    override fun initData() {
        viewModel.apply {
            // One observer serves every query made in onResume; each response replaces what the
            // previous one showed.
            teacherData.observe(this@ElectronicCardActivity,
                    object : IStateObserver<TeacherBean>(null) {
                        override fun onDataChange(data: TeacherBean?) {
                            dismissLoadingDialog()
                            // Only code "0" counts as success; a null response, or any other code,
                            // falls through to the failure branch.
                            if (data?.code == "0") {
                                //亮度加到最大
                                setScreenBrightness(this@ElectronicCardActivity, 255)
                                // Name, masked ID number and sex all come from the logged-in
                                // session, not from the response; sex is worked out from the ID
                                // card number.
                                binding.tvName.text = CanvasUtils.maskName(UserSession.getUserName())
                                binding.tvCertificateId.text =
                                        CanvasUtils.maskIdNumber(UserSession.getIdCardNo())
                                binding.tvCertificateSex.text =
                                        if (ValidateUtils.isMaleIdCard(UserSession.getIdCardNo())) "男" else "女"
                                // Types "10" and "11" show the certTips text in place of an expiry
                                // date; every other type shows the expiration formatted by
                                // formatQueryCertificateTime.
                                if (certificateType == "10" || certificateType == "11") {
                                    binding.tvCertificateTips.text = data?.certTips
                                    binding.llCertificateTips.visibility = View.VISIBLE
                                    binding.llCertificateTime.visibility = View.GONE
                                } else {
                                    binding.tvCertificateTime.text =
                                            formatQueryCertificateTime(data?.expiration)
                                    binding.llCertificateTime.visibility = View.VISIBLE
                                    binding.llCertificateTips.visibility = View.GONE
                                }
                                binding.llFail.visibility = View.GONE
                                binding.llSuccess.visibility = View.VISIBLE
                                binding.tvCountdown.text = countdownSeconds.toString()
                                // Posting to ivQrCode delays the runnable until that view has been
                                // handled by its message queue, after the success layout was made
                                // visible just above.
                                binding.ivQrCode.post(
                                        CodeValueRunnable(
                                                this@ElectronicCardActivity,
                                                data?.codeValue
                                        )
                                )
                                // The head image is only replaced when a photo string is present;
                                // otherwise the coloured placeholder chosen in initView stays.
                                if (!TextUtils.isEmpty(data?.photo)) {
                                    binding.ivHead.setImageBitmap(
                                            CanvasUtils.base64ToBitmap(
                                                    data?.photo
                                            )
                                    )
                                }
                                //5:就业创业证
                                if (certificateType == "5" || certificateType == "4") {
                                    binding.llCountdown.visibility = View.GONE
                                } else {
                                    // Any running countdown is cancelled before a new one starts,
                                    // so repeated successful responses never leave two timers
                                    // running.
                                    countDownTimer?.let {
                                        it.cancel()
                                        countDownTimer = null
                                    }
                                    countDownTimer =
                                            CertCountDownTimer(
                                                    this@ElectronicCardActivity,
                                                    (countdownSeconds * 1000).toLong()
                                            ).start()
                                    binding.llCountdown.visibility = View.VISIBLE
                                }
                            } else {
                                //恢复亮度
                                setScreenBrightness(
                                        this@ElectronicCardActivity,
                                        originalStatusColor
                                )
                                CanvasUtils.showToast(data?.msg)
                                binding.llFail.visibility = View.VISIBLE
                                binding.llSuccess.visibility = View.GONE
                                binding.llCertificateTime.visibility = View.GONE
                                binding.llCertificateTips.visibility = View.GONE
                            }
                        }

                        // Errors only dismiss loading and show the message; the success or failure
                        // layout from the last response stays as it was.
                        override fun onError(e: Throwable?) {
                            dismissLoadingDialog()
                            CanvasUtils.showToast(e?.message)
                        }

                        override fun onReload(view: View?) {
                            TODO("Not yet implemented")
                        }
                    })
        }
    }

    /**
     * 将 yyyyMMdd 格式的有效期转换为 yyyy年MM月dd日，解析失败时返回空字符串
     */
    private fun formatQueryCertificateTime(date: String?): String {
        // Parses the date as yyyyMMdd and writes it back as year, month and day joined by the
        // Chinese characters for each, both with the device's default locale.
        return try {
            val format1 = SimpleDateFormat("yyyyMMdd")
            // A null date becomes an empty string, which fails to parse and returns "" through the
            // catch. Parsing uses the default lenient mode and reads from the start of the string,
            // so out-of-range fields roll over and trailing text is ignored.
            val strParseDate: Date = format1.parse(date ?: "")
            val format = SimpleDateFormat("yyyy年MM月dd日")
            format.format(strParseDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a stored token, no loading indicator is shown and no query is made, so the
        // screen keeps whatever state it already has.
        val token: String? = Hawk.get("ACCESS_TOKEN")
        if (!TextUtils.isEmpty(token)) {
            showLoading()
            // Resetting here, before the query, means the label and timer on the coming success
            // use the full 60 seconds again.
            countdownSeconds = 60
            viewModel.queryCertificate(certificateType)
        }
    }

    override fun onPreCreate() {
        // Only a non-empty extra overrides the default "1", so a missing or blank extra keeps the
        // previous value.
        if (!TextUtils.isEmpty(intent.getStringExtra("certificateType"))) {
            certificateType = intent.getStringExtra("certificateType").toString()
        }
    }

    /**
     * 记录原始亮度[退出的时候将亮度恢复]
     */
    var originalStatusColor = 0


    override fun onClick(v: View) {
    }

    override fun getVariableId(): Int = 5

    override fun hasTitleBar(): Boolean = false

    /**
     * Pairs with onResume: leaving the screen stops the countdown and restores the brightness
     * saved in initView, and coming back triggers a new query.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        //恢复亮度
        setScreenBrightness(this@ElectronicCardActivity, originalStatusColor)
    }


}
