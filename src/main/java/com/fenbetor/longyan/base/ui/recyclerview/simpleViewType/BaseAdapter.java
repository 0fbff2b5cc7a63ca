/*
 * Single-layout RecyclerView adapter. It inflates one layout for all items, hands each holder and
 * its data item to the subclass's convert, and routes item clicks to an optional listener with the
 * position and data. When built with isViewHolderRecycle false, each position gets its own view
 * type, so holders are never shared across positions, and holders are kept by position for
 * getBaseViewHolder.
 */
package com.fenbetor.longyan.base.ui.recyclerview.simpleViewType;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * 适配器的使用有一定的缺陷，多ViewType适配器中不适用。
 */

abstract public class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item view shares this adapter as its click listener. The position comes from the
        // RecyclerView when the view is attached, else from the tag set in onBindViewHolder.
        View view =  layoutInflater.inflate(layoutId, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    protected abstract void convert(BaseViewHolder holder, T t);

    //是否将ViewHolder与对应的View缓存起来。（若为false，则不使用RecyclerView的缓存机制）,
    // 为false时notifyDataChange不用的View会被销毁。但是可以通过ViewHolder来获取之前Bind的View，前提是没有被销毁。
    boolean isViewHolderRecycle = true;
    Context context;
    int layoutId;
    List<T> datas;
    OnItemClickListener<T> onItemClickListener;
    /**
     * Filled only when isViewHolderRecycle is false; it is keyed by adapter position and holds the
     * latest holder bound there.
     */
    SparseArray<BaseViewHolder> baseViewHolderSparseArray;
    LayoutInflater layoutInflater;

    /**
     * @param datas               填充数据
     * @param layoutId            单个Item的ContentView
     * @param isViewHolderRecycle 是否将ViewHolder与对应的View缓存起来。（若为false，则不使用RecyclerView的缓存机制）
     */
    public BaseAdapter(Context context, List<T> datas, int layoutId, boolean isViewHolderRecycle) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
        this.isViewHolderRecycle = isViewHolderRecycle;
        baseViewHolderSparseArray = new SparseArray<>();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * @param datas    填充数据
     * @param layoutId 单个Item的ContentView
     */
    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        this(context, datas, layoutId, true);
    }

    public BaseViewHolder getBaseViewHolder(int pos) {
        // Returns null for a position never bound, and for every position when recycling is on.
        return baseViewHolderSparseArray.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        if (!isViewHolderRecycle) {
            // Using the position as the type keeps RecyclerView from reusing a holder bound to
            // another position; for example, position 5 gets type 5.
            return position;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The tag holds the position at the last bind, and onClick falls back to it when the view is not attached.
        holder.itemView.setTag(position);
        convert(holder, datas.get(position));
        if (!isViewHolderRecycle) {
            baseViewHolderSparseArray.put(position, holder);
        }

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // NO_POSITION, which getChildAdapterPosition returns when the view's item is no longer
            // known to the adapter, drops the click instead of indexing datas.
            int pos = (int) v.getTag();
            if (v.getParent() instanceof RecyclerView) {
                pos = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            }
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            onItemClickListener.onItemClick(v, pos, datas.get(pos));
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int pos, T t);
    }

    public List<T> getDatas() {
        // The live list is returned, not a copy, so changing it changes what the adapter shows
        // after the next notify call.
        return datas;
    }

}
