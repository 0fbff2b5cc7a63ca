/*
 * Binds each MenuData to a hot financial-service tile: the name goes into a text view, and Glide
 * loads pageIcon into the image, with the news holder image shown while loading and on failure.
 */
package com.fenbetor.ms.module_infomation.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_infomation.R

import com.bumptech.glide.Glide

import java.util.ArrayList

class FinancialAdapter(data: ArrayList<MenuData>) : //数据源
    BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_financial_hot, data)  {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        item.apply {
            holder.setText(R.id.tv_service_name,name)
            val ivService: ImageView = holder.getView(R.id.iv_service)
            // Glide.with on the view ties the request to that view's host lifecycle.
            Glide.with(ivService)
                .load(pageIcon)
                .placeholder(com.fenbetor.ms.module_infomation.R.mipmap.ic_news_mutily_img_holder)
                .error(com.fenbetor.ms.module_infomation.R.mipmap.ic_news_mutily_img_holder)
                .into(ivService)
        }
    }

}
