/*
 * Shows news items in one of four layouts chosen by item type 0 to 3, fills each with its title
 * and view count, and supports paged loading through LoadMoreModule.
 */
package com.fenbetor.ms.module_infomation.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.NewsDataBean

import java.util.ArrayList

class NewsItemAdapter(data: ArrayList<NewsDataBean>) :
    BaseMultiItemQuickAdapter<NewsDataBean, BaseViewHolder>(data), LoadMoreModule {
    /**
     * All four layouts need tv_news_title and tv_eval, because convert sets both for every type.
     */
    init {
        addItemType(0, R.layout.rv_news_type_1)
        addItemType(1, R.layout.rv_news_type_2)
        addItemType(2, R.layout.rv_news_type_3)
        addItemType(3, R.layout.rv_news_type_4)
    }

    override fun convert(holder: BaseViewHolder, item: NewsDataBean) {
        item.apply {
            holder.setText(R.id.tv_news_title,title)
            holder.setText(R.id.tv_eval,views.toString())
        }

    }
}
