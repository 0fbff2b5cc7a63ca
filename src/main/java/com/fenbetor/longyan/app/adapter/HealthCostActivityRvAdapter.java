/*
 * Lists health service entries in a RecyclerView using the item_healthservice row. It fills the
 * title, address, distance and image from each HealthServiceModel. Row taps and taps on the
 * location area go to one optional listener through separate callbacks.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.util.GlideUtils;

import java.util.List;

/**
 * HealthCostActivity的RecyclerView的适配器
 */
public class HealthCostActivityRvAdapter extends RecyclerView.Adapter{
    /**
     * This stays null until setOnItemClickListener is called. Until then, both click paths do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;
    private List<HealthServiceModel> datas;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    public HealthCostActivityRvAdapter(Context mContext, List<HealthServiceModel> datas) {
        this.datas = datas;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself. It still
        // takes layout params from the parent.
        return new HealthCostActivityItemViewHolder(mLayoutInflater.inflate(R.layout.item_healthservice,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The position indexes datas directly, so the list and getItemCount must stay in step.
        final HealthServiceModel healthServiceModel = datas.get(position);
        HealthCostActivityItemViewHolder iHolder = (HealthCostActivityItemViewHolder) holder;
        iHolder.title.setText(healthServiceModel.getTitle());
        iHolder.address.setText(healthServiceModel.getAddress());
        iHolder.distance.setText(healthServiceModel.getDistance());
        GlideUtils.loadImage(healthServiceModel.getUrl(),R.mipmap.ic_demo1,iHolder.iv);
        // A new listener is set on each bind, so a recycled holder's location area always refers
        // to the model it was last bound with.
        iHolder.llLocationItemHealthservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The reported index is read from the holder at click time, offset by one,
                    // rather than taken from the bind-time position argument.
                    onItemClickListener.onLocationClick(v, healthServiceModel, holder.getAdapterPosition()-1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class HealthCostActivityItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @Bind(R.id.iv_item_healthservice)
        ImageView iv;
        @Bind(R.id.tv_title_item_healthservice)
        TextView title;
        @Bind(R.id.tv_address_item_healthservice)
        TextView address;
        @Bind(R.id.tv_distance_item_healthservice)
        TextView distance;
        @Bind(R.id.ll_location_item_healthservice)
        LinearLayout llLocationItemHealthservice;

        public HealthCostActivityItemViewHolder(View itemView) {
            super(itemView);
            // This fills the @Bind fields through the generated ViewBinder. It must run before
            // onBindViewHolder reads title, address, distance, iv or the location layout.
            ButterKnife.bind(this,itemView);
            // A tap anywhere on the row reaches onClick. The location layout gets its own listener
            // in onBindViewHolder, which calls onLocationClick instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener!=null){
                // The model is looked up in datas at the same offset position that is passed as
                // pos.
                onItemClickListener.onItemClick(v,datas.get(getAdapterPosition()-1),getAdapterPosition()-1);
            }
        }
    }
    /**
     * The type parameter only shapes the caller's listener. The adapter stores it untyped and
     * passes HealthServiceModel items to it.
     */
    public <T> void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int pos);
        void onLocationClick(View view, T t, int pos);
    }
}
