/*
 * Lists bound devices, one row each, showing the device id and a remove button.
 */
package com.fenbetor.ms.module_user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.BoundDeviceData

/**
 * The trusted devices, each with its remove button (a child click).
 */
class BoundDeviceAdapter : BaseQuickAdapter<BoundDeviceData, BaseViewHolder>(R.layout.rv_item_bound_device) {
    /**
     * Registering the remove button's id makes its taps reach the adapter's item-child click
     * listener.
     */
    init {
        addChildClickViewIds(R.id.item_tv_remove)
    }

    /**
     * Only the device id text is bound per row.
     */
    override fun convert(holder: BaseViewHolder, item: BoundDeviceData) {
        holder.setText(R.id.item_tv_device, item.deviceId)
    }
}
