/*
 * Shows each RightsData as a menu cell. The cell has an icon loaded by Glide from the icon field
 * and uses applicationScenario as the cell's name.
 */
package com.fenbetor.ms.module_service.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.module_service.R

import java.util.ArrayList

class RightsAdapter(data: ArrayList<RightsData>) :
    BaseQuickAdapter<RightsData, BaseViewHolder>(R.layout.rv_item_rights, data) {

    override fun convert(holder: BaseViewHolder, item: RightsData) {
        // The same service placeholder covers both the pending load and a failed or missing one,
        // so the icon slot shows that image until a real icon arrives.
        Glide.with(context).load(item.icon)
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_menu))
        holder.setText(R.id.tv_service_name, item.applicationScenario)
    }

}
