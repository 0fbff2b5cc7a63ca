/*
 * Runs the real-person authentication screen. It shows the user's masked identity details and
 * photo, checks a phone number with an SMS code, then starts a face check through FaceAuthUtils.
 * onCreate runs initVariables, initView and initData in that order. Sending a code starts a
 * 60-second countdown that shares timer, timerTask and remainTime with the send request's
 * callback. The check button verifies the code, or for an already authenticated user asks to
 * confirm re-authentication, and then starts the face check. onActivityResult handles the outcome:
 * it calls personAuthenticate and checkInitPswd, and either may end the screen through
 * finishActivity.
 */
package com.fenbetor.longyan.app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ylz.safemodule.util.DesensitizeUtils;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.util.Base64ImageUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.FaceAuthUtils;
import com.fenbetor.longyan.app.util.IdCardUtil;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.app.util.LogUtils;
import com.fenbetor.longyan.app.util.SmsCodeHelper;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;
import com.fenbetor.longyan.base.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_avator_authenticate)
    ImageView ivAvatorAuthenticate;
    @Bind(R.id.tv_name_authenticate)
    TextView tvNameAuthenticate;
    @Bind(R.id.tv_card_id_authenticate)
    TextView tvCardIdAuthenticate;
    @Bind(R.id.tv_social_card_id_authenticate)
    TextView tvSocialCardIdAuthenticate;
    @Bind(R.id.et_tel_authenticate)
    EditText etTelAuthenticate;
    @Bind(R.id.et_code_authenticate)
    EditText etCodeAuthenticate;
    @Bind(R.id.btn_check_authenticate)
    Button btnCheckAuthenticate;
    @Bind(R.id.ll_tel_authenticate)
    LinearLayout llTelAuthenticate;
    @Bind(R.id.btn_send_code_authenticate)
    Button btnSendCodeAuthenticate;
    @Bind(R.id.tv_tel_tip_second_authenticate)
    TextView tvTelTipAuthenticate;
    @Bind(R.id.tv_agree_authenticate)
    TextView tvAgreeAnthenticate;
    @Bind(R.id.cb_check_authenticate)
    CheckBox cbCheckAuthenticate;
    @Bind(R.id.tv_time_authenticate)
    TextView tvTimeAuthenticate;
    @Bind(R.id.ll_time_authenticate)
    LinearLayout llTimeAuthenticate;
    @Bind(R.id.tv_status_authenticate)
    TextView tvStatusAuthenticate;
    @Bind(R.id.ll_tel_tip_second_authenticate)
    LinearLayout llTelTipAuthenticate;

    /**
     * Set in initData from AppContext. When it is null the identity labels stay unfilled and the
     * photo is not requested. onActivityResult reads its social card number.
     */
    User user;                                 //用户信息
    SmsCodeHelper readCaptchaUtils;            //短信验证
    /**
     * Non-null only while a send-code countdown exists, and afterTextChanged relies on that to
     * keep sending disabled. A cancelled Timer cannot schedule again and a TimerTask cannot be
     * scheduled twice. For that reason every stop path nulls both timer and timerTask, so that
     * startTimer builds fresh ones.
     */
    Timer timer;                               //定时器,60s后重新发送短信
    /**
     * Seconds left in the countdown, starting from defTime. It is reset to defTime when it reaches
     * zero and when sending fails, so the next countdown starts at the full 60.
     */
    int remainTime;                            //剩余时间
    TimerTask timerTask;
    int defTime;                               //默认时间
    String telephone;                          //电话号码
    String idCard;                             //身份证号
    /**
     * Starts true and is flipped on each checkbox click in onClick rather than read from the box.
     * judgeCheck gates both sending and checking on it.
     */
    boolean isCheck;                           //是否check
    ProgressDialog progressDialog;             //加载对话框
    /**
     * 无需初始化密码时，是否提示认证成功并自动结束界面
     */
    boolean isAutoExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initData();
    }

    private void initVariables(){
        // With 60 here, the countdown label runs from 59 down, and remainTime returns to 60 after
        // each countdown.
        defTime = 60;
        telephone = AppContext.getInstance().getTelephone(); //设置电话号码
        Log.e("authentel1", telephone);
        remainTime = defTime;
        idCard = AppContext.getInstance().getUser().getIdCard(); //获取身份证号
        isCheck = true;
        // When the extra is absent this is false, and checkInitPswd then leaves the screen open
        // after a passed check that needs no password setup.
        isAutoExit = getIntent().getBooleanExtra("isAutoExit", false);
    }

    private void initView(){
        setContentView(R.layout.activity_authenticate);
        ButterKnife.bind(this);
        tvTitle.setText("实人认证");
        ivBack.setOnClickListener(this);
        btnCheckAuthenticate.setOnClickListener(this);
        //是否已经认证过
        if (AppContext.getInstance().isAuthenticated()){
            // The stored time is only shown when it is not purely digits; otherwise the label
            // keeps what the layout gives it.
            if (!TextUtils.isDigitsOnly(AppContext.getInstance().getAuthenticateTime())){
                tvTimeAuthenticate.setText(AppContext.getInstance().getAuthenticateTime());
            }
            // reFreshUserData(true) overwrites the stored time with today's date. The earlier
            // value is saved here and written back after that call, so the recorded authentication
            // date survives opening the screen.
            String authenticateTime = AppContext.getInstance().getAuthenticateTime();
            reFreshUserData(true);
            AppContext.getInstance().setAuthenticateTime(authenticateTime);
        }else {
            reFreshUserData(false);
        }
        btnSendCodeAuthenticate.setOnClickListener(this);
        // Both inputs start non-focusable. onTouch makes each one focusable when it is first
        // touched.
        etTelAuthenticate.setFocusable(false);
        etCodeAuthenticate.setFocusable(false);
        //添加点击事件，获取焦点
        etCodeAuthenticate.setOnTouchListener(this);
        etTelAuthenticate.setOnTouchListener(this);
        SpannableString s = new SpannableString("通过用户协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(getResources().getColor(R.color.colorPrimary));
                textPaint.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                startWebView();
            }
        };
        // The span runs from index 2 to the end of the six-character text. The first two
        // characters stay plain and the last four become an underlined link in the primary colour
        // that opens startWebView. LinkMovementMethod is what lets taps reach the span.
        s.setSpan(clickableSpan, 2, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreeAnthenticate.setText(s);
        tvAgreeAnthenticate.setMovementMethod(LinkMovementMethod.getInstance());
        etTelAuthenticate.addTextChangedListener(this);
        //cb点击事件
        cbCheckAuthenticate.setOnClickListener(this);
        // Sending starts disabled. afterTextChanged enables it once a valid number is typed.
        changeButton(false);

    }

    private void initData(){
        user = AppContext.getInstance().getUser();
        if (user != null){
            // The identity card, social card and name are shown only in masked form through
            // DesensitizeUtils.
            tvCardIdAuthenticate.setText(DesensitizeUtils.maskIdCard(user.getIdCard()));
            tvSocialCardIdAuthenticate.setText(DesensitizeUtils.maskSocialCard(user.getSocialCard()));
            tvNameAuthenticate.setText(DesensitizeUtils.maskName(user.getRealname()));
            getAuthenticatePhoto();
        }
        //获取短信验证码
        readCaptchaUtils = new SmsCodeHelper(this, etCodeAuthenticate);
    }

    /**
     * 开始定时器，60s
     */
    private void startTimer(){
        // A fresh timer and task are built if either is missing. A zero delay with a 1000 ms
        // period runs the first tick at once, so from 60 the label shows 59 immediately.
        if (timer == null || timerTask == null){
            initTimer();
        }
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 初始化倒计时定时器
     */
    private void initTimer(){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick subtracts one second. Starting at 60, the sixtieth tick, about 59
                // seconds after sending, reaches 0 and ends the countdown; every other tick posts
                // the remaining seconds to the button.
                remainTime--;
                if (remainTime == 0){
                    changeButton(true);
                    //注意这里要重置
                    remainTime = defTime;
                    timer.cancel();
                    timerTask.cancel();
                    timer = null;
                    timerTask = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnSendCodeAuthenticate.setText("发送验证码");
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnSendCodeAuthenticate.setText(String.valueOf("剩余" + remainTime + "秒"));
                        }
                    });
                }
            }
        };
    }

    private void reFreshUserData(boolean islogin){
        // true shows the time row and the authenticated status, hides the phone entry, and stores
        // the flag, the current telephone field and today's date as yyyy-MM-dd. false hides the
        // time row, shows the phone entry and clears the flag.
        if (islogin){
            llTimeAuthenticate.setVisibility(View.VISIBLE);
            tvStatusAuthenticate.setText("已认证");
            llTelAuthenticate.setVisibility(View.GONE);
            AppContext.getInstance().setAuthenticated(true);
            AppContext.getInstance().setTelephone(telephone);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//设置日期格式
            AppContext.getInstance().setAuthenticateTime(df.format(new Date()));


        }else {
            llTimeAuthenticate.setVisibility(View.GONE);
            tvStatusAuthenticate.setText("未认证");
            llTelAuthenticate.setVisibility(View.VISIBLE);
            AppContext.getInstance().setAuthenticated(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.btn_check_authenticate:
                // This blocks repeat taps, but judgeCheck sets the button clickable again as its
                // first step, so each branch below sets the state once more.
                btnCheckAuthenticate.setClickable(false);
                if (judgeCheck()){

                    // For an already authenticated user, confirming the dialog starts the face
                    // check without any SMS code, and cancelling does nothing. The button is
                    // enabled at once because showing the dialog does not wait for an answer.
                    if(AppContext.getInstance().isAuthenticated()){
                        DialogHelper.showConfirmCancelDialog(this, "已经认证过了，是否要重新认证？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                FaceAuthUtils.startAuthentication(AuthenticateActivity.this, idCard);
                                Log.e("authentel", telephone);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        btnCheckAuthenticate.setClickable(true);
                    }else {
                        // The button stays blocked until checkCodeAndGoAlibabaAliveCheck's
                        // response or its empty-code path re-enables it.
                        btnCheckAuthenticate.setClickable(false);
                        checkCodeAndGoAlibabaAliveCheck();
                    }

                }
                break;
            case R.id.btn_send_code_authenticate:
                //判断电话号码是否正确
                 telephone = etTelAuthenticate.getText().toString().trim();
                if (IdCardUtil.isValidPhoneNumber(telephone)){
                    if (!judgeCheck()){
                        break;
                    }
                    // The number and the agreement are checked first. Only then is the button
                    // disabled and the countdown started, before the request goes out, so the
                    // button stays blocked while the request is pending.
                    changeButton(false);
                    startTimer();
                    //隐藏键盘
                    KeyboardUtil.hideKeyboard(this, etTelAuthenticate);
                    ServerApi.sendAuthenCaptcha(telephone, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // Listening for the incoming SMS starts only on a response with code 1
                            // that carries data.
                            if (response.data != null && response.code == 1){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //获取短信验证码
                                        readCaptchaUtils.startListening();
                                    }
                                });
                            }else {
                                // A failed send stops and resets the countdown the same way
                                // reaching zero does, so the next attempt starts at 60 with fresh
                                // timer objects.
                                remainTime = defTime;
                                timer.cancel();
                                timerTask.cancel();
                                timer = null;
                                timerTask = null;
                                changeButton(true);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastHelper.showShortToast(AuthenticateActivity.this,response.message);
                                        btnSendCodeAuthenticate.setText("发送验证码");
                                    }
                                });
                            }
                        }
                    });

                }else {
                    ToastHelper.showShortToast(this, "手机号码不正确");
                }
                break;
            case R.id.cb_check_authenticate:
                // Only the flag is toggled here; the checkbox draws its own checked state.
                isCheck = !isCheck;
                break;
        }
    }

    /**
     * 验证验证码，进入SDK
     */
    private void checkCodeAndGoAlibabaAliveCheck(){
        // A code that is empty after trimming is refused locally with a toast, and no request is
        // made.
        if (!TextUtils.isEmpty(etCodeAuthenticate.getText().toString().trim())){
            //正在校验
            progressDialog = DialogUtils.showProgressDialog(this, progressDialog, "正在校验..");
            ServerApi.checkCode(etCodeAuthenticate.getText().toString(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // On every response the dialog is dismissed and the button re-enabled. Code 1
                    // starts the face check with idCard; any other code shows the server's
                    // message.
                    DialogUtils.dismissProgressDialog(progressDialog);
                    btnCheckAuthenticate.setClickable(true);
                    if (response.code != 1){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showShortToast(AuthenticateActivity.this, response.message);
                            }
                        });
                    }else {
                        FaceAuthUtils.startAuthentication(AuthenticateActivity.this, idCard);
                    }
                }
            });
        }else {
            ToastHelper.showShortToast(this, "验证码为空");
            btnCheckAuthenticate.setClickable(true);
        }


    }

    private void startWebView(){
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The page address is a string resource followed by a fixed relative path, and isLocal
        // false is passed to WebViewActivity with it.
        bundle.putString("runUrl", getString(R.string.longyan_auth_url) + "download/Html/index.html");
        bundle.putBoolean("isLocal", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置按钮状态
     * @param isEnable 发送按钮是否可点击
     */
    private void changeButton(boolean isEnable){
        // Clickability is set directly on the calling thread, while the colours are posted through
        // runOnUiThread, since the countdown tick also calls this. Enabled means an orange
        // background with white text; disabled means light grey with grey text.
        if (isEnable){
            btnSendCodeAuthenticate.setClickable(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnSendCodeAuthenticate.setBackgroundColor(getResources().getColor(R.color.orange_back));
                    btnSendCodeAuthenticate.setTextColor(getResources().getColor(R.color.white));
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnSendCodeAuthenticate.setTextColor(Color.parseColor("#BABABA"));
                    btnSendCodeAuthenticate.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
            });
            btnSendCodeAuthenticate.setClickable(false);
        }
    }

    private void getAuthenticatePhoto(){
        // The photo is read as a string from the photo object in the response data. An empty
        // string shows the default icon and logs it; otherwise the string is Base64-decoded into
        // the avatar bitmap. A JSONException is only printed and leaves the avatar as it was, and
        // a failed response only logs that there is no photo.
        ServerApi.getAuthenticatePhoto(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.data != null && response.code == 1){
                    JSONObject data = response.data;
                    try {
                        String photo = data.getJSONObject("photo").getString("aac201");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(photo)){
                                    ivAvatorAuthenticate.setImageResource(R.mipmap.ic_authenticate_default);
                                    LogUtils.logWithUser("实人认证", "没有照片");
                                }else
                                ivAvatorAuthenticate.setImageBitmap(Base64ImageUtils.decodeBase64Bitmap(photo));
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    LogUtils.logWithUser("实人认证", "没有照片");
                }
            }
        });
    }

    /**
     * 点击输入框时使其获取焦点
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.et_code_authenticate:
                etCodeAuthenticate.setFocusable(true);
                etCodeAuthenticate.setFocusableInTouchMode(true);
                etCodeAuthenticate.requestFocus();
                break;
            case R.id.et_tel_authenticate:
                etTelAuthenticate.setFocusable(true);
                etTelAuthenticate.setFocusableInTouchMode(true);
                etTelAuthenticate.requestFocus();
                break;
        }
        // Returning false lets the EditText keep handling the touch, such as placing the cursor,
        // after it has been made focusable.
        return false;
    }

    /**
     * The face-check app's result (FaceAuthUtils, request 0), read as ForgetLoginPasswordByAuthActivity
     * reads it: type "0" or "1" with a message is a passed check. A passed check marks the user
     * authenticated, is recorded on the server (its match log id and message as the check's code and
     * name) and leads to the pay-password check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The button is re-enabled for every result, so a cancelled or failed face check does not
        // leave it blocked.
        btnCheckAuthenticate.setClickable(true);
        Bundle bundle = data == null || resultCode != RESULT_OK ? null : data.getExtras();
        String type = bundle == null ? null : bundle.getString("type");
        if (TextUtils.isEmpty(type) || !(type.equals("0") || type.equals("1")) || TextUtils.isEmpty(bundle.getString("message"))) {
            Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user is marked authenticated locally first. The result is then recorded with the
        // server, and the pay-password check is requested without waiting for that recording.
        reFreshUserData(true);
        personAuthenticate(idCard, user.getSocialCard(), bundle.getString("matchlogid"), bundle.getString("message"), type);
        checkInitPswd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array leaves this true, so the request's action proceeds.
        boolean isAllGranted = true;
        // 判断是否所有的权限都已经授予了
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        switch (requestCode){
            // For request 66, a full grant starts the face check again; a denial shows a toast
            // asking for the permission in settings.
            case 66:
                if (isAllGranted) {
                    FaceAuthUtils.startAuthentication(this, idCard);
                } else {
                    // 提示用户需要权限
                    Toast.makeText(this, "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // For request 67, a grant starts SMS listening; a denial does nothing.
            case 67:
                if (isAllGranted){
                    readCaptchaUtils.startListening();
                }
                break;
        }
    }


    /**
     * 获取上一次实人认证时间
     */
    private void getLastAuthenticateInfo(){
        // Called only after personAuthenticate succeeds. It puts the server's last authentication
        // time into the time label on the UI thread. Failed responses and JSON errors leave the
        // label unchanged.
        ServerApi.getLastAuthenticateInfo(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.data != null && response.code == 1){
                    JSONObject data = response.data;
                    try {
                        final String authTime= data.getJSONObject("lastAutheicateInfo").getString("aae036");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvTimeAuthenticate.setText(authTime);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检查是否需要初始化密码
     * 三秒后进入修改支付密码界面
     */
    private void checkInitPswd(){
        // Passing null gets a new dialog, and that dialog is dismissed on any response.
        final ProgressDialog waitDialog = DialogUtils.showProgressDialog(this, null, "正在处理数据..");
        ServerApi.checkInitPwd(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                DialogUtils.dismissProgressDialog(waitDialog);
                if (response.data != null && response.code == 1){
                    JSONObject data = response.data;
                    try {
                        // The inner code field of the response data decides the path. "1" starts a
                        // wait dialog that leads to setting the pay password. Any other value with
                        // isAutoExit set closes the screen after two seconds. Otherwise the screen
                        // stays open.
                        if (data.getString("code").equals("1")){
                            View view = LayoutInflater.from(AuthenticateActivity.this).inflate(R.layout.dialog_wait, null);
                            final AlertDialog alertDialog = DialogHelper.showViewDialog(AuthenticateActivity.this, view);
                            final TextView remainTimeView = (TextView) view.findViewById(R.id.tv_remain_time_dialog_wait);
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                // The first tick runs at once and shows 2, the next shows 1, and
                                // the third, about two seconds in, reaches 0. At that point it
                                // stops the timer, closes the dialog, opens
                                // ModifyPayPasswordActivity with isInitPswd true and finishes this
                                // screen.
                                int countdown = 3;
                                @Override
                                public void run() {
                                    countdown --;
                                    if (countdown == 0){
                                        cancel();
                                        timer.cancel();
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(AuthenticateActivity.this, ModifyPayPasswordActivity.class);
                                        intent.putExtra("isInitPswd", true);
                                        startActivity(intent);
                                        finishActivity();
                                    }else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                remainTimeView.setText(String.valueOf(countdown));
                                            }
                                        });
                                    }
                                }
                            }, 0, 1000);
                        }else if (isAutoExit){
                            Toast.makeText(AuthenticateActivity.this, "认证成功,2秒后返回", Toast.LENGTH_SHORT).show();
                            Timer timer = new Timer();
                            // This one-shot task runs once after 2000 ms. It cancels its own timer
                            // and then finishes the screen.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    finishActivity();
                                }
                            }, 2000);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    // A failed response shows a server-error toast, with ":" and the server's
                    // message appended only when there is a message.
                    ToastHelper.showShortToast(AuthenticateActivity.this, "服务器异常" + (TextUtils.isEmpty(response.message)? "" : ":" + response.message));
                }
            }
        });
    }

    /**
     *
     * 个人实人认证
     */

    private void personAuthenticate(String identity, String cardNum, String authTypeCode, String authTypeName, String authTypeId){
        int times;
        // times is 1 for type "0" or "1" and 0 otherwise. Its only caller, onActivityResult,
        // passes only those two types, so it always sends "1".
        if (!TextUtils.isEmpty(authTypeId) && (authTypeId.equals("0") || authTypeId.equals("1"))){
            times = 1;
        }else {
            times = 0;
        }
        // The real name comes from AppContext's user, not from the arguments, and is sent after
        // the match log id and message passed as the check's code and name.
        ServerApi.personAuthenticate(String.valueOf(times), identity, cardNum, authTypeCode, authTypeName, AppContext.getInstance().getUser().getRealname(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.data != null && response.code == 1){
                    LogUtils.logWithUser("result", response.toString());
                    getLastAuthenticateInfo();

                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AuthenticateActivity.this, response.message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }



    /**
     * 输入框输入11位有效手机号时，发送按钮可点击，并判断cb的状态；
     * 否则发送按钮不可点击
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Below 11 characters the tip is hidden and sending stays disabled. From 11 characters on,
        // the whole text is validated and decides whether sending is enabled while no countdown runs.
        if (s.length() >= 11){
            if (IdCardUtil.isValidPhoneNumber(s.toString())){
                    tvTelTipAuthenticate.setText("");
                    llTelTipAuthenticate.setVisibility(View.INVISIBLE);
                    // A number typed during a countdown leaves timer non-null, so sending stays
                    // disabled. For example, with 40 seconds left the button stays grey, while
                    // with no countdown it turns orange. judgeCheck is called only to surface the
                    // agreement prompt, and its result is ignored here.
                    changeButton(timer == null);
                    judgeCheck();
            }else{
                tvTelTipAuthenticate.setText("手机号码不正确");
                llTelTipAuthenticate.setVisibility(View.VISIBLE);
                changeButton(false);
            }
        }else if (s.length() < 11){
            tvTelTipAuthenticate.setText("");
            llTelTipAuthenticate.setVisibility(View.INVISIBLE);
            changeButton(false);
        }
    }

    private boolean judgeCheck(){
        // Every call re-enables the check button, whatever the result.
        btnCheckAuthenticate.setClickable(true);
        boolean b;
        // When the agreement is unticked, the tip label shows a prompt and a long Snackbar
        // appears. Its action clicks the checkbox, which goes through onClick and sets isCheck
        // back to true. The method returns false in this case.
        if (!isCheck){
            tvTelTipAuthenticate.setText("请勾选同意用户协议");
            Snackbar snackbar = Snackbar.make(tvTelTipAuthenticate, "请勾选同意用户协议", Snackbar.LENGTH_LONG);
            snackbar.setAction("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbCheckAuthenticate.performClick();
                }
            });
            snackbar.show();
            b = false;
        }else {
            b = true;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so its timer thread stops ticking against this activity's
        // views after it is destroyed.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean banScreenshots() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * 取消任务
     */
    private void cancelTask(){
        // Both fields are nulled so that a later startTimer builds new objects. When no countdown
        // exists the method does nothing.
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 结束界面
     */
    final void finishActivity(){
        // This path is taken by the back icon, the back key and both exits after a passed check.
        // It stops SMS listening, cancels the countdown, hides the keyboard and then finishes. It
        // needs readCaptchaUtils, which initData sets.
        readCaptchaUtils.stopListening();
        cancelTask();
        KeyboardUtil.hideKeyboard(this, getWindow().getDecorView());
        finish();
    }


}
