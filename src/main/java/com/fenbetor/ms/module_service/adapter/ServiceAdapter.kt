/*
 * Lists ServerMenuData groups, each a titled section holding a four-column grid of its items
 * through a nested ServiceSubAdapter. Taps inside a grid reach the caller's OnSubItemClickListener
 * as a pair: the outer row position and the inner item position.
 */
package com.fenbetor.ms.module_service.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.ServerMenuData

import java.util.ArrayList

class ServiceAdapter(
    data: ArrayList<ServerMenuData>?,
    private val onSubItemClickListener: OnSubItemClickListener
) :
    BaseQuickAdapter<ServerMenuData, BaseViewHolder>(R.layout.rv_service_item, data) {

    /**
     * editMode is copied into each sub-adapter only at bind time, so a change shows only after the
     * rows are bound again.
     */
    public var editMode: Boolean = false

    interface OnSubItemClickListener {
        fun onSubItemClick(position: Int, subPosition: Int)
    }

    override fun convert(holder: BaseViewHolder, item: ServerMenuData) {
        holder.setText(R.id.tv_service_name, item.title)
        val subAdapter = ServiceSubAdapter(item.items)
        val rv = holder.getView<RecyclerView>(R.id.rv_service_list)
        rv.layoutManager = GridLayoutManager(context, 4)
        subAdapter.editable = editMode
        subAdapter.editType = ServiceSubAdapter.EditType.ADD
        rv.adapter = subAdapter

        // holder.layoutPosition is read when the tap happens, not at bind time, so the reported
        // row index stays current even if rows moved after binding.
        subAdapter.setOnItemClickListener { adapter, view, position ->
            onSubItemClickListener.onSubItemClick(holder.layoutPosition, position)
        }
    }
}
