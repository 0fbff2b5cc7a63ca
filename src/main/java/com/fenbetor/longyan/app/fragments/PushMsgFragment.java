/*
 * Lists push reports for the signed-in user's id card in a paged pull-to-refresh list.
 * onCreateView binds the views and calls setupList, which attaches the adapter, registers for
 * user-change broadcasts, installs the refresh handlers and loads page one. loadMessages sends
 * pageNum and pageSize to the server. A success on page one replaces messages and a success on a
 * later page is appended; a failure rolls a later page back or shows the empty state on page one.
 * Views are unbound in onDestroyView, so the response handler null-checks them.
 */
package com.fenbetor.longyan.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.BeanPushMsg;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.view.RefreshListView;
import com.fenbetor.ylzessc.flow.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 消息推送
 */
public class PushMsgFragment extends Fragment{

    @Bind(R.id.iv_back)       ImageView    mIvBack;
    @Bind(R.id.tv_title)      TextView     mTvTitle;
    @Bind(R.id.lv_msg)        RefreshListView mLvMsg;
    @Bind(R.id.progress_bar)  ProgressBar  mProgressBar;
    @Bind(R.id.iv_msg_tip)    ImageView    mIvMsgTip;

    /**
     * Created in setupList, attached to mLvMsg, and reads messages by position.
     */
    private PushMsgAdapter adapter;
    /**
     * One-based page number; it advances before a load-more request and steps back when the server
     * answers with a non-1 code.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    /**
     * Holds every loaded page in order. It is only cleared and refilled, never reassigned, so the
     * adapter always reads the same list.
     */
    private List<BeanPushMsg> messages = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_push, container, false);
        ButterKnife.bind(this, view);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText("消息中心");
        setupList();

        return view;
    }

    /**
     * Runs once per created view and registers the receiver each time; onDestroyView unregisters
     * it, keeping one registration per view.
     */
    private void setupList() {
        adapter = new PushMsgAdapter();
        mLvMsg.setAdapter(adapter);

        IntentFilter filter = new IntentFilter("com.fenbetor.action.LOGOUT");
        filter.addAction("com.fenbetor.action.USER_CHANGE");
        getActivity().registerReceiver(userChangeReceiver, filter);

        GlideUtils.loadResImage(R.mipmap.ic_nomessage,mIvMsgTip);

        mLvMsg.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新，重新加载数据
                if(mProgressBar.isShown()){
                    return;
                }
                // Page one makes the response handler clear messages before adding the result.
                pageNum = 1;
                loadMessages();
            }

            @Override
            public void onLoadMore() {//上拉加载, 加载更多消息
                if(mProgressBar.isShown()){
                    return;
                }
                // Load-more asks for the next page; the response handler steps back if the server
                // reports failure.
                ++pageNum;
                loadMessages();
            }
        });

        // The first page is requested as soon as the list and its handlers are ready.
        loadMessages();
    }




    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a user change reloads; a logout broadcast is received but changes nothing here.
            if (intent.getAction().equals("com.fenbetor.action.USER_CHANGE")){
                pageNum = 1;
                loadMessages();
            }
        }
    };


    /**
     * 获取消息列表
     */
    private void loadMessages() {
        // Without a signed-in user nothing is requested; a login toast appears and the empty state
        // is shown.
        if (AppContext.getInstance().getUser() != null) {
            Log.e("test","pageNum:"+pageNum);
            // The progress bar's visibility acts as the in-flight flag, so a call while a request
            // is running does nothing. onRefresh and onLoadMore check it before changing pageNum.
            if(!mProgressBar.isShown()){
                mProgressBar.setVisibility(View.VISIBLE);
                // The request carries the user's id card together with the page number and page
                // size.
                ServerApi.getPushReports(AppContext.getInstance().getUser().getIdCard(), pageNum, pageSize, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.code == 1) {
                            try {
                                List<BeanPushMsg> newMessages;
                                // pageNum is read when the reply arrives. For example, after pages
                                // 1 and 2, messages holds both pages in order; a pull-down then
                                // sets pageNum to 1, and the next success replaces them.
                                if(pageNum == 1){
                                    messages.clear();
                                }

                                // Reads the list entry of response.data as a string and has
                                // JsonUtils turn it into BeanPushMsg items; a JSONException leads
                                // to the empty state.
                                newMessages = JsonUtils.parseList(response.data.getString("list"),BeanPushMsg.class);
                                messages.addAll(newMessages);
                                adapter.notifyDataSetChanged();
                                if(mLvMsg!=null){
                                    mLvMsg.setVisibility(View.VISIBLE);
                                    mIvMsgTip.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showEmptyState();
                            }
                        }else if(pageNum > 1){
                            --pageNum;
                        }else{
                            showEmptyState();
                        }

                        // Both views may already be unbound if the reply arrives after
                        // onDestroyView.
                        if(mLvMsg!=null){
                            mLvMsg.finishRefresh(true);
                        }

                        if(mProgressBar!=null){
                            mProgressBar.setVisibility(View.GONE);
                        }

                    }
                });
            }

        }else{
            ToastUtil.showToast(getContext(), "请先登录");
            showEmptyState();
        }
    }

    /**
     * Hides the list and shows the no-message image; each view is null-checked because a reply can
     * reach this after unbinding.
     */
    private void showEmptyState(){
        if(mLvMsg!=null){
            mLvMsg.setVisibility(View.GONE);
        }

        if(mIvMsgTip!=null){
            mIvMsgTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in setupList; ButterKnife.unbind then nulls the bound views.
        getActivity().unregisterReceiver(userChangeReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * getItem and getItemId both return the position rather than the message.
     */
    class PushMsgAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            if(messages == null){
                return 0;
            }
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BeanPushMsg message = messages.get(position);

            PushMsgViewHolder viewHolder;
            // A recycled row keeps its PushMsgViewHolder in the tag, so the view lookups happen
            // only on first inflation.
            if (convertView == null){

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_push_msg,null);
                viewHolder = new PushMsgViewHolder();
                viewHolder.tvHead = (TextView) convertView.findViewById(R.id.tv_head);
                viewHolder.tvMsg1 = (TextView) convertView.findViewById(R.id.tv_msg1);
                viewHolder.tvMsg2 = (TextView) convertView.findViewById(R.id.tv_msg2);
                viewHolder.tvMsg3 = (TextView) convertView.findViewById(R.id.tv_msg3);
                viewHolder.tvMsg4 = (TextView) convertView.findViewById(R.id.tv_msg4);
                viewHolder.tvMsg5 = (TextView) convertView.findViewById(R.id.tv_msg5);

                convertView.setTag(viewHolder);
            }else{
                viewHolder = (PushMsgViewHolder) convertView.getTag();
            }

            bindText(viewHolder.tvHead,message.getHead());
            bindText(viewHolder.tvMsg1,message.getMessage1());
            bindText(viewHolder.tvMsg2,message.getMessage2());
            bindText(viewHolder.tvMsg3,message.getMessage3());
            bindText(viewHolder.tvMsg4,message.getMessage4());
            bindText(viewHolder.tvMsg5,message.getMessage5());

            return convertView;
        }

        /**
         * Null or empty text hides the view. Non-empty text makes the view visible again
         * explicitly, because a recycled row may still have it hidden from an earlier message.
         */
        private void bindText(TextView textView, String text){
            if(TextUtils.isEmpty(text)){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        }
    }

    /**
     * Holds a row's header view and its five message-line views.
     */
    class PushMsgViewHolder{
        TextView tvHead;
        TextView tvMsg1;
        TextView tvMsg2;
        TextView tvMsg3;
        TextView tvMsg4;
        TextView tvMsg5;
    }

}
