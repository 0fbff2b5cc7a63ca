/*
 * Item holder that caches looked-up child views by id. Its text and image setters each return
 * this, so several calls can be chained in one expression.
 */
package com.fenbetor.longyan.base.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.util.GlideUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();


    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Textview赋值
     */
    public BaseViewHolder setTvText(int viewId, CharSequence text) {
         ((TextView)retrieveView(viewId)).setText(text);
        return this;
    }


    /**
     * 设置imageview图片
     */
    public BaseViewHolder setImg(int viewId,int imgRes) {
        ((ImageView)retrieveView(viewId)).setImageResource(imgRes);
        return this;
    }

    /**
     * 设置imageview网络图片
     */
    public BaseViewHolder setImg(int viewId,String url) {
        // The URL and R.mipmap.ic_demo1 are both handed to GlideUtils, which loads into the
        // ImageView.
        GlideUtils.loadImage(url, R.mipmap.ic_demo1,(ImageView) retrieveView(viewId));
        return this;
    }

    //判断View是否加载
    public <T extends View> T retrieveView(int viewId) {
        // The first lookup for an id walks the item tree with findViewById, and later ones read
        // the SparseArray. The cast to T is unchecked, so a wrong type fails at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
