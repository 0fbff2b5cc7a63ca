/*
 * Binds plain strings to rv_search_local_item rows, sizing the text at 18sp when Hawk holds
 * IS_ELDER as true and at 14sp otherwise, including when the key is absent.
 */
package com.fenbetor.ms.onecard.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R

import java.util.ArrayList

class SearchLocalAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.rv_search_local_item, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val tvText = holder.getView<TextView>(R.id.tv_text)
        tvText.text = item
        if (Hawk.get("IS_ELDER", false)) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

        } else {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
    }
}
