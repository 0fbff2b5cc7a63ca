/*
 * Binds MenuData items to rows by loading pageIcon into iv_topic and writing the name to
 * tv_menu_name.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

class HotTopicRvAdapter protected constructor() : BaseQuickAdapter<MenuData, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        var imageView = holder.getView<ImageView>(R.id.iv_topic)
        // ic_home_zypxj serves as both placeholder and error image, so a failed load leaves the
        // default picture in place.
        Glide.with(context)
            .load(item.pageIcon)
            .placeholder(R.mipmap.ic_home_zypxj)
            .error(R.mipmap.ic_home_zypxj)
            .into(imageView)
        holder.setText(R.id.tv_menu_name, item.name)

    }
}
