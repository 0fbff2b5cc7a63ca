/*
 * Binds bus-ride transaction records to the rows of a paged list, showing the ride time, the
 * merchant name and the amount converted by CanvasUtils.fenToYuan. Records that did not succeed
 * are greyed out and show their message. LoadMoreModule lets the list ask for further pages.
 */
package com.fenbetor.ms.module_infomation.adapter

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.TransactionRecordBean

import java.util.ArrayList

class BusRecordAdapter(data: ArrayList<TransactionRecordBean>) : //数据源
    BaseQuickAdapter<TransactionRecordBean, BaseViewHolder>(R.layout.rv_take_bus_record, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TransactionRecordBean) {
        item.apply {
            holder.setText(R.id.tv_take_bus_record_time,"乘车时间：" + payTime)
            holder.setText(R.id.tv_take_bus_record_title,merName)
            // Any response code other than "00" shows origRespMsg in the status view and turns the
            // price and symbol grey. Otherwise the status is hidden and the dark colour is set
            // again. Both branches set the same views, so a recycled row never keeps the other
            // state.
            if (origRespCode != "00") {
                holder.setVisible(R.id.tv_take_bus_record_status, true)
                holder.setText(R.id.tv_take_bus_record_status, origRespMsg)
                holder.setTextColor(R.id.tv_take_bus_record_price,context.resources.getColor(R.color.color_999999))
                holder.setTextColor(R.id.tv_symbol,context.resources.getColor(R.color.color_999999))

            } else {
                holder.setVisible(R.id.tv_take_bus_record_status, false)
                holder.setTextColor(R.id.tv_take_bus_record_price,context.resources.getColor(R.color.color_323232))
                holder.setTextColor(R.id.tv_symbol,context.resources.getColor(R.color.color_323232))
            }
            holder.setText(R.id.tv_take_bus_record_price,CanvasUtils.fenToYuan(txnAmt))
            holder.setText(R.id.tv_take_bus_record_title,merName)

        }
    }
}
