/*
 * Supplies GridView cells from a list of MainFragmentModel entries, each cell showing the model's
 * icon and name. getView inflates a cell only when no recycled view is offered, attaches its click
 * handler once, and records every inflated cell in views, which getViews returns. Item clicks and
 * the inflation of the last position are reported through the two listener interfaces that callers
 * register with the setters.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.MainFragmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * File：“一卡多用”主页的gridView适配器
 */

public class CardApplicationAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	List<MainFragmentModel> modelList;
	OnItemClickListener onItemClickListener;
	OnLastItemListener onLastItemListener;
	/**
	 * Cells inflated so far, in creation order; rebinding a recycled cell adds no new entry, so
	 * the list grows only with newly inflated cells.
	 */
	List<View> views;
	
	public CardApplicationAdapter(Context context,List<MainFragmentModel> modelList){
		this.inflater = LayoutInflater.from(context);
		this.modelList = modelList;
		this.context = context;
		views = new ArrayList<>();
	}
	
	@Override
	public int getCount() {
		return modelList.size();
	}

	@Override
	public Object getItem(int position) {
		return modelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GridViewHolder holder ;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_grid_cardapplication, null);
			holder = new GridViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_grid_cardapplication);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_grid_cardapplication);
            /*多块视图可以重用convertView,这里记录起来(存储到集合 views)将来使用*/
			final View newConvertView = convertView;
			views.add(newConvertView);

			// The listener is attached once per inflated cell but reads holder.position at click
			// time, and that field is rewritten on every bind below, so a recycled cell reports
			// the item it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemClickListener!=null)
					onItemClickListener.onItemClick(v,holder.position, modelList.get(holder.position));
				}
			});
			// Runs only inside the inflation branch, so the callback fires when the last position
			// gets a freshly inflated cell; if that position is served by a recycled view, it is
			// skipped.
			if(position == modelList.size()-1){
				onLastItemListener.onLastItem();
			}
			// The holder is stored as the tag so later calls with a recycled view can reuse the
			// found child views instead of searching again.
			convertView.setTag(holder);

		}else{
			holder = (GridViewHolder) convertView.getTag();
		}
		holder.titleView.setText(modelList.get(position).getName());
		holder.iconView.setImageResource(modelList.get(position).getResId());
		// Must be updated on every call, including recycled views, because the click handler above
		// depends on it.
		holder.position = position;

		return convertView;
	}

	/**
	 * 返回已创建的多块视图
     */
	public List<View> getViews(){
		return views;
	}
	
	public class GridViewHolder{
		ImageView iconView;
		TextView titleView;
		int position;
	}
	
	public interface OnItemClickListener{
		void onItemClick(View v, int position, MainFragmentModel model);
	}

	public interface OnLastItemListener{
		void onLastItem();
	}
	
	public void setOnItemClickListener(OnItemClickListener l){
		this.onItemClickListener = l;
	}

	public void setOnLastItemListener(OnLastItemListener l){
		this.onLastItemListener = l;
	}
}
