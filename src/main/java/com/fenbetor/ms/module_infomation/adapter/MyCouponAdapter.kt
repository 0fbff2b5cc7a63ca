/*
 * Lists the user's coupons, with the normal layout for type 1 and the overdue layout for types 0
 * and 2 to 6. Each row gets its texts plus a bank and a coupon icon through Glide. Only type 1
 * rows format the end time and wire the use button, whose tap reports the data position to
 * useListener. useText is read at bind time, so it must be set before rows bind; useListener is
 * read only on a tap.
 */
package com.fenbetor.ms.module_infomation.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.CouponDataBean

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.ArrayList

class MyCouponAdapter(data: ArrayList<CouponDataBean>) :
    BaseMultiItemQuickAdapter<CouponDataBean, BaseViewHolder>(data) {
    companion object {
        /**
         * Type 0 maps to the overdue layout below.
         */
        const val DEFAULT_ITEM_TYPE = 0
    }

    init {
        addItemType(1, R.layout.rv_item_my_coupon_normal)
        addItemType(DEFAULT_ITEM_TYPE, R.layout.rv_item_my_coupon_overdue)
        // Used, invalid, expired, frozen and unusable coupons (statuses 2 to 6) show as overdue.
        (2..6).forEach { addItemType(it, R.layout.rv_item_my_coupon_overdue) }
    }

    override fun convert(holder: BaseViewHolder, item: CouponDataBean) {
        item.apply {
            holder.setText(R.id.tv_name, activityName)
            holder.setText(R.id.tv_discounts, activityDescription)
            holder.setText(R.id.tv_bank, bankName)
            holder.setText(R.id.tv_scope, applicationScope)
            val bankIvThumb: ImageView = holder.getView(R.id.iv_bank)
            val ivThumb: ImageView = holder.getView(R.id.iv_thumb)
            Glide.with(context)
                .load(bankIconUrl)
                .placeholder(R.mipmap.ic_bank_default)
                .error(R.mipmap.ic_bank_default)
                .into(bankIvThumb)
            Glide.with(context)
                .load(iconUrl)
                .placeholder(R.mipmap.icon_coupon_default)
                .error(R.mipmap.icon_coupon_default)
                .into(ivThumb)
            // Type 1 parses couponEndTs as "yyyy-MM-dd HH:mm" and shows it as "yyyy.MM.dd HH:mm",
            // so only the date separators change. A value in another pattern makes parse throw
            // during binding. Types 0 and 2 to 6 get no extra binding.
            when {
                item.itemType == 1 -> {
                    var sdfParse = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    var sdfTimeStamp = sdfParse.parse(couponEndTs)
                    var timeStamp = sdfTimeStamp.time
                    var sdfFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
                    var format = sdfFormat.format(timeStamp)
                    holder.setText(R.id.tv_date, format)
                    //去使用
                    var btnToUse = holder.getView(R.id.btn_to_use) as Button
                    btnToUse.text = useText
                    // A new listener is set on every bind, so a recycled button reports the holder
                    // it is now bound to.
                    btnToUse.setOnClickListener(CouponUseClickListener(this@MyCouponAdapter, holder))
                }
                item.itemType == 0 -> {
                }
            }
        }
    }

    /**
     * The text of the use button: the coupon centre's offers are taken (领取) rather than used.
     */
    var useText = "去使用"

    /**
     * Read only when a button is tapped, so it can be set or replaced at any time; while it is
     * null, taps do nothing.
     */
    var useListener: OnCouponUseListener? = null

    inner class CouponUseClickListener(
        var baseQuickAdapter: BaseQuickAdapter<*, *>,
        var helper: BaseViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            useListener?.apply {
                // adapterPosition counts header rows, so subtracting headerLayoutCount gives the
                // index into data: position 3 with one header gives 2. During a layout change
                // adapterPosition can be -1, which yields a negative index.
                onUse(helper.adapterPosition - baseQuickAdapter.headerLayoutCount)
            }
        }
    }

    interface OnCouponUseListener {
        /**
         * Receives the data index of the tapped coupon, with headers already excluded.
         */
        fun onUse(position: Int)
    }

}
