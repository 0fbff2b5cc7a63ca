/*
 * Runs a QR payment. It shows the payee and amount from the injected payInfo, and sends the charge
 * when ll_pay_next is clicked. The payTransactionLiveData observer then either starts a 12-second
 * PaymentCountDownTimer for qrNo or, when the server asks for the pay password, opens
 * PayPasswordDialog through onComplete. queryPayResultLiveData delivers the result. A finished,
 * successful result is serialised to JSON and handed to PayResultActivity, and then this page
 * finishes. Only one timer is held at a time, in countDownTimer, and it is cancelled on success,
 * on pause, on destroy and before a new one starts.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.core.PopupInfo
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.network.BaseResp
import com.ylz.safemodule.widget.keyboard.SecurityEditText
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.databinding.ActivityPaymentBinding
import com.fenbetor.ms.module_infomation.ui.dialog.PayPasswordDialog
import com.fenbetor.ms.module_infomation.viewmodel.PaymentViewModel

@Route(path = "/module_infomation/PaymentActivity")
class PaymentActivity : BaseActivity<ActivityPaymentBinding, PaymentViewModel>(), View.OnClickListener, SecurityEditText.PayListener {

    /**
     * Holds the one running confirmation timer. cancelCountDown clears it, so no two timers run at
     * once and none outlives the page.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from payInfo.qrNo in initView, and empty when either is null. It is used both for the
     * charge request and for the timer.
     */
    private var qrNo = ""

    /**
     * ARouter.inject fills this from the "payInfo" extra. When it is null, the payee, bank and
     * amount views keep their layout text.
     */
    @Autowired(name = "payInfo")
    @JvmField
    var payInfo: QueryPayResultBean? = null

    @Autowired(name = "bankType")
    @JvmField
    var bankType: String = ""

    @Autowired(name = "bankName")
    @JvmField
    var bankName: String = ""

    override fun getLayoutId(): Int = R.layout.activity_payment

    override fun initView() {
        ARouter.getInstance().inject(this)
        this.setStatusBarColor(this, Color.WHITE)
        binding.lifecycleOwner = this
        binding.setClickListener(this)
        titleBar?.setTitle("付款")
        if (payInfo != null) {
            qrNo = payInfo?.qrNo ?: ""
            binding.tvPayTo.setText("付款给 " + payInfo?.merName)
            // This local shadows the injected bankName field. The text shown comes from
            // payInfo.subName, masked by CanvasUtils.maskName, or "" when subName is empty.
            var bankName = ""
            if (!TextUtils.isEmpty(payInfo?.subName)) {
                bankName = CanvasUtils.maskName(payInfo?.subName)
            }
            binding.tvBankName.text = bankName
            binding.tvAmount.text = CanvasUtils.fenTextToYuan(payInfo?.txnAmt)
        }
    }

    override fun initData() {
        viewModel.payTransactionLiveData.observe(this, object : IStateObserver<PayTransactionBean>(null) {
            override fun onChanged(t: BaseResp<PayTransactionBean>) {
                super.onChanged(t)
                dismissLoadingDialog()
                // Code 0 means the request itself succeeded. The fields of t.data then decide what
                // happens next.
                if (t.code == 0) {
                    // Waiting for confirmation needs both conditions. For example, respCode "00"
                    // with verifyUserPayPwd "0" goes to the else branch, which toasts the message
                    // and then opens the password popup.
                    if (t.data?.respCode == "00" && t.data?.verifyUserPayPwd == "1") {
                        showLoadingWithMessage("支付确认中...")
                        // Any earlier timer is cancelled first, so a repeated success response
                        // cannot leave two timers running.
                        cancelCountDown()
                        // 开始 12 秒倒计时
                        countDownTimer = PaymentCountDownTimer(this@PaymentActivity, qrNo, 12 * 1000).start()
                    } else {
                        CanvasUtils.showToast(t.msg)
                        // The charge waits for the pay password: the password popup asks for it.
                        if (t.data?.verifyUserPayPwd == "0") onComplete()
                    }
                } else {
                    // For a non-zero code, only the server message is toasted. The loading dialog
                    // was already dismissed above.
                    CanvasUtils.showToast(t.msg)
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
        viewModel.queryPayResultLiveData.observe(this, object : IStateObserver<QueryPayResultBean>(null) {
            override fun onDataChange(t: QueryPayResultBean?) {
                val payResult = t
                val dealStatus = payResult?.dealStatus
                // Only dealStatus 1 together with origRespCode "00" leaves this page. Any other
                // status or code leaves the page and the timer as they are.
                if (dealStatus == 1) {
                    if (payResult?.origRespCode == "00") {
                        cancelCountDown()
                        // The whole bean goes to PayResultActivity as JSON under "result", where
                        // Gson parses it back.
                        val result = Gson().toJson(payResult)
                        ARouter.getInstance().build("/module_infomation/PayResultActivity")
                            .withString("result", result).navigation()
                        // This page finishes after navigating, so going back from the result page
                        // does not return here.
                        finish()
                    }
                }
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

            // Errors from the result query are ignored. The running timer, if any, is left as it
            // is.
            override fun onError(e: Throwable?) {
            }
        })
    }

    override fun getVariableId(): Int = 5

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_pay_next -> {
                // The loading dialog is dismissed by the payTransactionLiveData observer, on a
                // response or on an error.
                showLoadingWithMessage("订单校验中...")
                // Sends qrNo and the amount together with Build.MODEL and DEV_IP. The `!!` throws
                // if payInfo or its txnAmt is null.
                viewModel.payTransaction(qrNo, payInfo?.txnAmt!!, null, Build.MODEL, DEV_IP)
            }
        }
    }

    /**
     * Called through SecurityEditText.PayListener and also directly from the charge observer. It
     * opens the password popup with a PaymentPasswordListener bound to this activity.
     */
    override fun onComplete() {
        val txnAmt = payInfo?.txnAmt
        val pay = PayPasswordDialog(this, PaymentPasswordListener(this))
        pay.popupInfo = PopupInfo()
        pay.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the wait for confirmation, and nothing restarts the timer on resume.
        cancelCountDown()
    }

    private fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun isSecureScreen(): Boolean {
        return true
    }
}
