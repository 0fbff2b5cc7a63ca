/*
 * Shows a full-screen notice that the server is stopped, filled from a ServerStateEntity.
 * actionStart puts the entity into the Intent under "server_data", and initData reads it back to
 * set the title and description. Both the button and the back key call ActivityStack.finishAll,
 * and the button then calls killAppProcess, whose body is empty. Back does not call super, so the
 * default back handling is skipped.
 */
package com.fenbetor.longyan.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.ServerStateEntity;
import com.fenbetor.longyan.base.ActivityStack;
import com.fenbetor.longyan.base.ui.BaseActivity;

/**
 * 服务器停用的提示界面
 *
 */
public class ServerstateActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvServerTitle; //title
    @Bind(R.id.tv_desc)
    TextView mTvServerDesc; //具体描述


    ServerStateEntity serverStateEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无标题、全屏，须在setContentView之前设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen is requested here, together with no title, before setContentView as the
        // comment above requires.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_server_stop);
        ButterKnife.bind(this);
        initData();
    }



    public void initData() {

        // Requires the "server_data" extra that actionStart puts; without it serverStateEntity is
        // null when the getters below are called.
        serverStateEntity = (ServerStateEntity) getIntent().getSerializableExtra("server_data");
        mTvServerTitle.setText(serverStateEntity.getStopTitle());
        mTvServerDesc.setText(serverStateEntity.getStopMessage());

    }

    @OnClick(R.id.btn_i_konw)
    public void onClick(View view) {
        ActivityStack.finishAll();
        killAppProcess();
    }



    public void killAppProcess(){
    }



    @Override
    public void onBackPressed() {
        // Back closes every activity on ActivityStack instead of returning to the previous screen.
        ActivityStack.finishAll();
    }

    /**
     * 跳转到服务器停用界面
     *
     * @param activity
     */
    public static void actionStart(Activity activity, ServerStateEntity serverStateEntity) {
        // The entity travels through the Intent as a Serializable extra under "server_data", the
        // key initData reads.
        Intent intent = new Intent(activity, ServerstateActivity.class);
        intent.putExtra("server_data",serverStateEntity);
        activity.startActivity(intent);
    }

}
