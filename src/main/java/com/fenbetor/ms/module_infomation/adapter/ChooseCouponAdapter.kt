/*
 * Shows the coupons to choose from in three layouts picked by item type, and marks each row
 * selected or unselected from isChoose.
 */
package com.fenbetor.ms.module_infomation.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.ChooseCouponDataBean

import java.util.ArrayList

class ChooseCouponAdapter(data: ArrayList<ChooseCouponDataBean>) :
    BaseMultiItemQuickAdapter<ChooseCouponDataBean, BaseViewHolder>(data) {
    /**
     * Type -1 shows the empty layout, 1 a normal coupon and 0 an expired one. Every layout needs
     * an ImageView with id iv_choose, because convert fetches and casts it for every row, the
     * empty row included.
     */
    init {
        addItemType(-1, R.layout.rv_item_choose_coupon_empty)
        addItemType(1, R.layout.rv_item_choose_coupon_normal)
        addItemType(0, R.layout.rv_item_choose_coupon_overdue)
    }

    override fun convert(holder: BaseViewHolder, item: ChooseCouponDataBean) {
        item.apply {
            val ivChoose = holder.getView(R.id.iv_choose) as ImageView
            if (item.isChoose) {
                ivChoose.setBackgroundResource(R.mipmap.icon_coupon_select)
            } else {
                ivChoose.setBackgroundResource(R.mipmap.icon_coupon_unselect)
            }
        }
    }
}
