/*
 * Shows the user's payment QR code and barcode, built from a code number the server issues, and
 * keeps it current with a countdown. When the countdown ends, it asks for the payment result and
 * opens the next screen. Each onResume calls refresh(), and requestQrCode's answer reaches the
 * qrCodeLiveData observer. That observer calls mShowQrCode, which draws the images, stores
 * codeBean and starts the countdown timer. When the timer finishes, queryDealAdviceRecord runs,
 * and its observer decides where to go next. A separate path scans a merchant code through
 * onActivityResult and queryMainScanOrder. Leaving the screen cancels the timer and restores the
 * saved screen brightness.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.utils.DensityUtils.resPx2px
import com.fenbetor.ms.module_infomation.databinding.ActivityPayCodeBinding
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.MyCouponBean
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QrCodeBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.viewmodel.PayCodeViewModel
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean
import com.jaeger.library.StatusBarUtil
import com.fenbetor.ms.module_essc.utils.EsscUtils

/**
 * 付款码界面
 */
@Route(path = "/module_infomation/PayCodeActivity")
class PayCodeActivity : BaseActivity<ActivityPayCodeBinding, PayCodeViewModel>() ,View.OnClickListener {

    /**
     * Assigned only in mShowQrCode, and only for a non-null response. The payment-status
     * navigation and the transaction check read it, so those paths depend on a code having been
     * shown first.
     */
    lateinit var codeBean:QrCodeBean
    /**
     * Holds at most one running countdown. Every start path cancels first, so null means no
     * countdown is active.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Filled from the intent by ARouter.inject in initView. When true, pressing back opens the
     * main activity before this one finishes.
     */
    @Autowired(name = "isFromShort")
    @JvmField
    var isFromShort:Boolean = false

    /**
     * Updated from each QR response. It is true only when the flag is exactly "1"; a null response
     * gives false.
     */
    var hasBankCard:Boolean = true

    /**
     * 亮度备份
     */
    var statusColor:Int = 0

    /**
     * 二维码有效时长
     */
    var qrValidSeconds:Int = 55

    /**
     * 开始刷新倒计时
     */
    var refreshDelay:Int = 10


    override fun getLayoutId(): Int {
        return R.layout.activity_pay_code
    }

    override fun isSecureScreen(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Binds five observers to this activity's lifecycle, so their callbacks run only while it is
     * active. Each response path dismisses the loading dialog that refresh() or a query showed.
     */
    override fun initData() {
        viewModel.qrCodeLiveData.observe(this, object : IStateObserver<QrCodeBean>(null) {
            override fun onDataChange(t: QrCodeBean?) {
                dismissLoadingDialog()
                hasBankCard = t?.isHasBankCard.equals("1")
                // A flag of "0" shows the no-card panel and restores brightness. A flag of "1"
                // sets brightness to the maximum of 255, loads coupons and draws the code. Any
                // other value, null included, shows the code panel without drawing anything or
                // starting a timer.
                if (t?.isHasBankCard.equals("0")) {
                        setScreenBrightness(this@PayCodeActivity, statusColor)
                        dismissLoadingDialog()
                        binding.llNoCard.visibility = View.VISIBLE
                        binding.llPayCode.visibility = View.GONE
                } else if (t?.isHasBankCard.equals("1")) {
                    viewModel.queryUserCouponAdvice(hashMapOf("type" to "1"))
                    setScreenBrightness(this@PayCodeActivity, 255)
                    binding.llNoCard.visibility = View.GONE
                    binding.llPayCode.visibility = View.VISIBLE
                    binding.llRefresh.visibility = View.GONE
                    binding.ivRefresh.visibility = View.GONE
                    // This text is set now while the refresh panel stays hidden; mSetState(false)
                    // reveals it when the countdown expires.
                    binding.tvRefresh.text = "二维码已过期，请刷新"
                    mShowQrCode(t)
                } else {
                    binding.llNoCard.visibility = View.GONE
                    binding.llPayCode.visibility = View.VISIBLE
                }

            }

            // Shows the refresh panel with a network message; tapping ivRefresh retries through
            // refresh().
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
                binding.llNoCard.visibility = View.GONE
                binding.llPayCode.visibility = View.VISIBLE
                binding.llRefresh.visibility = View.VISIBLE
                binding.ivRefresh.visibility = View.VISIBLE
                binding.tvRefresh.text = "网络异常，请刷新"

            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        // A dealStatus of 1 opens the result screen with the bean serialized as JSON, and 2 opens
        // the payment screen. Both cancel the countdown. Any other status leaves the expired-code
        // panel as it is.
        viewModel.queryPayResultLiveData.observe(this, object : IStateObserver<QueryPayResultBean>(null) {
            override fun onDataChange(t: QueryPayResultBean?) {
                dismissLoadingDialog()
                val dealStatus = t?.dealStatus
                if (dealStatus == 1) {
                    cancelCountDown()
                    ARouter.getInstance().build("/module_infomation/PayResultActivity")
                        .withString("result", Gson().toJson(t)).navigation()
                } else if (dealStatus == 2) {
                    cancelCountDown()
                    // codeBean is read without an isInitialized check. The query that feeds this
                    // observer is made only with a qrNo taken from an assigned codeBean.
                    ARouter.getInstance()
                        .build("/module_infomation/PaymentActivity")
                        .withString("bankType",codeBean.sbBankCardType)
                        .withString("bankName",codeBean.sbBankCardName)
                        .withSerializable("payInfo", t)
                        .navigation()
                }
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
            }
        })
        // Only respCode "00" together with verifyUserPayPwd "1" goes on to query the deal status
        // for the current code. Any other answer shows a message and fetches a fresh code.
        viewModel.payTransactionLiveData.observe(this, object : IStateObserver<PayTransactionBean>(null) {
            override fun onDataChange(t: PayTransactionBean?) {
                dismissLoadingDialog()
                if (t?.respCode.equals("00")) { //调用成功
                    if (t?.verifyUserPayPwd.equals("1")) { //查询交易状态
                        showLoading()
                        viewModel.queryDealAdviceRecord(codeBean.qrNo)
                    } else {
                        CanvasUtils.showToast("密码错误")
                        refresh()
                    }
                } else {
                    CanvasUtils.showToast(t?.respMsg)
                    refresh()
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
        viewModel.scanPayInfoLiveData.observe(this, object : IStateObserver<ScanPayInfoBean>(null) {
            override fun onDataChange(t: ScanPayInfoBean?) {
                dismissLoadingDialog()
                cancelCountDown()
                ARouter.getInstance()
                    .build("/module_infomation/ScanPaymentActivity")
                    .withString("bankType",if (::codeBean.isInitialized) codeBean.sbBankCardType else null)
                    .withString("bankName",if (::codeBean.isInitialized) codeBean.sbBankCardName else null)
                    .withSerializable("payInfo", t)
                    .navigation()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        viewModel.myCouponLiveData.observe(this, object : IStateObserver<MyCouponBean>(null) {
            override fun onDataChange(t: MyCouponBean?) {
                dismissLoadingDialog()
                // A count above zero shows it highlighted. Zero or null shows the grey
                // placeholder, the same text that onDataEmpty uses.
                if (t != null&&t.userCouponAdviceNum>0) {
                    binding.tvCoupon.text = "你有${t.userCouponAdviceNum}张可用优惠券"
                    binding.tvCoupon.setTextColor(Color.parseColor("#FE6032"))
                } else {
                    binding.tvCoupon.text = "暂无可用优惠券"
                    binding.tvCoupon.setTextColor(Color.parseColor("#999999"))
                }
            }

            override fun onError(e: Throwable?) {
                CanvasUtils.showToast(e?.message)
            }

            override fun onDataEmpty() {
                binding.tvCoupon.text = "暂无可用优惠券"
                binding.tvCoupon.setTextColor(Color.parseColor("#999999"))
            }

            override fun onReload(view: View?) {}
        })
    }

    /**
     * A null bean does nothing. An empty qrNo skips the images and the timer but still stores the
     * bean, shows the card and runs the password check.
     */
    fun mShowQrCode(qrCodeBean: QrCodeBean?) {

        if(qrCodeBean !=null){
            //二维码图片
            val qrCode = qrCodeBean.qrNo
            if(!TextUtils.isEmpty(qrCode)){
                // Renders the small code at 165 scaled pixels, with the app logo in the centre.
                binding.ivQrCode.setImageBitmap(
                    CanvasUtils.createQrCode(
                        qrCode,
                        resPx2px(165f).toInt(),
                        resPx2px(165f).toInt(),
                        BitmapFactory.decodeResource(resources, R.mipmap.icon_app_logo)
                    )
                )
                // Posted so that it runs after layout, when the view bounds are measured; before
                // layout they read zero. For example, a header with top 0 and height 400 and an
                // image of 330 give a top margin of 365 minus 10 scaled pixels. A container at
                // left 20 and width 700 centres the 330 image at 20 + 185 = 205.
                binding.viewHeader.post(Runnable { //相对父容器距离顶部的距离
                    val top = (binding.viewHeader.getTop() + binding.viewHeader.getHeight() + binding.ivQrCode.getHeight()) / 2 - resPx2px(
                        10f
                    )
                    val left =
                        binding.rlQrCode.getLeft() + (binding.rlQrCode.getWidth() - binding.ivQrCode.getWidth()) / 2
                    val layoutParams =
                        binding.ivQrCode.getLayoutParams() as RelativeLayout.LayoutParams
                    layoutParams.setMarginStart(left)
                    layoutParams.topMargin = top.toInt()
                    binding.ivQrCode.setLayoutParams(layoutParams)
                })
                //大图
                binding.ivBigQrCode.setImageBitmap(
                    CanvasUtils.createQrCode(
                        qrCode,
                        840,
                        840,
                        BitmapFactory.decodeResource(resources, R.mipmap.icon_app_logo)
                    )
                )
                //条形码
                binding.ivBarCode.setImageBitmap(
                    CanvasUtils.createBarcode(qrCode, 1026, 304)
                )
                binding.tvQrNo.text = qrCode
            }
            // 显示卡片信息
            codeBean = qrCodeBean
            // Covers the icon lookup, the card fields, the password prompt and timer setup. An
            // exception thrown here stops the remaining steps, so no countdown starts.
            try {
                binding.ivBankIcon
                    .setImageResource(
                        AppConstants.BankType.getBankIcon(
                            qrCodeBean.sbBankCardType
                        )
                    )
                binding.tvBankName.text = qrCodeBean.sbBankCardName
                binding.tvBankCard.text = qrCodeBean.sbBankCard

                //弹窗提示设置交易密码
                if (qrCodeBean.isHasPayPwd !="1") {
                    // The dialog cannot be dismissed by back or an outside tap. Confirming opens
                    // the password setup screen, and cancelling closes this screen. No countdown
                    // starts in this branch, but the next onResume requests a fresh code.
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("提示", "您还未设置交易密码，请先设置交易密码", "取消", "去设置",
                            OnConfirmListener {
                                ARouter.getInstance().build("/module_infomation/SetPayPwdActivity")
                                    .withBoolean("isFromAccount", true).navigation()
                            },
                            OnCancelListener { finish() },
                            false,
                            com.fenbetor.ms.library_framework.R.layout.my_confim_popup)
                        .show()

                } else {
                    // Runs the countdown 5 seconds shorter than the server's validity. For
                    // example, a validity of 60 gives 55 seconds, which onTimer turns into a
                    // 55,100 ms timer.
                    qrValidSeconds = qrCodeBean.qrValidTime.toInt() - 5
                    refreshDelay = 10
                    val qrNo = qrCodeBean.qrNo
                    // Cancelling before starting keeps only one timer alive; otherwise two timers
                    // would both fire the expiry query.
                    cancelCountDown()
                    if (!TextUtils.isEmpty(qrNo)) {
                        countDownTimer = onTimer(qrNo, (qrValidSeconds * 1000).toLong()).start()
                    }
                }
            } catch (e:Exception) {

            }
        }

    }

    /**
     * Injection must run before isFromShort is read. The brightness is captured here, before the
     * QR response raises it, so that onPause can restore it. Setting page exposes this activity to
     * the layout binding.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        binding.page =this
        statusColor = getScreenBrightness(this)
    }

    override fun onClick(v: View?){
        when(v?.id){
            R.id.iv_back -> finish()
            R.id.tv_scan -> {
                // The scanner answers with request code 1001, which onActivityResult checks.
                EsscUtils().requestCameraForScan(this)
            }
            R.id.ivRefresh -> refresh()

            // The enlarged QR overlay opens here and closes on its own tap or on back.
            R.id.rl_qr_code ->{
                binding.ivBigQrCode.visibility = View.VISIBLE
            }
            R.id.iv_big_qr_code ->{
                binding.ivBigQrCode.visibility = View.GONE
            }

            // Closing the enlarged barcode also forces portrait orientation, the same way
            // onBackPressed does.
            R.id.ll_big_bar_code ->{
                binding.llBigBarCode.visibility = View.GONE
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }

        }
    }

    /**
     * The extra 100 ms keeps the whole-second display steady despite slightly late ticks. For
     * example, 55,100 shows 55, and the next tick at about 54,100 shows 54 rather than dropping to
     * 53.
     */
    private fun onTimer(qrCode: String, millisInFuture: Long): CountDownTimer {
        return object : CountDownTimer(millisInFuture + 100.toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Each tick also hides the refresh panel, so a code redrawn after expiry clears
                // the expired message.
                binding.tvCountDown.text = (millisUntilFinished / 1000).toString() + "秒"
                //刷新视图
                mSetState(true)
            }

            /**
             * On expiry, shows the refresh panel and asks whether this code was paid during its
             * validity. The queryPayResult observer handles the answer.
             */
            override fun onFinish() {
                binding.tvCountDown.text = ""
                mSetState(false)
                refreshDelay = 5
                viewModel.queryDealAdviceRecord(qrCode)
            }
        }
    }

    /**
     * 取消刷新定时器
     */
    fun cancelCountDown() {
        // Calling this when no timer exists does nothing, so lifecycle callbacks and refresh can
        // call it freely.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * 刷新显示
     */
    private fun mSetState(flag: Boolean) {
        if (flag) {
            binding.llRefresh.visibility = View.GONE
            binding.ivRefresh.visibility = View.GONE
            binding.tvRefresh.text = "正在刷新..."
        } else {
            binding.llRefresh.visibility = View.VISIBLE
            binding.ivRefresh.visibility = View.VISIBLE
            binding.tvRefresh.text = "二维码已过期，请刷新"
        }
    }

    /**
     * Cancels the current countdown before requesting a new code; the qrCodeLiveData observer
     * starts the next one.
     */
    fun refresh() {
        showLoading()
        cancelCountDown()
        viewModel.requestQrCode()
    }

    /**
     * Each back press closes one open overlay and stops there. Only with no overlay open does it
     * leave the screen, going to the main activity first when the screen was launched from a
     * shortcut.
     */
    override fun onBackPressed() {
        if (binding.ivBigQrCode.visibility == View.VISIBLE) {
            binding.ivBigQrCode.visibility = View.GONE
            return
        }
        if (binding.llBigBarCode.visibility == View.VISIBLE) {
            binding.llBigBarCode.visibility = View.GONE
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return
        }
        //从快捷方式进入时返回主界面
        if (isFromShort) {
            ARouter.getInstance()
                .build("/app/MainActivity")
                .navigation()
        }
        super.onBackPressed()
    }


    override fun onDestroy() {
        cancelCountDown()
        super.onDestroy()
    }

    /**
     * Stopping the timer here means an off-screen code never expires into a status query. onResume
     * issues a new code instead.
     */
    override fun onPause() {
        super.onPause()
        cancelCountDown()
        //恢复屏幕亮度
        setScreenBrightness(this, statusColor)
    }

    override fun onStop() {
        super.onStop()
        cancelCountDown()

    }

    /**
     * A new code is requested only with a non-empty stored access token and a stored user whose
     * authLevel is "2". Otherwise the screen keeps whatever was shown before.
     */
    override fun onResume() {
        super.onResume()
        //刷新二维码
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")) && Hawk.get<UserInfoData>("USER_INFO").authLevel.equals("2")) {
            refresh()
        }
    }

    /**
     * Requests other than 1001, and results without data, are ignored; resultCode is not checked.
     * The scanned text is sent to queryMainScanOrder, and the scanPayInfo observer handles the
     * answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            if (data != null) {
                val result = data.getSerializableExtra("scanresult") as ScanCodeReultBean
                val qrCode = result.result
                showLoading()
                viewModel.queryMainScanOrder(hashMapOf("qrCode" to qrCode))
            }
        }
    }
}
