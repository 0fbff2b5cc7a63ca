/*
 * Binds MenuData search results to rv_search_reslut_item rows, with an icon loaded from pageIcon
 * and the name in tv_menu_name.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

import java.util.ArrayList

class SearchResultAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_search_reslut_item, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        // Glide follows the adapter context's lifecycle, and ic_service_hloder acts as both
        // placeholder and error image.
        Glide.with(context)
            .load(item.pageIcon)
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_menu))
        holder.setText(R.id.tv_menu_name, item.name)
    }
}
