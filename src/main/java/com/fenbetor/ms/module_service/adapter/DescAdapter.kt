/*
 * Binds a list of plain strings into item_rv_desc rows, putting each string in tv_scene_desc;
 * RightsSceneAdapter nests it to show a card's description lines.
 */
package com.fenbetor.ms.module_service.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_service.R

import java.util.ArrayList

class DescAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_desc, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_scene_desc, item)
    }
}
