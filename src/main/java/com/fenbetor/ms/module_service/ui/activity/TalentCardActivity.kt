/*
 * Shows the user's talent card. On each resume with a stored access token it asks the view model
 * for the certificate, and the observers registered in initData fill in the card, choose its
 * styling, start a countdown and split the scenario rights into banner pages. The first successful
 * certificate response sets teacherType and starts the scenario-rights query, so later reloads
 * keep that type. Verification results open or close a dialog kept in welfareDialog. Brightness
 * goes to 255 on success and is restored to the value read in initView on failure and in onPause,
 * where the countdown is also cancelled.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import app.client.core.service.adapter.TalentCardPagerAdapter
import app.client.core.service.ui.activity.CardCountDownTimer
import app.client.core.service.ui.activity.CodeValueRunnable
import app.client.core.service.ui.activity.TalentWelfareListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.databinding.ActivityTalentCardBinding
import com.fenbetor.ms.module_service.ui.dialog.WelfareDialog
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import com.youth.banner.indicator.RectangleIndicator

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

@Route(path = "/module_service/TalentCardActivity")
class TalentCardActivity :
    BaseActivity<ActivityTalentCardBinding, BaseTeacherViewModel>(),
    View.OnClickListener {

    /**
     * Kept so later verify results can dismiss it, and so a second "1" result does not stack
     * another dialog while this one is showing.
     */
    var welfareDialog: WelfareDialog? = null
    /**
     * Timer from the last successful load; it is always cancelled and nulled before a new one is
     * assigned, so only one runs at a time.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Passed unchanged to queryCertificate on every reload.
     */
    var typeCode: String = "9"

    //进入界面前的屏幕亮度
    var statusBarColor: Int = 0

    //倒计时秒数
    var countDownSeconds = 60

    //服务场景类型
    var teacherType = ""

    //证书等级
    var cardType = ""

    override fun initView() {
        binding.lifecycleOwner = this
        ARouter.getInstance().inject(this)
        //设置状态栏颜色
        setStatusBarColor(this, Color.WHITE)
        //设置标题栏
        binding.tvTitle.text = "紫金山人才卡"
        binding.tvGuideTitle.text = "紫金山人才卡"
        titleBar?.setTitle("紫金山人才卡")
        //设置领取福利下划线
        binding.tvGetWelfare.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Read once here, before any success raises brightness to 255, so onPause and the failure
        // branch can put the screen back to this value.
        statusBarColor = getScreenBrightness(this)
    }


    override fun onResume() {
        super.onResume()
        //界面切换回来判断是否刷新证书
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            // Runs only when a token is stored; with no token no loading is shown and the card
            // keeps whatever it last displayed.
            reloadCard()
        }
    }

    /**
     * 取消倒计时
     */
    fun cancelCountDown() {
        // run on the nullable field skips everything when no timer exists, and nulling it makes a
        // repeated call a no-op.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
    }

    /**
     * 刷新证书
     */
    fun reloadCard() {
        // Every path of the teacherData observer, success, failure or error, dismisses this
        // loading.
        showLoading()
        // Reset so each reload counts from the full 60 seconds, which the timer receives as 60000
        // ms.
        countDownSeconds = 60
        viewModel.queryCertificate(typeCode)
    }

    override fun initData() {
        // Only code "0" counts as success; any other code, and a null bean, takes the failure
        // branch.
        viewModel.teacherData.observe(this, object : IStateObserver<TeacherBean>(null) {
            override fun onDataChange(data: TeacherBean?) {
                dismissLoadingDialog()
                if (data?.code == "0") {
                    //人才卡调起后屏幕亮度调节至最高亮度
                    setScreenBrightness(this@TalentCardActivity, 255)
                    //初始化服务场景类型
                    if (TextUtils.isEmpty(teacherType)) {
                        // Only the first success sets the type, so the scenario query runs once
                        // while teacherType stays non-empty.
                        teacherType = data.type
                        // Its result arrives in the scenarioRights observer below, which builds
                        // the banner with this teacherType.
                        viewModel.queryApplicationScenario(teacherType)
                    }
                    binding.run {
                        tvName.text = CanvasUtils.maskName(UserSession.getUserName())
                        tvPersonalId.text = CanvasUtils.maskIdNumber(UserSession.getIdCard())
                        // Sex is derived from the stored ID card through ValidateUtils, not from
                        // the response.
                        tvSex.text = if (ValidateUtils.isMaleIdCard(UserSession.getIdCard())) "男" else "女"
                        //有效期格式化
                        tvDate.text = try {
                            // A value in yyyyMMdd order is printed again with the year, month and
                            // day labels of the second pattern; a null expiration is parsed as
                            // empty text, throws ParseException and leaves the date blank.
                            val date = SimpleDateFormat("yyyyMMdd").parse(data.expiration ?: "")
                            SimpleDateFormat("yyyy年MM月dd日").format(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                            ""
                        }
                        // Success shows these card views and hides the refresh icon; the failure
                        // branch reverses the same six views.
                        ivCodeRefresh.visibility = View.GONE
                        group.visibility = View.VISIBLE
                        llCode.visibility = View.VISIBLE
                        ivLevel.visibility = View.VISIBLE
                        ivThumb.visibility = View.VISIBLE
                        tvTip.visibility = View.VISIBLE
                        // Shows only the starting seconds; the text is not updated here while
                        // counting.
                        tvCountTime.text = countDownSeconds.toString()
                        val codeValue = data?.codeValue
                        // Posted to the view's message queue, so the code is applied after the
                        // current pass rather than inline.
                        barcodeView.post(CodeValueRunnable(this@TalentCardActivity, codeValue))
                        //头像图片转换
                        if (!TextUtils.isEmpty(data?.photo)) {
                            // The photo arrives as base64 text; null or empty falls back to the
                            // bundled head icon.
                            ivHead.setImageBitmap(CanvasUtils.base64ToBitmap(data?.photo))
                        } else {
                            ivHead.setImageResource(R.mipmap.icon_head_blue)
                        }
                        //初始化证书样式
                        cardType = data.cardType
                        // Codes "12" to "14" share the gold resources and "15" to "17" the silver
                        // ones, each with its own title; any other value gets the normal set.
                        // barcodeView's type follows the same grouping.
                        when (cardType) {
                            "12" -> {
                                tvTitle.text = "紫金山人才卡（特级）"
                                cardBackground.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                                ivLevel.setImageResource(R.mipmap.icon_level_gold)
                                barcodeView.setType("gold")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_gold)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_gold)
                            }
                            "13" -> {
                                tvTitle.text = "紫金山人才卡（A类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                                ivLevel.setImageResource(R.mipmap.icon_level_gold)
                                barcodeView.setType("gold")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_gold)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_gold)
                            }
                            "14" -> {
                                tvTitle.text = "紫金山人才卡（B类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                                ivLevel.setImageResource(R.mipmap.icon_level_gold)
                                barcodeView.setType("gold")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_gold)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_gold)
                            }
                            "15" -> {
                                tvTitle.text = "紫金山人才卡（C类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                                ivLevel.setImageResource(R.mipmap.ic_level_silver)
                                barcodeView.setType("silver")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_silver)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_silver)
                            }
                            "16" -> {
                                tvTitle.text = "紫金山人才卡（D类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                                ivLevel.setImageResource(R.mipmap.ic_level_silver)
                                barcodeView.setType("silver")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_silver)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_silver)

                            }
                            "17" -> {
                                tvTitle.text = "紫金山人才卡（E类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                                ivLevel.setImageResource(R.mipmap.ic_level_silver)
                                barcodeView.setType("silver")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_silver)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_silver)
                            }
                            //其余类别按F类处理
                            else -> {
                                tvTitle.text = "紫金山人才卡（F类）"
                                cardBackground.setImageResource(R.drawable.shape_bg_f5e5db_gradient)
                                ivLevel.setImageResource(R.mipmap.ic_level_normal)
                                barcodeView.setType("normal")
                                llLevel.setBackgroundResource(R.drawable.shape_bg_card_normal)
                                ivThumb.setImageResource(R.mipmap.ic_thumb_normal)
                                flDash.setBackgroundResource(R.mipmap.bg_dash_normal)
                            }
                        }
                    }
                    //开始计时
                    cancelCountDown()
                    // Cancelled just before, so a reload replaces the old timer; with
                    // countDownSeconds at 60 this one runs 60000 ms.
                    countDownTimer =
                        CardCountDownTimer(this@TalentCardActivity, (countDownSeconds * 1000).toLong()).start()
                } else {
                    //恢复进入界面前的屏幕亮度
                    setScreenBrightness(this@TalentCardActivity, statusBarColor)
                    // The response message is shown as is; teacherType and the banner are left
                    // untouched on failure.
                    CanvasUtils.showToast(data?.msg)
                    binding.run {
                        ivCodeRefresh.visibility = View.VISIBLE
                        group.visibility = View.GONE
                        llCode.visibility = View.GONE
                        ivLevel.visibility = View.GONE
                        ivThumb.visibility = View.GONE
                        tvTip.visibility = View.GONE
                    }
                }
            }

            override fun onError(e: Throwable?) {
                // A request error only dismisses loading and toasts; card views and brightness
                // keep their current state.
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        viewModel.scenarioRights.observe(this, object : IStateObserver<ArrayList<RightsData>>(null) {
            override fun onDataChange(data: ArrayList<RightsData>?) {
                // Splits the rights into pages of at most six; for example 14 rights give pages of
                // 6, 6 and 2, and null or empty data gives no pages.
                val listData: ArrayList<List<Any?>> = ArrayList<List<Any?>>()
                if (data != null && data.isNotEmpty()) {
                    //每页最多显示6个可用权益
                    var i = 0
                    while (i < data.size) {
                        // Clamps the last page's end to the list size so subList never runs past
                        // the end.
                        val toIndex = if (i + 6 <= data.size) {
                            i + 6
                        } else {
                            data.size
                        }
                        // Each page is copied into its own list instead of keeping a subList view
                        // over data.
                        listData.add(ArrayList(data.subList(i, toIndex)))
                        i += 6
                    }
                }
                // The adapter gets the teacherType that was set before the scenario query was
                // made.
                binding.vpBanner.setAdapter(TalentCardPagerAdapter(this@TalentCardActivity, teacherType, listData))
                // The indicator is enabled only when there is more than one page.
                binding.vpBanner
                    .setIndicator(RectangleIndicator(this@TalentCardActivity), listData.size > 1)
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {}
        })

        viewModel.hasVerifyData.observe(this, object : IStateObserver<QueryVerifyBean>(null) {
            override fun onDataChange(data: QueryVerifyBean?) {
                dismissLoadingDialog()
                // "1" opens the dialog, while "2", "3" and "99" close it; "0", any other value and
                // null data leave it as it is.
                when (data?.useFlag) {
                    "0" -> {}
                    "1" -> {
                        //弹窗已显示时不重复弹出
                        if (welfareDialog?.isShow == true) return;
                        // The early return exits only onDataChange, after loading was already
                        // dismissed.
                        val dialog = WelfareDialog(this@TalentCardActivity, data, TalentWelfareListener(this@TalentCardActivity))
                        welfareDialog = dialog
                        // Back press and outside touches cannot close it, so it closes only
                        // through its own flow or a later verify result.
                        dialog.popupInfo = PopupInfo().apply {
                            isDismissOnBackPressed = false
                            isDismissOnTouchOutside = false
                        }
                        dialog.show()
                    }
                    //关闭弹窗
                    "2", "3", "99" -> welfareDialog?.dismiss()
                    //其他情况不关闭弹窗
                    else -> {}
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

        viewModel.userVerifyData.observe(this, object : IStateObserver<QueryVerifyBean>(null) {
            override fun onDataChange(data: QueryVerifyBean?) {
                dismissLoadingDialog()
                // Any user-verify result, whatever its content, closes the dialog.
                welfareDialog?.dismiss()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                // An empty result also closes the dialog, the same as a result with data.
                welfareDialog?.run {
                    if (welfareDialog != null) {
                        dismiss()
                    }
                }
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
    }

    override fun onClick(v: View) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_talent_card
    }

    override fun onPause() {
        super.onPause()
        // Stops counting while the screen is left; onResume reloads and starts a fresh timer if a
        // token exists.
        cancelCountDown()
        //恢复进入界面前的屏幕亮度
        setScreenBrightness(this, statusBarColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A second cancel is a no-op, because the field was already nulled by the first one.
        cancelCountDown()
    }

    override fun getVariableId() = 5

    override fun hasTitleBar() = false

}
