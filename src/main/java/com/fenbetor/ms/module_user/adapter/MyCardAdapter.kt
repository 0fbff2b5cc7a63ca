/*
 * Binds each CertifyInfo into a certificate card row: the logo loads through CanvasUtils, and
 * Glide loads the backdrop as a drawable into a CardBackdropTarget that receives the holder. The
 * item supplies only the images, title and label.
 */
package com.fenbetor.ms.module_user.adapter

import android.widget.ImageView
import app.target.CardBackdropTarget
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.bean.CertifyInfo

class MyCardAdapter(data: ArrayList<CertifyInfo>?) : BaseQuickAdapter<CertifyInfo, BaseViewHolder>(R.layout.rv_item_certificate, data) {
    override fun convert(holder: BaseViewHolder, item: CertifyInfo) {
        CanvasUtils.loadImage(context,item.icon, holder.getView<ImageView>(R.id.item_iv_logo))
        Glide.with(context).asDrawable()
            .load(item.backdropIcon)
            .into(CardBackdropTarget(holder))

        holder.setText(R.id.item_tv_title, item.name)
        holder.setText(R.id.item_tv_label, item.text)
        // Name and id number come from UserSession, not the item, so every row shows the same
        // masked values.
        holder.setText(R.id.item_tv_name, CanvasUtils.maskName(UserSession.getName()))
        holder.setText(R.id.item_tv_num, CanvasUtils.maskIdNumber(UserSession.getIdCard()))
    }
}
