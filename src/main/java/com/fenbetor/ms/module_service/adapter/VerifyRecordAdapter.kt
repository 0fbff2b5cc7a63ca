/*
 * Uses the same rv_use_record layout and paging as UseRecordAdapter, but the third line differs.
 * It shows the aac003 value passed through CanvasUtils.maskName, falling back to sceneService when
 * aac003 is absent. The count, its label and the icon behave exactly as in the usage list.
 */
package com.fenbetor.ms.module_service.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.PurMouTalentActivityRecord
import com.fenbetor.ms.module_service.R

import java.util.ArrayList

class VerifyRecordAdapter(data: ArrayList<PurMouTalentActivityRecord>) :
    BaseQuickAdapter<PurMouTalentActivityRecord, BaseViewHolder>(R.layout.rv_use_record, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PurMouTalentActivityRecord) {
        holder.setText(R.id.tv_record_time, "使用记录：" + item.createTime)
        holder.setText(R.id.tv_record_title, item.content)
        // aac003 counts as absent when null, empty or the literal text "null". That covers a null
        // that came through as a string, so "null" is never handed to maskName.
        if (!TextUtils.isEmpty(item.aac003)&&item.aac003!="null"){
            holder.setText(R.id.tv_record_type,CanvasUtils.maskName(item.aac003))
        }else{
            holder.setText(R.id.tv_record_type,item.sceneService)
        }
        holder.setText(R.id.tv_num, item.count)

        // Visibility follows total rather than the shown count: total "0", "" or null hides the
        // number and its label, which keep their space.
        val show = !TextUtils.isEmpty(item.total) && item.total != "0"

        holder.setVisible(R.id.tv_num, show)
        holder.setVisible(R.id.tv_text, show)

        Glide.with(context).load(item.sceneIcon)
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_bus))
    }

}
