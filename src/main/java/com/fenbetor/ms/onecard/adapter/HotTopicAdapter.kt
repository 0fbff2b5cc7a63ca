/*
 * Binds MenuData items to rv_hot_topic_item rows: an image from pageIcon, the description as
 * subtitle, and the name as title, shortened when long.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

import java.util.ArrayList

class HotTopicAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_hot_topic_item, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        var imageView = holder.getView<ImageView>(R.id.iv_thumb)
        Glide.with(context)
            .load(item.pageIcon)
            .placeholder(R.mipmap.ic_home_zypxj)
            .error(R.mipmap.ic_home_zypxj)
            .into(imageView)
        holder.setText(R.id.tv_sub_title, item.description)
        // Names over 6 characters are cut to their first 6 plus "...", so a 9-character name shows
        // as 6 characters and an ellipsis; names of 6 or fewer show unchanged.
        var title = item.name
        if (item.name.length > 6) {
            title = item.name.substring(0, 6) + "..."
        }
        holder.getView<TextView>(R.id.tv_title).text = title

    }
}
