/*
 * Binds MenuData items to rv_elder_menu_item rows, showing the name and an icon taken from a
 * drawable resource rather than a loaded URL.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

import java.util.ArrayList

class ElderMenuAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_elder_menu_item, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        holder.setText(R.id.tv_service_name, item.name)
        var imageView = holder.getView<ImageView>(R.id.iv_service_img)
        // pageIconId is used directly as a drawable resource id and set at once, with no
        // placeholder or network load.
        imageView.setImageResource(item.pageIconId)
    }
}
