/*
 * Checks a user's real name and social security card number with the server, then continues one of
 * three flows picked by the fromWhere intent extra. onCreate reads the idCard and fromWhere
 * extras, inflates and binds the layout, and focuses the name field with the keyboard shown. The
 * next button validates both fields locally, shows a shared progress dialog and sends both values
 * with idCard through ServerApi.checkSiInfo. The callback dismisses the dialog and either moves on
 * or shows the server's message. Backing out of the login flow also clears the stored username and
 * session before finishing.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.ActivityStack;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据个人信息重置登录密码
 */
public class ForgetLoginPasswordByCardinfoActivity extends BaseActivity implements
        View.OnClickListener{

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.et_realname_forget_login_password_by_card_info)
    EditText etRealnameForgetLoginPasswordByCardInfo;
    @Bind(R.id.et_social_card_num_forget_login_password_by_card_info)
    EditText etSocialCardNumForgetLoginPasswordByCardInfo;
    @Bind(R.id.btn_next_forget_login_password_by_card_info)
    Button btnNextForgetLoginPasswordByCardInfo;

    /**
     * Passed unchanged to checkSiInfo and, in the reset flow, on to ResetLoginPasswordActivity.
     */
    String idCard;

    /**
     * Created on the first request and reused afterwards, so later requests only reset its message
     * and show it again.
     */
    ProgressDialog progressDialog;
    /**
     * initVariables replaces this default with the intent extra. "login" and "changePwd" pick
     * their own callback branches and anything else takes the reset branch. Any non-empty value
     * also turns on the real-name check against the current user.
     */
    String fromWhere="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    private void initVariables() {
        idCard = getIntent().getStringExtra("idCard");
        fromWhere=getIntent().getStringExtra("fromWhere");

    }

    private void initView() {
        setContentView(R.layout.activity_forget_login_password_by_card_info);

        ButterKnife.bind(this);

        // An empty fromWhere keeps the resource title; any other value, such as "login", shows the
        // fixed 安全验证 title instead.
        titleText.setText(fromWhere.equals("")?getText(R.string.found_password_by_card_info):"安全验证");
        titleBack.setOnClickListener(this);

        btnNextForgetLoginPasswordByCardInfo.setOnClickListener(this);

        etRealnameForgetLoginPasswordByCardInfo.requestFocus();
        KeyboardUtil.showKeyboard(this, etRealnameForgetLoginPasswordByCardInfo);
    }

    @Override
    public void onBackPressed() {
        // Only the login flow logs out. The saved username is blanked and a StringHolder("-1")
        // event goes out on the default EventBus. The AppContext pending flag, session and user
        // are then reset before the server logout call.
        if(fromWhere.equals("login")){
            SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);//私有数据
            sharedPreferences.edit().putString("username","").apply();
            EventBus.getDefault().post(new StringHolder("-1"));

            AppContext.getInstance().setPending(false);
            AppContext.getInstance().setSessionId("");
            AppContext.getInstance().setUser(null);
            //向服务器传递退出登录
            //logout没有判断成功与否
            ServerApi.logout(new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    int code = response.code;
                }
            });
        }
        // Every path, login or not, ends by closing this screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                // The keyboard is hidden first so it does not linger; back then follows the same
                // path as the system back key.
                KeyboardUtil.hideKeyboard(this,getWindow().getDecorView());
                onBackPressed();
                break;
            case R.id.btn_next_forget_login_password_by_card_info:
                // Both inputs are trimmed, so whitespace-only entries count as empty in the checks
                // below. Each check stops at the first failure and refocuses that field.
                final String realName = etRealnameForgetLoginPasswordByCardInfo.getText().toString().trim();
                final String socialCardNum = etSocialCardNumForgetLoginPasswordByCardInfo.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    etRealnameForgetLoginPasswordByCardInfo.requestFocus();
                    ToastHelper.showToast(this, getString(R.string.realname_verify_null));
                    KeyboardUtil.showKeyboard(this, etRealnameForgetLoginPasswordByCardInfo);
                    return;
                }
                if (TextUtils.isEmpty(socialCardNum)) {
                    etSocialCardNumForgetLoginPasswordByCardInfo.requestFocus();
                    ToastHelper.showToast(this, getString(R.string.social_card_number_verify_null));
                    KeyboardUtil.showKeyboard(this, etSocialCardNumForgetLoginPasswordByCardInfo);
                    return;
                }
                // Outside the plain reset flow, the name must equal the real name of the user held
                // by AppContext, so a user must be set there. A mismatch is rejected locally
                // before any request is sent.
                if(!fromWhere.equals("")&&!realName.equals(AppContext.getInstance().getUser().getRealname())){
                    ToastHelper.showToast(this,"您输入的身份信息与账号不匹配");
                    return;
                }
                if(progressDialog == null){
                    progressDialog = DialogUtils.showProgressDialog(this,null,getString(R.string.validating_card_info));
                }else{
                    progressDialog.setMessage(getString(R.string.validating_card_info));
                    progressDialog.show();
                }

                ServerApi.checkSiInfo(idCard, socialCardNum, realName, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // The dialog is dismissed before branching, so it closes on success and
                        // failure alike.
                        progressDialog.dismiss();
                        if (response.code == 1) {
                            if(fromWhere.equals("login")){
                                //登录
                                SharedPreferences sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
                                sharedPreferences.edit().putBoolean("isFristLogin",false).apply();
                                EventBus.getDefault().post(new StringHolder());
                                Toast.makeText(ForgetLoginPasswordByCardinfoActivity.this,"登录成功！",Toast.LENGTH_SHORT).show();
                                // Walks the stack from the top down to index 1 and finishes each
                                // entry, keeping index 0; with a size of 4 it finishes indices 3,
                                // 2 and 1.
                                for(int i = ActivityStack.size()-1;i>0;i--){
                                    ActivityStack.getActivity(i).finish();
                                }
                            }else if(fromWhere.equals("changePwd")){
                                //改密码
                                finish();
                                // This screen is finished before the modify screen starts, so it
                                // is not left behind in the back stack.
                                startActivity(new Intent(ForgetLoginPasswordByCardinfoActivity.this,
                                        ModifyLoginPasswordActivity.class));
                            }else{
                                //重置登录密码
                                Intent intent = new Intent(ForgetLoginPasswordByCardinfoActivity.this, ResetLoginPasswordActivity.class);
                                // Unlike the other two branches, this one leaves this screen open
                                // beneath the reset screen.
                                intent.putExtra("idCard", idCard);
                                startActivity(intent);
                            }

                        } else {
                            // When the server sends a message, it is appended after a full-width
                            // colon; otherwise nothing is added to the format string.
                            ToastHelper.showToast(ForgetLoginPasswordByCardinfoActivity.this,
                                    String.format(getString(R.string.validating_card_fail),TextUtils.isEmpty(response.message)?"":"："+response.message));
                        }
                    }
                });
                break;
        }

    }

    private void initDatas() {

    }
}
