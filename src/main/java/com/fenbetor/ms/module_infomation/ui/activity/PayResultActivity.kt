/*
 * Shows the outcome of a payment from a JSON string that arrives through ARouter under the key
 * "result". initView injects that extra, parses it with Gson into a QueryPayResultBean, and
 * switches the page between the success and failure layouts according to origRespCode. On success
 * it fills in the amount, an optional coupon line, the merchant and the bank card. Otherwise it
 * shows a failure message. Both the back key and the tv_back_home view close the page.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.databinding.ActivityPayResultBinding
import com.fenbetor.ms.module_infomation.viewmodel.PayResultViewModel

/**
 * 描述：付款结果
 *
 */
@Route(path = "/module_infomation/PayResultActivity")
class PayResultActivity : BaseActivity<ActivityPayResultBinding, PayResultViewModel>(), View.OnClickListener {

    /**
     * Holds the parsed result. It stays null when `result` is empty, and then initView takes the
     * failure branch, because a null origRespCode never equals "00".
     */
    private var payResult: QueryPayResultBean? = null

    /**
     * ARouter.inject fills this from the "result" string extra. PaymentActivity puts the Gson JSON
     * of a whole QueryPayResultBean here.
     */
    @Autowired(name = "result")
    @JvmField
    var result: String = ""

    override fun getLayoutId(): Int = R.layout.activity_pay_result

    override fun initView() {
        // Injection must run before `result` is read; without it `result` stays empty and the
        // failure page shows.
        ARouter.getInstance().inject(this)
        this.setStatusBarColor(this, Color.WHITE)
        binding.lifecycleOwner = this
        binding.setClickListener(this)
        // An empty `result` (the result could not be had) shows the failure page.
        run {
            payResult = if (TextUtils.isEmpty(result)) null else Gson().fromJson<QueryPayResultBean>(result, QueryPayResultBean::class.java)
            try {
                // Only origRespCode "00" selects the success page. A null payResult, a null code
                // or any other code all fall to the else branch.
                if (payResult?.origRespCode == "00") {
                    titleBar?.setTitle("交易成功")
                    binding.ivPayStatus.setImageResource(R.mipmap.icon_pay_success)
                    binding.successLayout.visibility = View.VISIBLE
                    binding.failLayout.visibility = View.GONE

                    // The amount text comes from txnAmt through CanvasUtils.fenTextToYuan.
                    binding.tvAmount.text = CanvasUtils.fenTextToYuan(payResult?.txnAmt)
                    // 有抵扣金额时显示优惠信息
                    if (!TextUtils.isEmpty(payResult?.offstAmt)) {
                        binding.tvCouponDesc.text = payResult?.couponInfoDealAfter?.desc
                        binding.tvCouponDesc.visibility = View.VISIBLE
                        binding.couponTitle.visibility = View.VISIBLE
                        binding.couponDivider.visibility = View.VISIBLE
                    } else {
                        // The coupon title, description and divider always share one visibility.
                        // When offstAmt is empty, all three are hidden and the description is
                        // reset to "-￥0".
                        binding.tvCouponDesc.text = "-￥0"
                        binding.tvCouponDesc.visibility = View.GONE
                        binding.couponTitle.visibility = View.GONE
                        binding.couponDivider.visibility = View.GONE
                    }
                    binding.tvMerName.text = payResult?.merName
                    binding.tvBankCardName.text = payResult?.sbBankCardName
                    // The bank icon resource is chosen from sbBankCardType by
                    // AppConstants.BankType.getBankIconRes.
                    binding.ivBankIcon.setImageResource(AppConstants.BankType.getBankIconRes(payResult!!.sbBankCardType))
                } else {
                    titleBar?.setTitle("交易失败")
                    binding.ivPayStatus.setImageResource(R.mipmap.icon_pay_fail)
                    binding.successLayout.visibility = View.GONE
                    binding.failLayout.visibility = View.VISIBLE

                    // The failure message comes straight from origRespMsg.
                    binding.tvFailMsg.text = payResult?.origRespMsg ?: "未查询到交易结果"
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initData() {
    }

    override fun getVariableId(): Int = 5

    /**
     * Back closes this page. It does not return to PaymentActivity, which finishes itself right
     * after navigating here.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * Only tv_back_home is handled, and it closes the page the same way the back key does.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back_home -> {
                finish()
                super.onBackPressed()
            }
        }
    }
}
