/*
 * Binds MenuData to image tiles whose size comes from the screen width and fills them with
 * pageIcon through Glide, showing the holder image while loading or on error.
 */
package com.fenbetor.ms.module_infomation.adapter

import android.view.ViewGroup
import android.widget.ImageView

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_infomation.R

import com.bumptech.glide.Glide

import java.util.ArrayList

class XyhAdapter(data: ArrayList<MenuData>) : //数据源
    BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_item_xyh, data) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        item.apply {
            val ivService: ImageView = holder.getView(R.id.iv_service)
            // Width is a share of the screen width; height keeps the image ratio
            val layoutParams: ViewGroup.LayoutParams = ivService.getLayoutParams()
            // If getScreenWidth returns 1080, the width is 461 (1080 × 0.427 = 461.16, truncated).
            val width = (CanvasUtils.getScreenWidth(context) * 0.427).toInt()
            layoutParams.width = width
            // Height is 0.687 of the width, so a width of 461 gives 316 (461 × 0.687 = 316.7,
            // truncated).
            val height = (width * 0.687).toInt()
            layoutParams.height = height
            // The params are set back so the view lays out again at the new size. The size is
            // recomputed on every bind, so each recycled tile matches the current screen width.
            ivService.setLayoutParams(layoutParams)
            Glide.with(ivService)
                .load(pageIcon)
                .placeholder(R.mipmap.ic_news_mutily_img_holder)
                .error(R.mipmap.ic_news_mutily_img_holder)
                .into(ivService)
        }
    }
}
