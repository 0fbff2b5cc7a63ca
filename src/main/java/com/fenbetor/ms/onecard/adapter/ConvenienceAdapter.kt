/*
 * Shows CategoryBean items as thumbnails: each row loads the item's iconUrl with Glide into
 * iv_thumb, cropped and rounded, with one shared fallback image.
 */
package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.bean.CategoryBean

import java.util.ArrayList

class ConvenienceAdapter(data: ArrayList<CategoryBean>) : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.rv_convenience_item, data) {
    override fun convert(holder: BaseViewHolder, item: CategoryBean) {
        val ivThumb = holder.getView<ImageView>(R.id.iv_thumb)
        // MultiTransformation applies CenterCrop first, so the corners are rounded on the cropped
        // bitmap; RoundedCorners takes 8 as pixels, not dp, and the same drawable covers both
        // loading and failure.
        Glide.with(ivThumb)
            .load(item.iconUrl)
            .apply(RequestOptions()
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(8))))
            .placeholder(R.mipmap.ic_elder_service_holder)
            .error(R.mipmap.ic_elder_service_holder)
            .into(ivThumb)
    }
}
