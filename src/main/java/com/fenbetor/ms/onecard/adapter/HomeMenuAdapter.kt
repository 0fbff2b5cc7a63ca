package com.fenbetor.ms.onecard.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData

/** A grid of services (the home page's hot services, the service menu's sections): a service's picture from its pageIcon, "更多服务" from its own. */
class HomeMenuAdapter : BaseQuickAdapter<MenuData, BaseViewHolder>(R.layout.rv_elder_menu_item) {
    override fun convert(holder: BaseViewHolder, item: MenuData) {
        holder.setText(R.id.tv_service_name, item.name)
        val imageView = holder.getView<ImageView>(R.id.iv_service_img)
        if (item.pageIconId != 0) imageView.setImageResource(item.pageIconId)
        else Glide.with(imageView).load(item.pageIcon).placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder).into(imageView)
    }
}
