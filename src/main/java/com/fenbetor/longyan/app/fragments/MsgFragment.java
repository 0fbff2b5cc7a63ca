/*
 * Shows the signed-in user's message center as a paged pull-to-refresh list backed by three
 * parallel string lists. onCreateView sets up the lists and starts the first load. Pull-down
 * resets to page one and replaces the data, while pull-up asks for the next page and appends it.
 * loadMessages calls the server and hands a successful body to parseMessages, which fills the
 * lists and drives the empty-state image, the progress bar and MsgAdapter. A user-change broadcast
 * restarts from page one, and onDestroy unbinds the views, so late server callbacks first check
 * that the list still exists.
 */
package com.fenbetor.longyan.app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.util.GlideUtils;
import com.fenbetor.longyan.app.util.ObjectCacheUtils;
import com.fenbetor.longyan.app.util.PrefsUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.view.RefreshListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息 fragment
 */
public class MsgFragment extends Fragment{

    @Bind(R.id.lv_msg)
    RefreshListView lv_msg;
    @Bind(R.id.progress_bar)
    ProgressBar   progressBar;

    /**
     * Created anew for each view; it reads the three lists below by row position.
     */
    MsgAdapter      adapter;
    private static final String TAG = MsgFragment.class.getSimpleName();
    String content;
    /**
     * Raw createTime string of the first message in the latest non-empty response.
     */
    String firstCreateTime;
    /**
     * contents, createTimes and readStates are parallel: index i of each belongs to the same
     * message, so they are cleared and appended together.
     */
    ArrayList<String> contents ;
    ArrayList<String> createTimes ;
    ArrayList<String> readStates ;
    /**
     * content and createTime hold the current item's values while parseMessages loops.
     */
    String createTime;
    /**
     * One-based page number sent to the server. onLoadMore increments it before the request, and a
     * non-1 reply to an append decrements it again.
     */
    int pageNum = 1;//消息中心的页码数；
    String cachedContent;
    Serializable cachedData ;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_msg_tip)
    ImageView ivMsgTip;
    /**
     * Number of messages requested per page.
     */
    int pageSize = 5;// 设置初始条数为5条

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg,container,false);
        ButterKnife.bind(this, view);

        adapter = new MsgAdapter();

        // The lists are fields of the fragment, so they outlive a recreated view; if they already
        // hold data, only the adapter is reattached. Otherwise they are created here, before
        // loadMessages, which touches them even when no user is signed in.
        if (contents == null || contents.size() == 0){
            contents = new ArrayList<>();
            readStates = new ArrayList<>();
            createTimes = new ArrayList<>();
            progressBar.setVisibility(View.VISIBLE);
            loadMessages(false);

        }else {
            lv_msg.setAdapter(adapter);
        }


        lv_msg.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新，重新加载数据
                // Pull-down restarts at page one in replace mode (false), so parseMessages clears
                // the lists before filling them.
                pageNum = 1;
                loadMessages(false);
                Log.i(TAG, "访问服务器得到数据*********");
            }

            @Override
            public void onLoadMore() {//上拉加载, 加载更多消息
                // Pull-up moves to the next page first and loads in append mode (true).
                ++pageNum;
                loadMessages(true);
            }
        });

        // Both logout and user-change broadcasts are delivered, but onReceive acts only on a user
        // change. onDestroy undoes this registration.
        IntentFilter filter = new IntentFilter("com.fenbetor.action.LOGOUT");
        filter.addAction("com.fenbetor.action.USER_CHANGE");
        getActivity().registerReceiver(userChangeReceiver, filter);

        ivBack.setVisibility(View.GONE);
        tvTitle.setText("消息中心");
        //没有消息的提示图片
        GlideUtils.loadResImage(R.mipmap.ic_nomessage,ivMsgTip);

        return view;
    }

    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fenbetor.action.USER_CHANGE")){
                pageNum = 1;
                loadMessages(false);
            }

        }
    };



    /**
     * 获取消息中心的内容
     *
     */

    private void loadMessages(final boolean refresh){

        // The refresh flag means append: true adds the page after the listed messages, and false
        // replaces them. Without a signed-in user, no request is made and the lists are emptied
        // instead.
        if (AppContext.getInstance().getUser() != null){

            ServerApi.getMessages(pageNum,pageSize, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // The reply can arrive after onDestroy has unbound the views, or after the
                    // fragment has left its activity; either way there is nothing to update.
                    if (lv_msg == null || getActivity() == null) {
                        return;
                    }
                    if (response.code == 1) {//code==1，请求成功
                        Log.i(TAG, "消息的内容：" + response.data);
                        /**
                         * 保存消息内容
                         */
                        PrefsUtils.saveString("msgContent",response.data.toString(),getActivity());
                        //解析返回的数据
                        parseMessages(response.data,refresh);
                        // Covers replies where parseMessages attached nothing, such as an empty
                        // page or JSON it could not parse.
                        if (lv_msg.getAdapter() == null) {
                            lv_msg.setAdapter(adapter);
                        }
                        lv_msg.finishRefresh(true);
                    } else {
                        // Only an append rolls pageNum back, so the next pull-up asks for the same
                        // page again.
                        if (refresh) {
                            --pageNum;
                        }
                        lv_msg.finishRefresh(true);
                        progressBar.setVisibility(View.GONE);
                        ivMsgTip.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Signed out: the lists are emptied and the adapter is notified, so no earlier user's
            // rows stay visible.
            createTimes.clear();
            contents.clear();
            readStates.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
            ivMsgTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 解析消息列表
     * @param data
     */
     private void parseMessages(Object data,boolean refresh){

         // Expects data whose string form is a JSON object with a msgs array of objects holding
         // content, isReaded and createTime. A JSONException is only printed, which leaves the
         // lists and the progress bar as they were.
         try {
             JSONObject msgJson = new JSONObject(data.toString());
             JSONArray msgs = msgJson.getJSONArray("msgs");
             Log.i(TAG, "判断是否可以从后台获取消息或者更多的消息：" + msgs);
             // An empty page means there are no more messages when appending, shown as a toast,
             // and no messages at all when replacing, shown as the tip image.
             if (msgs.length() == 0){
                 if (refresh){
                     ToastHelper.showToast(getActivity(), "暂无更多消息");

                 }else {
                     ivMsgTip.setVisibility(View.VISIBLE);
                 }
                 progressBar.setVisibility(View.GONE);

             }else{
                 // Replace mode: the lists are cleared first, so this page becomes the whole list.
                 if (!refresh){
                     contents.clear();
                     createTimes.clear();
                     readStates.clear();
                     /**
                      * 获取第一条的createTime
                      */
                     JSONObject msgObject = (JSONObject) msgs.opt(0);
                     firstCreateTime  = msgObject.getString("createTime");
                     for (int i = 0; i < msgs.length(); i++) {

                         msgObject = (JSONObject) msgs.opt(i);
                         content = msgObject.getString("content");
                         String isReaded =  msgObject.getString("isReaded");
                         createTime  = msgObject.getString("createTime");
                         // createTime must be a decimal count of milliseconds since the epoch for
                         // Long.valueOf. The date is formatted in the device's default time zone;
                         // Locale.CHINA sets only the locale.
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                         //        long 转化为时间
                         String currentTime = sdf.format(new java.util.Date(Long.valueOf(createTime)));
                         Log.i(TAG, "时间戳显示的时间：" + createTime);
                         Log.i(TAG,"时间戳对应显示的内容："+content);
                         Log.i(TAG,"时间戳对应显示的时间："+currentTime);
                         createTimes.add(currentTime);
                         contents.add(content);
                         readStates.add(isReaded);
                         ObjectCacheUtils.saveObject(getActivity(),cachedData,"msgContent");
                         ObjectCacheUtils.saveObject(getActivity(),cachedData,"msgCreateTime");
                         // The key is overwritten on each pass, so after the loop it holds the
                         // isReaded value of the page's last message.
                         PrefsUtils.saveString("msgIsReaded",isReaded,getActivity());
                     }
                     //首次拉取数据

                     Log.i(TAG, "此处显示不用刷新的数据");

                     Log.i(TAG,"不刷新的数据：");
                     // Setting the adapter again makes the list rebuild from the refilled lists.
                     lv_msg.setAdapter(adapter);

                 }else {
                     // Append mode: this page's messages go after the ones already listed, keeping
                     // the three lists aligned.
                     Log.i(TAG, "此处显示刷新获取更多消息的数据"+contents);
                     //能从后台获取更多消息
                     /**
                      * 获取第一条的createTime
                      */
                     JSONObject msgObject = (JSONObject) msgs.opt(0);
                     firstCreateTime  = msgObject.getString("createTime");
                     for (int i = 0; i < msgs.length(); i++) {
                         msgObject = (JSONObject) msgs.opt(i);

                         content = msgObject.getString("content");

                         String isReaded =  msgObject.getString("isReaded");
                         createTime  = msgObject.getString("createTime");
                         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                         //        long 转化为时间
                         String currentTime = sdf.format(new java.util.Date(Long.valueOf(createTime)));
                         createTimes.add(currentTime);
                         contents.add(content);
                         readStates.add(isReaded);
                         ObjectCacheUtils.saveObject(getActivity(),cachedData,"msgContent");
                         ObjectCacheUtils.saveObject(getActivity(),cachedData,"msgCreateTime");
                         PrefsUtils.saveString("msgIsReaded",isReaded,getActivity());
                     }
                     Log.i(TAG,"刷新的数据：" + contents + " " + createTimes);
                     // The adapter can still be unattached here. For example, if the first load
                     // failed, a later pull-up's success arrives through this branch.
                     if (lv_msg.getAdapter() == null) {
                         lv_msg.setAdapter(adapter);
                     }
                     adapter.notifyDataSetChanged();
                     lv_msg.finishRefresh(true);

                 }//end of refresh
                 // Any non-empty page hides the no-message image, whether it replaced the list or
                 // extended it.
                 if (ivMsgTip.getVisibility() != View.GONE) {
                     ivMsgTip.setVisibility(View.GONE);
                 }
                 progressBar.setVisibility(View.GONE);
             }


         } catch (JSONException e) {
             e.printStackTrace();
         }

     }



    /**
     * Formats the device's current time with the same pattern used for message times.
     */
    public String getCurrentTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String currentTime = sdf.format(new java.util.Date());
        return currentTime;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView. ButterKnife.unbind then nulls the bound views,
        // which the server callback checks for.
        getActivity().unregisterReceiver(userChangeReceiver);
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so a visit is measured from
        // resume to pause.
        MobclickAgent.onPageStart("Opt_InfoCenter_Page");  //统计界面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Opt_InfoCenter_Page");
    }

    /**
     * Rows come from the parallel lists; getItem and getItemId both return the position itself
     * rather than a message.
     */
    class MsgAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // contents is null until onCreateView first creates it.
            if (contents == null){
                return 0;
            }
            return contents.size();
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

            MsgViewHolder viewHolder;
            // A recycled row carries its MsgViewHolder in the tag, so the child lookups run only
            // when a row is first inflated.
            if (convertView == null){

                convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_msg,null);
                viewHolder = new MsgViewHolder();
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_msg_time);
                viewHolder.tvContent = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (MsgViewHolder) convertView.getTag();

            }
            viewHolder.tvTime.setText(getCurrentTime());
            cachedContent = PrefsUtils.getString("msgContent",getActivity());

            viewHolder.tvContent.setText(contents.get(position));
            // The message's formatted createTime replaces the current time written into the same
            // view above.
            viewHolder.tvTime.setText(createTimes.get(position));

            return convertView;
        }
    }

    /**
     * Caches a row's time view and expandable content view between recycles.
     */
    class MsgViewHolder{
        TextView tvTime;
        ExpandableTextView tvContent;


    }
}
