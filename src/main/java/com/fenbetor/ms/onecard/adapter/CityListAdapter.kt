/*
 * Binds each LocalData item to an rv_city_itme row by writing its text into tv_city_name, while
 * BaseQuickAdapter inflates and recycles the rows.
 */
package com.fenbetor.ms.onecard.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.LocalData

import java.util.ArrayList

/**
 * 城市列表适配
 */
class CityListAdapter(data: ArrayList<LocalData>) : BaseQuickAdapter<LocalData, BaseViewHolder>(R.layout.rv_city_itme, data) {
    override fun convert(holder: BaseViewHolder, item: LocalData) {
        holder.setText(R.id.tv_city_name, item.text)
    }
}
