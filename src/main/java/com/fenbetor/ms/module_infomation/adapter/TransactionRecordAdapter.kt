/*
 * Binds transaction records to rows. Bus rides (type "01") get a bus icon and a fixed label, and
 * other records get the store icon and the merchant name. The pay time, the amount in yuan from
 * CanvasUtils.fenToYuan and a status line follow, styled by whether the response code is "00".
 */
package com.fenbetor.ms.module_infomation.adapter

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.TransactionRecordBean

import java.util.ArrayList

class TransactionRecordAdapter(data: ArrayList<TransactionRecordBean>) : //数据源
    BaseQuickAdapter<TransactionRecordBean, BaseViewHolder>(R.layout.rv_transaction_record, data) {
    override fun convert(holder: BaseViewHolder, item: TransactionRecordBean) {
        item.apply {
            if (item.type == "01"){
                holder.setImageResource(R.id.iv_transaction_record,R.mipmap.ic_bus_default)
                holder.setText(R.id.tv_transaction_record_name,"公交乘车")
            }else{
                holder.setImageResource(R.id.iv_transaction_record,R.mipmap.ic_store)
                holder.setText(R.id.tv_transaction_record_name,merName)
            }
            holder.setText(R.id.tv_transaction_record_time,payTime)
            // A code other than "00" shows origRespMsg and prints the amount plainly in grey. "00"
            // hides the status and prefixes the amount with "-" in dark text. Both branches set
            // the same views, so recycled rows don't keep the other state.
            if (origRespCode != "00") {
                holder.setVisible(R.id.tv_transaction_record_status, true)
                holder.setText(R.id.tv_transaction_record_status, origRespMsg)
                holder.setText(R.id.tv_transaction_record_price,CanvasUtils.fenToYuan(txnAmt))
                holder.setTextColor(R.id.tv_transaction_record_price,context.resources.getColor(R.color.color_999999))
            } else {
                holder.setVisible(R.id.tv_transaction_record_status, false)
                holder.setText(R.id.tv_transaction_record_price,"-" + CanvasUtils.fenToYuan(txnAmt))
                holder.setTextColor(R.id.tv_transaction_record_price,context.resources.getColor(R.color.color_323232))
            }

        }
    }
}
