/*
 * Bottom popup that summarises a payment before the user confirms it. The constructor copies the
 * prices, bank details and coupon JSON into fields. onCreate binds them to the layout: it shows a
 * struck-through original price only when that price differs from the price, and shows either the
 * first coupon's description or a grey placeholder. The pay button dismisses the popup and then
 * calls onPay, and the close icon only dismisses. The onDismiss hook forwards to the listener on
 * every dismissal, so a pay tap also reaches onDismiss.
 */
package com.fenbetor.ms.module_infomation.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.Coupon

/**
 * 支付
 */
class PaymentDialog(context: Context,
                    originalPrice:String, // 原价
                    price:String,
                    bankType:String, // 银行缩写
                    bank:String,
                    coupon:String, // 优惠券
                    onPayListener:PaymentListener) : BottomPopupView(context),View.OnClickListener{


    lateinit var tv_original_price: TextView
    lateinit var tv_money: TextView
    lateinit var iv_bank: ImageView
    lateinit var tv_bank: TextView
    lateinit var tv_choose_coupon: TextView

    var originalPrice =""
    var price =""
    var bankType = ""
    var bank = ""
    var coupon = ""

    var onPayListener : PaymentListener? = null


    init {
        this.originalPrice = originalPrice
        this.price = price
        this.bankType = bankType
        this.bank = bank
        this.coupon = coupon
        this.onPayListener = onPayListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_payment
    }

    override fun onCreate() {

        tv_original_price = findViewById(R.id.tv_original_price)!!
        tv_money = findViewById(R.id.tv_money)!!
        iv_bank = findViewById(R.id.iv_bank)!!
        tv_bank = findViewById(R.id.tv_bank)!!
        tv_choose_coupon = findViewById(R.id.tv_choose_coupon)!!

        // 横线
        tv_original_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        tv_money.text = CanvasUtils.fenTextToYuan(price)
        iv_bank.setImageResource(AppConstants.BankType.getBankIcon(bankType))
        tv_bank.text = bank

        // The prices are compared as text, not as numbers. An original of "1000" with a price of
        // "800" shows ￥ plus the converted original. "1000" with "1000", or an empty original,
        // hides the view. "1000" against "1000.0" still counts as different.
        if(!TextUtils.isEmpty(originalPrice) && originalPrice != price) {
            tv_original_price.text = "￥"+CanvasUtils.fenTextToYuan(originalPrice)
        } else {
            tv_original_price.visibility = View.GONE
        }


        // coupon must be a JSON array of Coupon objects, and Gson throws on malformed text. Only
        // the first element's desc is displayed.
        if(!TextUtils.isEmpty(coupon)){
            val listType = object : TypeToken<ArrayList<Coupon>>(){}.type
            val list : ArrayList<Coupon> = Gson().fromJson(coupon, listType)
            if(list.size > 0) {
                val coupon = list.get(0)
                tv_choose_coupon.text = coupon.desc
            } else {
                // An empty array gets the same grey placeholder as an empty coupon string.
                tv_choose_coupon.text = "暂无可用优惠券"
                tv_choose_coupon.setTextColor(getContext().getResources().getColor(R.color.color_999999))
            }
        } else {
            tv_choose_coupon.text = "暂无可用优惠券"
            tv_choose_coupon.setTextColor(getContext().getResources().getColor(R.color.color_999999))
        }

        tv_choose_coupon.setOnClickListener(this)
        findViewById<TextView>(R.id.btn_pay)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when(v?.id) {

            R.id.iv_close -> {
                dismiss()
            }

            R.id.btn_pay -> {
                dismiss()
                if (onPayListener != null) {
                    onPayListener!!.onPay()
                }
            }
        }
    }


    /**
     * XPopup hook that runs after the popup is dismissed, whichever button closed it.
     */
    override fun onDismiss() {
        if (onPayListener != null){
            onPayListener!!.onDismiss()
        }
    }


    interface PaymentListener {
        fun onPay()
        fun onDismiss()
    }
}
