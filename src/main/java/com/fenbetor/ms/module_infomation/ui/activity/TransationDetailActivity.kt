/*
 * Shows one transaction record that ARouter passes in as the "detail" extra, sent by
 * TransactionRecordActivity's row click. initView injects the record and binds its fields once;
 * nothing is loaded or refreshed later. A null record leaves the layout unbound.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.TransactionRecordBean
import com.fenbetor.ms.module_infomation.databinding.ActivityTransactionDetailBinding
import com.fenbetor.ms.module_infomation.viewmodel.TransactionDetailViewModel
import kotlin.jvm.JvmField

@Route(path = "/module_infomation/TransationDetailActivity")
class TransationDetailActivity : BaseActivity<ActivityTransactionDetailBinding, TransactionDetailViewModel>(),
    View.OnClickListener {

    @Autowired(name = "detail")
    @JvmField
    var detail: TransactionRecordBean? = null

    override fun getLayoutId() = R.layout.activity_transaction_detail

    override fun getVariableId() = 5

    override fun initData() {
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("账单详情")
        detail?.also {
            // Type "01" gets the bus icon and a fixed label. Any other type shows the store icon
            // and the merchant name.
            if (it.type=="01"){
                binding.ivType.setImageResource(R.mipmap.ic_bus_default)
                binding.tvMerName.text = "公交乘车"
            }else {
                binding.ivType.setImageResource(R.mipmap.ic_store)
                binding.tvMerName.text = it.merName
            }
            binding.tvPayTime.text = it.payTime
            // sbBankCardType goes through toString, so a null type reaches getBankIconRes as the
            // text "null".
            binding.ivBankIcon.setImageResource(AppConstants.BankType.getBankIconRes(it.sbBankCardType.toString()))
            binding.tvBankCardName.text = it.sbBankCardName
            // The coupon line is hidden when there is no coupon info or its offset amount is null
            // or empty. Otherwise its description is shown.
            if (it.couponInfoDealAfter ==null ||
                (it.couponInfoDealAfter != null && it.couponInfoDealAfter!!.offstAmt.isNullOrEmpty())) {
                binding.tvCouponDesc.setVisibility(View.INVISIBLE)
                binding.tvCouponTitle.setVisibility(View.INVISIBLE)
            } else {//显示
                binding.tvCouponDesc.setText(it.couponInfoDealAfter?.desc)
            }
            // Only response code "00" counts as success, with a leading minus on the amount. Any
            // other code shows the returned message in red and greys the amount without a minus.
            // It also hides the coupon line, even if the check above showed it.
            if (it.origRespCode == "00") {
                binding.tvStatus.text = "交易成功"
                binding.tvAmount.text = "-${CanvasUtils.fenToYuan(it.txnAmt)}"
                binding.tvAmount.setTextColor(this.resources.getColor(R.color.color_333333))
            } else {
                binding.tvStatus.text = "交易失败：${it.origRespMsg}"
                binding.tvStatus.setTextColor( Color.parseColor("#FF1616"))
                binding.tvAmount.setTextColor(this.resources.getColor(R.color.color_999999))
                binding.tvAmount.text = CanvasUtils.fenToYuan(it.txnAmt)
                binding.tvCouponDesc.setVisibility(View.INVISIBLE)
                binding.tvCouponTitle.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * binding.setClickListener(this) routes clicks here, but none is handled.
     */
    override fun onClick(v: View?) {


    }
}
