/*
 * Renders each RightsInfo coupon row with a Glide-loaded activityIcon, content as the title, and a
 * subtitle parsed from HTML markup in countTxt. Whether the subtitle shows depends on the total
 * field.
 */
package com.fenbetor.ms.module_service.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.RightsInfo

import java.util.ArrayList

class RightsCouponAdapter(data: ArrayList<RightsInfo>) : BaseQuickAdapter<RightsInfo, BaseViewHolder>(
    R.layout.rv_item_rights_coupon, data
) {
    override fun convert(holder: BaseViewHolder, item: RightsInfo) {
        Glide.with(context).load(item.activityIcon
        )
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_thumb))
        holder.setText(R.id.tv_rights_title, item.content)
        val tvSub = holder.getView<TextView>(R.id.tv_rights_sub)
        // countTxt is parsed as HTML so inline tags render as styled text, and it is set even when
        // the line is about to be hidden.
        tvSub.text = Html.fromHtml(item.countTxt)
        // A total of 0 hides the subtitle with GONE, freeing its space. Any other value, negatives
        // included, shows it. Both branches assign visibility because a recycled holder keeps the
        // previous row's state.
        if (item.total == 0) {
            tvSub.visibility = View.GONE
        } else {
            tvSub.visibility = View.VISIBLE

        }
    }
}
