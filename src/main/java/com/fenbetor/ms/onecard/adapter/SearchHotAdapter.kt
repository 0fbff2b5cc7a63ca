/*
 * Binds LocalData hot-search entries, setting the text size from a stored IS_ELDER flag, an
 * optional tag icon, and a divider hidden on alternate rows.
 */
package com.fenbetor.ms.onecard.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.LocalData

import java.util.ArrayList

class SearchHotAdapter(data: ArrayList<LocalData>) : BaseQuickAdapter<LocalData, BaseViewHolder>(R.layout.rv_search_hot_item, data) {
    override fun convert(holder: BaseViewHolder, item: LocalData) {
        val tvText = holder.getView<TextView>(R.id.tv_text)
        tvText.text = item.text
        // The Hawk flag is read on every bind with false as the default, so 18sp applies only when
        // IS_ELDER is stored as true; otherwise 14sp.
        if (Hawk.get("IS_ELDER", false)) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

        } else {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        // view_line is gone at even positions 0, 2, 4 and shown at odd ones.
        holder.setGone(R.id.view_line, holder.adapterPosition % 2 == 0)
        // A tag of 0 hides the icon; any other value is taken as a drawable resource id.
        if (item.tag != 0) {
            ivTag.setImageResource(item.tag)
            ivTag.visibility = View.VISIBLE
        } else {
            ivTag.visibility = View.GONE

        }
    }
}
