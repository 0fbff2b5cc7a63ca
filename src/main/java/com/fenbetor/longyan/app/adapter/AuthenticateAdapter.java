/*
 * Shows a list of authentication records in a RecyclerView, one row per record with its time and
 * status text. The constructor keeps the caller's list and an inflater. onCreateViewHolder
 * inflates the row layout and wraps it in a holder whose two TextViews are bound by ButterKnife,
 * and onBindViewHolder fills them from the record at that position.
 */
package com.fenbetor.longyan.app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.AuthenticateModel;

import java.util.List;

public class AuthenticateAdapter  extends RecyclerView.Adapter<AuthenticateAdapter.HistoryAuthenticateViewHolder>{

    /**
     * Kept by reference rather than copied; getItemCount reads its size, so a null list fails
     * there.
     */
    List<AuthenticateModel> datas;
    //这个是用来给item调用LayoutInflater的
    LayoutInflater mLayouInflater;
    Context context;

    public AuthenticateAdapter(Context context, List<AuthenticateModel> datas) {
        this.mLayouInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.context = context;
    }

    @Override
    public HistoryAuthenticateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这里需要解析一个布局然后new一个holder
        View view = mLayouInflater.inflate(R.layout.item_history_authenticate_recyclerview,null);
        return new HistoryAuthenticateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryAuthenticateViewHolder holder, int position) {
        if(holder instanceof HistoryAuthenticateViewHolder){
            // RecyclerView passes only positions below getItemCount, so this lookup stays in
            // range.
            AuthenticateModel data = datas.get(position);
            ((HistoryAuthenticateViewHolder) holder).tvDateAuthenicate.setText(data.getAuthenticateTime());
            ((HistoryAuthenticateViewHolder) holder).tvResultAuthenicate.setText(data.getAuthenticateStatus());
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * 对应item里面的组件，注意是 RecyclerView.ViewHolder
     */
    public class HistoryAuthenticateViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_date_authenicate)
        TextView tvDateAuthenicate;
        @Bind(R.id.tv_result_authenicate)
        TextView tvResultAuthenicate;

        // 在这个构造函数里面，我们进行相应的子view的绑定就好了
        public HistoryAuthenticateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
