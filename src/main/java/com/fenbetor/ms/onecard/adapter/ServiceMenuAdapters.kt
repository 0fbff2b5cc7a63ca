/*
 * The two panes of the service menu. SerLeftAdapter lists the catalogues and paints the row at
 * selected white and the others light grey. SerRightAdapter shows each catalogue's title above a
 * four-column grid of its services, drawn by HomeMenuAdapter. A tapped service goes to its
 * listener together with the activity. Changing selected does not redraw the left pane by itself;
 * rows repaint only when rebound.
 */
package com.fenbetor.ms.onecard.adapter

import android.app.Activity
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_service.bean.ServerMenuData

/** The left pane of the service menu: one catalogue a row, the one in view marked. */
class SerLeftAdapter(data: MutableList<ServerMenuData?>) :
    BaseQuickAdapter<ServerMenuData?, BaseViewHolder>(R.layout.rv_service_left_item, data) {
    var selected = 0

    var listener: OnItemClickListener? = null
        set(value) {
            field = value
            // The listener is handed on to BaseQuickAdapter's own item-click handling, so setting
            // this property is what makes the rows clickable.
            setOnItemClickListener(value)
        }

    override fun convert(holder: BaseViewHolder, item: ServerMenuData?) {
        holder.setText(R.id.tv_title, item?.title)
        // selected is compared with the adapter position, so it is a row index. 0xFFF2F2F2 is an
        // opaque light grey.
        holder.itemView.setBackgroundColor(if (holder.adapterPosition == selected) Color.WHITE else 0xFFF2F2F2.toInt())
    }
}

/** The right pane of the service menu: each catalogue's title and its services. */
class SerRightAdapter(private val activity: Activity, data: MutableList<ServerMenuData?>) :
    BaseQuickAdapter<ServerMenuData?, BaseViewHolder>(R.layout.rv_service_right_item, data) {

    interface OnMenuClickListener {
        fun onMenuClick(activity: Activity, menu: MenuData)
    }

    var listener: OnMenuClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ServerMenuData?) {
        holder.setText(R.id.tv_title, item?.title)
        val menus = holder.getView<RecyclerView>(R.id.rv_menus)
        // A new inner adapter and layout manager are made on every bind, including when a recycled
        // row is rebound. listener is read on each click, so a later change also applies to grids
        // already bound.
        val adapter = HomeMenuAdapter()
        adapter.setNewInstance(item?.items)
        adapter.setOnItemClickListener { _, _, position -> listener?.onMenuClick(activity, adapter.getItem(position)) }
        menus.layoutManager = GridLayoutManager(activity, 4)
        menus.adapter = adapter
    }
}
