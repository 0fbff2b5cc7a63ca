/*
 * Runs the scan-to-pay screen. The order passed in through the router as payInfo decides two
 * things: whether the amount is fixed and shown read-only or typed on the secure keyboard, and the
 * upper limit. Submitting turns the yuan text into a whole number of fen and asks the view model
 * for coupon details; their result fills couponInfo, origTxnAmt and txnAmt and opens
 * PaymentDialog, whose confirm sends the payment with the current remark. An accepted payment
 * response starts a 12000 ms confirmation countdown that onPause stops and onResume restarts for
 * the time left. The amount field loses focus while the dialog is open and gets it back on cancel,
 * back press or a refused response.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.core.PositionPopupView
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.network.BaseResp
import com.ylz.safemodule.widget.keyboard.SecurityEditText
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.bean.ScanPayInfoBean
import com.fenbetor.ms.module_infomation.databinding.ActivityScanPaymentBinding
import com.fenbetor.ms.module_infomation.ui.dialog.PayPasswordDialog
import com.fenbetor.ms.module_infomation.ui.dialog.PaymentDialog
import com.fenbetor.ms.module_infomation.ui.dialog.RemarkDialog
import com.fenbetor.ms.module_infomation.viewmodel.ScanPaymentViewModel

import kotlin.jvm.JvmField

import java.util.regex.Pattern

/*****
 * 扫一扫付款
 */
@Route(path = "/module_infomation/ScanPaymentActivity")
class ScanPaymentActivity :
    BaseActivity<ActivityScanPaymentBinding, ScanPaymentViewModel>(),
    View.OnClickListener,
    SecurityEditText.PayListener{

    /**
     * Filled by ARouter injection in initView, so it is null until initView has run; initView
     * dereferences several of its fields with !!.
     */
    @Autowired(name = "payInfo")
    @JvmField
    var payInfo: ScanPayInfoBean? = null


    /**
     * At most one runs at a time: it is cancelled and set to null before a new one starts, on
     * pause and on destroy.
     */
    var countDownTimer: CountDownTimer? = null //超时计时器
    /**
     * Uses elapsed realtime, so time spent with the device asleep still counts toward the
     * deadline; set each time a countdown starts.
     */
    private var confirmEndsAt = 0L //支付确认计时结束时刻
    /**
     * Milliseconds that were left when onPause stopped the countdown; onResume restarts only when
     * this is positive and then clears it to 0.
     */
    private var confirmLeft = 0L //暂停时支付确认剩余时长
    /**
     * A value of 1 means the order carries a fixed amount, which initView shows read-only; any
     * other value lets the user type the amount.
     */
    private var hasTxnAmt: Int = 0 //订单查询返回是否有交易金额
    private var limitTxnAmtFlag: Int = 0 //是否有限额标识
    var paymentDialog: PaymentDialog? = null //支付清单弹出框
    private var payPasswordDialog: PayPasswordDialog? = null //支付密码弹出框


    @JvmField
    @Autowired(name = "bankType")
    var bankType: String = ""

    @JvmField
    @Autowired(name = "bankName")
    var bankName: String = ""


    /**
     * onComplete compares it against the typed yuan value times 100. initView replaces it with the
     * order's own limit when that limit is positive. The default of 1000000 fen is 10000 yuan.
     */
    var maxTxnAmt: Long = 1000000 //最大交易金额 单位：分




    override fun getLayoutId(): Int {
        return R.layout.activity_scan_payment
    }

    override fun isSecureScreen(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 5
    }

    /**
     * These fields are shared between callbacks: initView sets txnNo, the coupon-info observer
     * fills the amounts and couponInfo, and the remark dialog sets remark. PaymentDialog's confirm
     * then sends txnNo, couponInfo and remark from here.
     */
    var couponInfo = ""
    var origTxnAmt = ""
    var txnAmt = ""
    var txnNo = ""
    var remark = ""



    /**
     * Registers observers for the four view-model results that drive the flow: coupon info,
     * payment, order query and coupon query.
     */
    override fun initData() {
        //查询卡券信息
        viewModel.scanPayInfo.observe(this, object : IStateObserver<ScanPayInfoBean>(null) {
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onDataChange(data: ScanPayInfoBean?) {
                dismissLoadingDialog()
                // The missing-value fallback of empty string applies only to couponInfo and the 0
                // fallback only to the limit flag; the amounts are converted with toString.
                couponInfo = data?.couponInfo ?: ""
                origTxnAmt = data?.origTxnAmt.toString()
                limitTxnAmtFlag = data?.isLimitTxnAmt ?: 0
                txnAmt = data?.txnAmt.toString()
                //原交易金额为空或0，则用默认交易金额
                if (origTxnAmt.isEmpty() || origTxnAmt == "0") {
                    // Both branches open the dialog with the same two values; for example,
                    // origTxnAmt "0" with txnAmt "1200" shows 1200 as both amounts.
                    origTxnAmt = txnAmt
                    showPaymentDialog(txnAmt, origTxnAmt)
                } else {
                    showPaymentDialog(txnAmt, origTxnAmt)
                }

            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        //支付结果处理
        viewModel.payTransaction.observe(this, object : IStateObserver<PayTransactionBean>(null) {
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
                binding.etPayment.setFocusableInTouchMode(true);
                binding.etPayment.setFocusable(true);
            }

            // Overrides onChanged so the response code and the data can be read together. The
            // payment counts as accepted only when code is 0, verifyUserPayPwd is "1" and respCode
            // is "00". Every other outcome shows a message and makes the amount field focusable
            // again so the user can retry.
            override fun onChanged(t: BaseResp<PayTransactionBean>) {
                super.onChanged(t)
                dismissLoadingDialog()
                if (t.code == 0) {
                    if (t.data?.verifyUserPayPwd == "1") {
                        if (t.data?.respCode == "00") {
                            //支付确认计时器
                            showLoadingWithMessage("支付确认中...")
                            countDownTimer?.apply {
                                cancel()
                                countDownTimer = null;
                            }
                            // The deadline is stored beside the timer so that onPause can work out
                            // how much of the 12000 ms is left.
                            countDownTimer = PayCountDownTimer(this@ScanPaymentActivity, 12000).start()
                            confirmEndsAt = SystemClock.elapsedRealtime() + 12000
                            // Once the payment is accepted, the password dialog is closed if it is
                            // showing.
                            payPasswordDialog?.apply {
                                if (isShow())
                                    dismiss()
                            }
                        } else {
                            CanvasUtils.showToast(t.data?.respMsg)
                            binding.etPayment.setFocusableInTouchMode(true);
                            binding.etPayment.setFocusable(true);
                        }

                    } else {
                        CanvasUtils.showToast(t.msg)
                        binding.etPayment.setFocusableInTouchMode(true);
                        binding.etPayment.setFocusable(true);
                    }

                } else  {
                    CanvasUtils.showToast(t.msg)
                    binding.etPayment.setFocusableInTouchMode(true);
                    binding.etPayment.setFocusable(true);
                }
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        //查询支付结果
        viewModel.orderQueryResult.observe(this, object : IStateObserver<QueryPayResultBean>(null) {

            override fun onError(e: Throwable?) {
            }

            override fun onDataChange(data: QueryPayResultBean?) {
                dismissLoadingDialog()
                // Only dealStatus 1 leaves the screen, passing the whole result as JSON to the
                // result page; any other status keeps the user here.
                if (data?.dealStatus == 1) { //成功
                    val bean = Gson().toJson(data)
                    ARouter.getInstance()
                        .build("/module_infomation/PayResultActivity")
                        .withString("result", bean)
                        .navigation()
                    finish()
                }
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

        //跳转支付结果页
        viewModel.couponQueryResult.observe(this, object : IStateObserver<QueryPayResultBean>(null) {
            // Both outcomes of the coupon query end on the result page and close this screen. On
            // error the result string is empty, so the page receives no result data.
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
                ARouter.getInstance()
                    .build("/module_infomation/PayResultActivity")
                    .withString("result", "")
                    .navigation()
                finish()
            }

            override fun onDataChange(data: QueryPayResultBean?) {
                dismissLoadingDialog()
                val bean = Gson().toJson(data)
                ARouter.getInstance()
                    .build("/module_infomation/PayResultActivity")
                    .withString("result", bean)
                    .navigation()
                finish()
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })

    }

    /**
     * 完成事件监听
     */
    override fun onComplete() {
        // Called through PayListener by the secure keyboard and through the pay button in onClick.
        var content = binding.etPayment.text.toString()
        // Zero written as "0", "0.0", "0." or "0.00" is handled like an empty field and asks for
        // an amount.
        if (!TextUtils.isEmpty(content) && content != "0" && content != "0.0" && content != "0." && content != "0.00") {
            // Accepts a whole part without leading zeros, or a single 0, followed by at most two
            // decimals. So "012" and "1.234" are rejected, while "0.5" and "12." pass.
            val pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$") // 判断小数点后2位的数字的正则表达式
            if (!pattern.matcher(content).matches()) {
                CanvasUtils.showToast("请输入正确的交易金额")
                return
            }
            //输入金额超过最大金额
            if (content.toDouble() * 100 > maxTxnAmt) {
                CanvasUtils.showToast("最大交易金额为${CanvasUtils.fenToYuan(maxTxnAmt)}元")
                return
            }

            showLoading()
            val txnNo = payInfo?.txnNo.toString()
            val payeeInfo = payInfo?.payeeInfo.toString()
            // Strips dollar signs, yuan signs and commas before the text is split at the decimal
            // point.
            val txnAmt = content.replace("\\$|\\￥|\\,".toRegex(), "")
            // Builds the fen value by string work rather than with floating point. "12" becomes
            // "1200"; "12." drops the point and appends "00" for 1200; "12.3" becomes "123" plus
            // "0", which is 1230; "12.34" becomes 1234.
            var index = txnAmt.indexOf(".")
            val len = txnAmt.length
            val intAmt: Long?
            if (index == -1) {
                intAmt = "${txnAmt}00".toLong()
            } else {
                if (len - index >= 3) {
                    val s = txnAmt.substring(0, index + 3)
                    intAmt = s.replace(".", "").toLong()
                } else if (len - index == 2) {
                    val s = txnAmt.substring(0, index + 2)
                    intAmt = "${s.replace(".", "")}0".toLong()
                } else {
                    val s = txnAmt.substring(0, index + 1)
                    intAmt = "${s.replace(".", "")}00".toLong()
                }
            }
            // Sends the fen amount as a string together with the order's own txnNo and payeeInfo.
            viewModel.queryMainScanCouponInfo(
                txnNo,
                payeeInfo,
                intAmt.toString()
            )
        } else {
            CanvasUtils.showToast("请输入交易金额")
        }
    }

    /**
     * 初始化弹出窗口
     */
    fun showPaymentDialog(txnAmt: String, origTxnAmt: String) {

        // Each call creates a new dialog and keeps it in paymentDialog, which onBackPressed
        // checks.
        paymentDialog = PaymentDialog(
            this,
            origTxnAmt,
            txnAmt,
            bankType,
            bankName,
            couponInfo,
            object : PaymentCallback() {
                override fun onCancel() {
                    binding.etPayment.setFocusableInTouchMode(true)
                    binding.etPayment.setFocusable(true)
                }

                override fun onConfirmPay(isAutomatic: String?, mobile: String?, honeypot: String?) {
                    showLoading()

                    // Sends the stored order number, coupon info and remark with the two amounts
                    // given to showPaymentDialog, and an empty string in the fifth position.
                    viewModel.mainScanPayment(txnNo, couponInfo, txnAmt, origTxnAmt, "", remark)

                }

            }).apply {
            popupInfo = PopupInfo()

            show()
        }
        // Keeps the amount from being edited while the dialog is up; onCancel, onBackPressed and
        // refused payment responses make it focusable again.
        binding.etPayment.setFocusable(false)
    }

    override fun initView() {
        // Injection must run first, since everything below reads payInfo and the injected bank
        // fields.
        ARouter.getInstance().inject(this)


        setStatusBarColor(this, Color.WHITE)

        binding.apply {
            listener = this@ScanPaymentActivity
            titleBar?.apply {
                setTitle("付款")
            }
            // The link text must appear in tvComment's text, because the clickable span is placed
            // where that text is found.
            addRemarkLink("添加备注")
            // Registers this screen so that the keyboard's finish action reaches onComplete.
            etPayment.setmPayListnenr(this@ScanPaymentActivity)

            // With no payInfo, the views keep their layout defaults and maxTxnAmt stays at
            // 1000000.
            payInfo?.apply {
                this@ScanPaymentActivity.txnNo = payInfo?.txnNo.toString()
                //以下字段不能为空
                payInfo?.isHasCouponInfo!!
                hasTxnAmt = payInfo?.isHasTxnAmt!!
                limitTxnAmtFlag = payInfo?.isLimitTxnAmt!!
                payInfo?.limitTxnAmt!!

                tvShopName.text = "付款给 ${payInfo?.payeeInfoDecryptData?.name}"
                // The sub name is masked before display and left blank when it is empty or absent.
                tvInputAmount.text = if (TextUtils.isEmpty(payInfo?.payeeInfoDecryptData?.subName)) "" else CanvasUtils.maskName(payInfo?.payeeInfoDecryptData?.subName)
                var payInfo = payInfo!!
                // A fixed amount is converted from fen to yuan for the field, which then cannot
                // take focus. Otherwise the field is cleared and the keyboard is opened for
                // typing.
                if (hasTxnAmt == 1) {
                    etPayment.setText(CanvasUtils.fenToYuan(payInfo.txnAmt))
                    llEditAmount.visibility = View.GONE
                    etPayment.setFocusableInTouchMode(false)
                    etPayment.setFocusable(false)
                    llInputAmount.visibility = View.VISIBLE
                } else {
                    etPayment.showKeyboard()
                    etPayment.setText("")
                    llEditAmount.visibility = View.VISIBLE
                    etPayment.setFocusableInTouchMode(true)
                    etPayment.setFocusable(true)
                    llInputAmount.visibility = View.GONE
                }
                // The per-order limit replaces the default, falling back to 1000000 fen when
                // absent (read as 0).
                maxTxnAmt = if (payInfo.limitMaxTxnAmt > 0) payInfo.limitMaxTxnAmt else 1000000
            }
        }

    }



    /**
     * 初始化备注功能
     */
    private fun addRemarkLink(index: String) {
        val textString = binding.tvComment.text.toString()
        // The text is trimmed both here and in the search below, so the span offsets match the
        // builder. For example, "添加备注" found at offset 5 is spanned from 5 to 9.
        val builder: SpannableStringBuilder = SpannableStringBuilder(textString.trim())
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Tapping the link opens the remark dialog through show() below.
                show()
            }

            override fun updateDrawState(textPaint: TextPaint) { // 设置文本的颜色
                textPaint.color = resources.getColor(R.color.colorPrimary)
                textPaint.bgColor = resources.getColor(R.color.white)
            }
        }
        val start = textString.trim().indexOf(index)
        builder.setSpan(clickable, start, start + index.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvComment.text = builder
        binding.tvComment.movementMethod =
            LinkMovementMethod.getInstance()


    }


    //区分继承与非继承自XPopupView
    private fun BasePopupView.showPopup() =
        this.apply {

            // Every branch does the same thing, giving the popup a fresh PopupInfo and showing it,
            // so the result does not depend on the popup's subtype.
            when(this){
                is CenterPopupView -> {
                    popupInfo = PopupInfo()
                    show()
                }
                is BottomPopupView -> {
                    popupInfo = PopupInfo()
                    show()
                }
                is AttachPopupView -> {

                    popupInfo = PopupInfo()
                    show()
                }
                is ImageViewerPopupView -> {
                    popupInfo = PopupInfo()
                    show()
                }
                is PositionPopupView -> {

                    popupInfo = PopupInfo()
                    show()
                }
                else -> {
                    popupInfo = PopupInfo()
                    show()
                }
            }
        }

    private fun show(){
        // Opens a new remark dialog filled with the current remark. Confirming replaces remark,
        // which the next payment confirm sends.
        RemarkDialog(
            this@ScanPaymentActivity,
            remark,
            object : RemarkCallback() {
                override fun onConfirm(comment: String?) {
                    remark = comment!!
                }
            }).showPopup()
    }

    /**
     * 事件监听
     */
    override fun onClick(v: View?) {
        // Only the pay button is handled; it goes through the same checks as the keyboard's finish
        // action.
        when (v?.id) {
            // A fixed amount is paid as it stands.
            R.id.btn_pay -> onComplete()
        }
    }

    override fun onBackPressed() {
        // When the payment dialog is showing, focus on the amount field is restored before the
        // base class handles back.
        paymentDialog?.apply {
            if (isShow()) {
                binding.etPayment.setFocusableInTouchMode(true);
                binding.etPayment.setFocusable(true);
            }
        }
        super.onBackPressed()
    }



    override fun onDestroy() {
        super.onDestroy()
        // The countdown is cancelled here so that it cannot fire after the screen is destroyed.
        countDownTimer?.apply {
            cancel()
            countDownTimer = null;
        }
    }

    /**
     * The confirmation countdown is cancelled whenever the screen leaves the foreground, and goes
     * on when it resumes.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.apply {
            cancel()
            countDownTimer = null;
            // The time left comes from the stored deadline. For example, a countdown started at
            // 1000 ms ends at 13000, and pausing at 5000 leaves 8000.
            confirmLeft = confirmEndsAt - SystemClock.elapsedRealtime()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a countdown that pause stopped before its end goes on, for the time it had left.
        if (confirmLeft > 0) {
            // Resuming at 20000 with 8000 left starts an 8000 ms timer and moves the deadline to
            // 28000.
            countDownTimer = PayCountDownTimer(this@ScanPaymentActivity, confirmLeft.toInt()).start()
            confirmEndsAt = SystemClock.elapsedRealtime() + confirmLeft
            confirmLeft = 0
        }
    }


}
