/*
 * Binds each OrgInfoVO scene card with an icon, a name and one of three layouts chosen by its
 * action code. Action "02" shows an apply button and "03" shows a sign-up button, and both route
 * item.url through openLink. Any other code shows a nested list of the item's content strings,
 * drawn by a DescAdapter created for this bind.
 */
package com.fenbetor.ms.module_service.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.bean.OrgInfoVO

import java.util.ArrayList

class RightsSceneAdapter(data: ArrayList<OrgInfoVO>) :
    BaseQuickAdapter<OrgInfoVO, BaseViewHolder>(R.layout.rv_item_rights_scene, data) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun convert(holder: BaseViewHolder, item: OrgInfoVO) {
        Glide.with(context).load(item.icon)
            .placeholder(R.mipmap.ic_service_hloder)
            .error(R.mipmap.ic_service_hloder)
            .into(holder.getView<ImageView>(R.id.iv_thumb))
        holder.setText(R.id.tv_scene_title, item.name)
        val applyButton = holder.getView<Button>(R.id.btn_apply)
        val signUpButton = holder.getView<Button>(R.id.btn_sign_up)
        val descList = holder.getView<RecyclerView>(R.id.rv_desc)
        val type = item.action

        //判断领取类型
        when (type) {
            "02" -> {//链接领取
                applyButton.visibility = View.VISIBLE
                signUpButton.visibility = View.GONE
                descList.visibility = View.GONE
                applyButton.setOnClickListener {
                   openLink(item.url)
                }
            }
            "03" -> {//报名领取
                applyButton.visibility = View.GONE
                signUpButton.visibility = View.VISIBLE
                descList.visibility = View.GONE
                signUpButton.setOnClickListener {
                    openLink(item.url)
                }

            }
            else -> {//默认类型
                applyButton.visibility = View.GONE
                signUpButton.visibility = View.GONE
                descList.visibility = View.VISIBLE
            }
        }
        // A fresh DescAdapter and LinearLayoutManager are built on every bind. setNewInstance
        // hands item.content to the adapter as its data. This runs even for "02" and "03" cards,
        // whose list stays hidden.
        val adapter = DescAdapter(arrayListOf())
        descList.adapter = adapter
        adapter.setNewInstance(item.content)
        descList.layoutManager = LinearLayoutManager(context)
    }
    /**
     * A null or empty url shows the "feature under construction" toast instead of navigating.
     * Otherwise the url opens in WebViewActivity with an empty title string and the flag true; the
     * let only unwraps the already-checked value.
     */
    fun openLink(url:String?){
        if (TextUtils.isEmpty(url)){
            CanvasUtils.showToast("功能建设中");
        }else{
            url?.let {
                WebViewActivity.start(context,"",it,true)
            }
        }
    }
}
