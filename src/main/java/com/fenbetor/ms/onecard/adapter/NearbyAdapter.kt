/*
 * Binds NearByBean places to rv_elder_poi_item rows: a rounded image from iconUrl with a fallback
 * chosen by type, plus name, address, level label and distance. The level label is hidden when
 * level is empty.
 */
package com.fenbetor.ms.onecard.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.onecard.bean.NearByBean

import java.util.ArrayList

/**
 * 最近列表
 */
class NearbyAdapter(data: ArrayList<NearByBean>) : BaseQuickAdapter<NearByBean, BaseViewHolder>(R.layout.rv_elder_poi_item, data) {
    override fun convert(holder: BaseViewHolder, item: NearByBean) {
        val ivPoiImg = holder.getView<ImageView>(R.id.iv_poi_img)
        val type = item.type
        // The fallback starts as ic_default_hospital; type "2" switches it to ic_default_yaodian
        // and "3" to ic_default_jingqu, while "1" and any other value keep the default.
        var id = R.mipmap.ic_default_hospital
        when (type) {
            "1" -> {

            }
            "2" -> {
                id = R.mipmap.ic_default_yaodian
            }
            "3" -> {
                id = R.mipmap.ic_default_jingqu

            }
            else -> {
            }

        }
        Glide.with(ivPoiImg)
            .load(item.iconUrl)
            .apply(RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.dp_8)))))
            .placeholder(id)
            .error(id)
            .into(ivPoiImg)
        holder.setText(R.id.tv_poi_name, item.name)
        holder.setText(R.id.tv_address, item.address)
        holder.setText(R.id.tv_lable, item.level)
        holder.setText(R.id.tv_distance, "距离您：" + item.distance)
        holder.setVisible(R.id.tv_lable, !TextUtils.isEmpty(item.level))
    }
}
