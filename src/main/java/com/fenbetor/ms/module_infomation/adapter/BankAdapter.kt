/*
 * Binds each MenuData to a bank row: the name and description go into two text views, and Glide
 * loads pageIcon into the icon.
 */
package com.fenbetor.ms.module_infomation.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_infomation.R

import com.bumptech.glide.Glide

import java.util.ArrayList

class BankAdapter(data: ArrayList<MenuData>) : //数据源
    BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_item_bank, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        item.apply {
            holder.setText(R.id.tv_bank,name)
            holder.setText(R.id.tv_desc,description)
            val ivIcon: ImageView = holder.getView(R.id.iv_bank)
            // The bank icon is used both while loading and when the load fails, so a row shows
            // that default rather than a blank icon.
            Glide.with(ivIcon)
                .load(pageIcon)
                .placeholder(R.mipmap.icon_china_bank)
                .error(R.mipmap.icon_china_bank)
                .into(ivIcon)
        }
    }
}
