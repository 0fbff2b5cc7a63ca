/*
 * Binds MenuData items to rv_elder_service_item rows, setting the service name and loading
 * pageIcon into the image view with Glide.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

import java.util.ArrayList

class ElderServiceAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_elder_service_item, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        holder.setText(R.id.tv_service_name, item.name)
        var imageView = holder.getView<ImageView>(R.id.iv_service_img)
        // Loading into the same ImageView replaces any request left from a recycled row;
        // ic_elder_service_holder shows while loading and after a failed load.
        Glide.with(imageView)
            .load(item.pageIcon)
            .placeholder(R.mipmap.ic_elder_service_holder)
            .error(R.mipmap.ic_elder_service_holder)
            .into(imageView)
    }
}
