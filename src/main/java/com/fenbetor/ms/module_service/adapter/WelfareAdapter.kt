/*
 * Lists ActivityInfo entries as checkable rows. Each row shows a selected or unselected check
 * image from isChoose, the content and the count. ll_text is registered for child clicks, so the
 * owner's child click listener receives taps on it.
 */
package com.fenbetor.ms.module_service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.ActivityInfo

import java.util.ArrayList

class WelfareAdapter(data: ArrayList<ActivityInfo>) :
    BaseQuickAdapter<ActivityInfo, BaseViewHolder>(R.layout.rv_item_welfare, data) {

    init {
        addChildClickViewIds(R.id.ll_text)
    }

    override fun convert(holder: BaseViewHolder, item: ActivityInfo) {
        val ivCheck = holder.getView<ImageView>(R.id.image)
        if (item.isChoose) {
            ivCheck.setImageResource(R.mipmap.ic_procotol_select)
        } else {
            ivCheck.setImageResource(R.mipmap.ic_protocol_unselect)
        }
        holder.setText(R.id.tv_title, item.content)
        holder.setText(R.id.tv_number, item.count.toString())
        // The count block is hidden with GONE only when total is exactly 0. The check uses total,
        // not the count shown inside the block.
        holder.getView<LinearLayout>(R.id.ll_text).visibility =
            if (item.total != 0) View.VISIBLE else View.GONE
    }
}
