/*
 * Binds MenuData cells with an icon, a name and an optional edit badge whose image depends on
 * editType. The owner sets editable and editType before the rows bind; ServiceAdapter always uses
 * ADD. DraggableModule adds the library's drag support.
 */
package com.fenbetor.ms.module_service.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_service.R

import java.util.ArrayList

class ServiceSubAdapter(data: ArrayList<MenuData>) : BaseQuickAdapter<MenuData, BaseViewHolder>(
    R.layout.rv_service_sub_item, data
), DraggableModule {

    var editable: Boolean = false

    /**
     * editType holds one of the EditType constants. The annotation only marks the field and does
     * not restrict the values it can hold.
     */
    @EditType
    var editType: Int = EditType.NONE

    @Retention(AnnotationRetention.RUNTIME)
    annotation class EditType {
        companion object {
            const val NONE = 0
            const val ADD = 1
            const val DEL = 2
        }
    }

    override fun convert(holder: BaseViewHolder, item: MenuData) {
        // A nonzero pageIconId is a local drawable and takes priority. The remote pageIcon is
        // loaded through Glide only when the id is 0.
        if (item.pageIconId != 0) {
            holder.setImageResource(R.id.iv_menu, item.pageIconId);
        } else {
            Glide.with(context).load(item.pageIcon)
                .placeholder(R.mipmap.ic_service_hloder)
                .error(R.mipmap.ic_service_hloder)
                .into(holder.getView<ImageView>(R.id.iv_menu))
        }
        val ivEdit = holder.getView<ImageView>(R.id.iv_edit)
        ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
        // In ADD mode an item whose isAdd is true gets resource 0, which clears the badge image
        // while the view stays visible if editable. DEL shows the delete badge on every item. NONE
        // or any other value clears the image.
        val resources = when (editType) {
            EditType.ADD -> {
                if (!item.isAdd) R.mipmap.ic_service_add else 0
            }
            EditType.DEL -> R.mipmap.ic_service_del
            else -> {
                0
            }
        }
        ivEdit.setImageResource(resources)
        holder.setText(R.id.tv_service_name, item.name)
    }
}
