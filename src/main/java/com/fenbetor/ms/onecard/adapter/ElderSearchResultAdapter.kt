/*
 * Binds MenuData search results to rv_elder_search_reslut_item rows, loading pageIcon into iv_menu
 * with Glide and writing the name to tv_menu_name.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

import java.util.ArrayList

class ElderSearchResultAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_elder_search_reslut_item, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        // The request is bound to the adapter's context rather than the view, and
        // ic_service_hloder shows both while loading and on error.
        Glide.with(context)
            .load(item.pageIcon)
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_menu))
        holder.setText(R.id.tv_menu_name, item.name)
    }
}
