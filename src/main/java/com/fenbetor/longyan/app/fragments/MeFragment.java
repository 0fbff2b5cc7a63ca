/*
 * Runs the user-centre screen: it shows either a logged-in profile with masked identity details
 * and a photo, or a login prompt, and routes taps on its rows to password change, two web pages,
 * an update check, account log-off, exit and a QR code share. ButterKnife fills the view fields in
 * onCreateView, and refreshLoginState recomputes which rows are visible whenever the view is
 * created, the fragment resumes, or a user-change broadcast arrives. Login state, the current user
 * and the token are read from the AppContext singleton, and the web-page path also writes the
 * token and a QR code list back into it. Three of the four server calls show a lazily created
 * progress dialog that their callback dismisses.
 */
package com.fenbetor.longyan.app.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ylz.safemodule.util.DesensitizeUtils;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.api.ServerApi;
import com.fenbetor.longyan.app.bean.QRCodeListModel;
import com.fenbetor.longyan.app.event.StringHolder;
import com.fenbetor.longyan.app.ui.ForgetLoginPasswordByCardinfoActivity;
import com.fenbetor.longyan.app.ui.LoginActivity;
import com.fenbetor.longyan.app.ui.WebViewActivity;
import com.fenbetor.longyan.app.util.AppUpdateUtils;
import com.fenbetor.longyan.app.util.Base64ImageUtils;
import com.fenbetor.longyan.app.util.DialogHelper;
import com.fenbetor.longyan.app.util.DialogUtils;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.LogUtils;
import com.fenbetor.longyan.app.util.PermissionUtils;
import com.fenbetor.longyan.app.util.ToastHelper;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends Fragment {

    private static final String CLASS_TAG = MeFragment.class.getName();

    @Bind(R.id.rl_about)
    RelativeLayout aboutLayout; //关于

    @Bind(R.id.rl_check_update)
    RelativeLayout check_update;//检查更新

    @Bind(R.id.rl_log_off)
    RelativeLayout log_off;//注销

    @Bind(R.id.rl_log_out)
    RelativeLayout log_out;//退出

    @Bind(R.id.iv_login_register)
    ImageView login_register;//注册、登录

    @Bind(R.id.rl_log_off_view)
    View rl_log_off_view;

    @Bind(R.id.login_tip)
    TextView login_tip;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.rl_share)
    RelativeLayout rlShare;

    @Bind(R.id.rl_already_login)
    RelativeLayout rlAlreadyLogin;

    @Bind(R.id.rl_unlogin)
    RelativeLayout rlUnLogin;

    @Bind(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.tv_social_card)
    TextView tvSocialCard;
    @Bind(R.id.rl_change_social_pwd)
    RelativeLayout rlChangeSocialPwd;
    @Bind(R.id.rl_consulting)
    RelativeLayout rlConsulting;
    @Bind(R.id.view_item_bg)
    View viewItemBg;
    @Bind(R.id.view_above_rl_cardId)
    View viewAboveRlCardId;
    @Bind(R.id.rl_modify_password)
    RelativeLayout modify_password;//修改密码

    /**
     * Opened on the "config" preferences file, the same file in which the log-off handler blanks
     * the saved username.
     */
    private SharedPreferences configPrefs;

    /**
     * Each progress dialog below is created by DialogUtils on its action's first use and only
     * reshown afterwards, so there is one instance per action for the fragment's lifetime.
     */
    ProgressDialog updateDialog;

    ProgressDialog logOffDialog;

    ProgressDialog loadingDialog;
    ProgressDialog shareDialog;


    /**
     * One listener serves every row registered in onCreateView and picks the action by the clicked
     * view's id, so a new row needs both a case here and a setOnClickListener call there; the
     * login avatar is not routed here, as refreshLoginState gives it its own listener.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_modify_password:
                    Intent intent = new Intent(getActivity(), ForgetLoginPasswordByCardinfoActivity.class);
                    // The ID card number comes from the current user, so this row relies on a user
                    // being set; refreshLoginState hides it in the logged-out branch.
                    intent.putExtra("idCard",AppContext.getInstance().getUser().getIdCard());//传入身份证号
                    intent.putExtra("fromWhere","changePwd");
                    startActivity(intent);
                    break;
                case R.id.rl_about:
                    // The target is named by a string rather than a class literal, so the compiler
                    // does not check it; if no activity with that name is declared in the app,
                    // startActivity throws ActivityNotFoundException.
                    startActivity(new Intent().setClassName(getActivity(), "com.fenbetor.ms.module_user.ui.activity.AboutActivity"));
                    break;
                case R.id.rl_change_social_pwd://修改电子保密码
                    // Each template has two %s slots, which openSocialCardWeb fills.
                    openSocialCardWeb("https://social.example/portal/PwdModify/enter.do?token=%s&openId=%s");
                    break;
                case R.id.rl_consulting://意见咨询
                    openSocialCardWeb("https://social.example/portal/suggestions/enter.do?token=%s&openId=%s");
                    break;
                case R.id.rl_check_update://判断更新
                    // The dialog goes up before the request and the callback dismisses it whatever
                    // the outcome.
                    if (updateDialog == null) {
                        updateDialog = DialogUtils.showProgressDialog(getActivity(), null, "正在获取数据..");
                    } else {
                        updateDialog.show();
                    }
                    ServerApi.getLastVersion(new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            updateDialog.dismiss();
                            // Only code 1 with a data payload goes on to the version check; any
                            // other code, or null data, shows the failure toast instead.
                            if (response.code == 1 && response.data != null) {
                                AppUpdateUtils.checkVersion(getActivity(),response.data,false);
                            } else {
                                ToastHelper.showShortToast(getActivity(), "更新失败");
                            }
                        }
                    });
                    break;
                case R.id.rl_log_off://注销
                    // The first listener runs on confirm; the second is empty, so cancelling just
                    // closes the dialog.
                    DialogHelper.showConfirmCancelDialog(getActivity(), "确定注销账号？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (logOffDialog == null) {
                                logOffDialog = DialogUtils.showProgressDialog(getActivity(), logOffDialog, "正在注销...");
                            } else {
                                logOffDialog.show();
                            }
                            ServerApi.logout(new ResponseCallback() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    logOffDialog.dismiss();
                                    // On success this clears the saved username, posts a
                                    // StringHolder through the default EventBus to subscribers
                                    // elsewhere, resets the profile views to their logged-out look
                                    // and opens the login screen; rlAlreadyLogin and rlUnLogin are
                                    // left as they are until refreshLoginState runs again on
                                    // resume.
                                    if (response.code == 1) {
                                        //清除登录信息
                                        SharedPreferences pref = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
                                        pref.edit().
                                                putString("username", "").
                                                apply();
                                        //发送消息
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder("-1"));
                                        ToastHelper.showShortToast(getActivity(), "注销成功");
                                        tvRealName.setVisibility(View.GONE);
                                        tvRealName.setText("");
                                        login_register.setImageResource(R.mipmap.pic_me_user_bg);
                                        login_tip.setVisibility(View.VISIBLE);
                                        tvIdCard.setText("");
                                        log_off.setVisibility(View.GONE);
                                        modify_password.setVisibility(View.GONE);
                                        //登录
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        // Rebinds the avatar so a tap after log-off opens the
                                        // login screen, matching the listener refreshLoginState
                                        // installs in its logged-out branch.
                                        login_register.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //登录
                                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                                startActivity(intent);

                                            }
                                        });
                                    } else {
                                        ToastHelper.showShortToast(getActivity(), "注销失败");
                                    }
                                }
                            });

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
                case R.id.rl_log_out://退出
                    DialogHelper.showConfirmCancelDialog(getActivity(), "确定要退出吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming finishes the host activity, not just this fragment.
                            getActivity().finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    break;
                case R.id.rl_share:
                    //分享
                    if(PermissionUtils.isMarshmallowOrLater()) {
                        //6.0 以上动态申请权限
                        if(!PermissionUtils.checkOrRequestPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, "申请存储权限，以便用于分享",
                                9)) {
                            // Without the permission the click ends here, with no dialog shown;
                            // the user's answer arrives in onRequestPermissionsResult, which calls
                            // shareQrCode itself.
                            return;
                        }
                    }

                    // Shown before the background save starts; shareQrCode dismisses it on the UI
                    // thread, and checks for null because the permission path can reach it without
                    // this dialog ever being made.
                    if (shareDialog == null) {
                        shareDialog = DialogUtils.showProgressDialog(getContext(), null, "正在加载数据");
                    } else {
                        shareDialog.show();
                    }
                    shareQrCode();
                    break;
            }
        }
    };

    /**
     * Keeps the displayed login state in step with user changes made elsewhere in the app,
     * registered in onViewCreated and unregistered in onDestroy.
     */
    private final BroadcastReceiver userChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also lists the LOGOUT action, but only USER_CHANGE leads to a refresh;
            // any other action is ignored here.
            if (intent.getAction().equals("com.fenbetor.action.USER_CHANGE")) {
                refreshLoginState();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment manager attaches the returned view to
        // the container.
        View view = inflater.inflate(R.layout.legacy_fragment_me, container, false);
        // Must run before the listener calls below, because the @Bind fields stay null until this
        // assigns them.
        ButterKnife.bind(this, view);

        configPrefs = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);

        /**
         * 添加事件监听器
         */
        aboutLayout.setOnClickListener(clickListener);//关于
        check_update.setOnClickListener(clickListener);//检查更新
        log_off.setOnClickListener(clickListener);//注销
        log_out.setOnClickListener(clickListener);//退出
        rlShare.setOnClickListener(clickListener);
        modify_password.setOnClickListener(clickListener);//修改密码
        rlConsulting.setOnClickListener(clickListener);
        rlChangeSocialPwd.setOnClickListener(clickListener);

        ivBack.setVisibility(View.GONE);
        tvTitle.setText("个人中心");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 注册广播接收器
        IntentFilter filter = new IntentFilter("com.fenbetor.action.LOGOUT");
        filter.addAction("com.fenbetor.action.USER_CHANGE");
        // Registration here and unregistration in onDestroy must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        getActivity().registerReceiver(userChangeReceiver, filter);
        // onResume calls refreshLoginState as well, so on first display the state is applied
        // twice.
        refreshLoginState();

    }

    private void loadUserPhoto() {
        //获取用户头像
        ServerApi.getAuthenticatePhoto(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if(response.data != null && response.code == 1) {
                    try {
                        // The photo text sits inside a nested "photo" object; if either key is
                        // missing a JSONException is thrown and caught below, leaving the current
                        // image unchanged.
                        final String photoData = response.data.getJSONObject("photo").getString("aac201");
                        // Changes to ivUserPhoto go through runOnUiThread, which runs them at once
                        // when already on the UI thread and otherwise queues them there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty photo string shows the bundled default image and logs
                                // the absence; any other value is decoded from Base64 into a
                                // bitmap.
                                if(TextUtils.isEmpty(photoData)) {
                                    ivUserPhoto.setImageResource(R.mipmap.ic_authenticate_default);
                                    LogUtils.logWithUser("实人认证", "没有照片");
                                } else {
                                    Bitmap bitmap = Base64ImageUtils.decodeBase64Bitmap(photoData);
                                    ivUserPhoto.setImageBitmap(bitmap);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A response without code 1 or without data only logs; the image already shown
                    // stays.
                    LogUtils.logWithUser("实人认证", "没有照片");
                }
            }
        });
    }

    /**
     * With a stored token the page opens at once; otherwise a token is fetched through
     * queryQrCodeList first. Both %s slots of the template receive the token, so with token "abc"
     * a template ending "token=%s&openId=%s" becomes "token=abc&openId=abc". The four extras are
     * set the same way in both paths and have to be kept in step.
     */
    private void openSocialCardWeb(final String urlTemplate) {
        if(!TextUtils.isEmpty(AppContext.getInstance().getToken())) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("runUrl", String.format(urlTemplate,
                    AppContext.getInstance().getToken(), AppContext.getInstance().getToken()));
            intent.putExtra("isLocal", false);
            intent.putExtra("isShowClose", true);
            intent.putExtra("isRightVisible", false);
            startActivity(intent);
            return;
        }

        // The loading dialog only appears on the fetch path; the direct path above returns before
        // it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showProgressDialog(getActivity(), null, "请稍候");
        } else {
            loadingDialog.show();
        }
        //智能卡虚拟卡
        ServerApi.queryQrCodeList(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // This callback only closes the dialog; the token handling and the page launch
                // happen in onBack.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onBack(JSONObject result) {
                try {
                    // resultCode is compared as the string "1"; any other value logs resultMsg and
                    // opens no page.
                    if (result.getString("resultCode").equals("1")) {
                        String token = result.getJSONObject("resultBody").getString("token");
                        // Storing the token makes later taps take the direct path above without
                        // another fetch.
                        AppContext.getInstance().setToken(token);
                        // As a side effect, the QR code list parsed from "data" is cached on
                        // AppContext for other screens.
                        AppContext.getInstance().setQrCodeList(JsonUtils.parseList(result.getString("data"), QRCodeListModel.class));
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("runUrl", String.format(urlTemplate,
                                AppContext.getInstance().getToken(), AppContext.getInstance().getToken()));
                        intent.putExtra("isLocal", false);
                        intent.putExtra("isShowClose", true);
                        intent.putExtra("isRightVisible", false);
                        startActivity(intent);
                    } else {
                        Log.e("test", "电子社保卡虚拟卡页面查询接口获取失败：" + result.getString
                                ("resultMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新登录状态显示
     */
    private void refreshLoginState() {
        // Each row's visibility is set in both branches, so a row added to the layout needs a line
        // in each branch or it keeps whatever state it had before.
        if (AppContext.getInstance().isLoggedIn()) {
            //如果已经登录，显示个人信息，隐藏注册登录按钮
            View view = LayoutInflater.from(getContext()).inflate(R.layout.legacy_fragment_me, null);
            findViewOrDefault(view, rlAlreadyLogin, R.id.rl_already_login).setVisibility(View.VISIBLE);
            findViewOrDefault(view, rlUnLogin, R.id.rl_unlogin).setVisibility(View.GONE);
            findViewOrDefault(view, log_off, R.id.rl_log_off).setVisibility(View.VISIBLE);

            findViewOrDefault(view, login_tip, R.id.login_tip).setVisibility(View.INVISIBLE);
            findViewOrDefault(view, rl_log_off_view, R.id.rl_log_off_view).setVisibility(View.VISIBLE);
            findViewOrDefault(view, rlChangeSocialPwd, R.id.rl_change_social_pwd).setVisibility(View.VISIBLE);
            findViewOrDefault(view, viewItemBg, R.id.view_item_bg).setVisibility(View.VISIBLE);
            findViewOrDefault(view, rlConsulting, R.id.rl_consulting).setVisibility(View.VISIBLE);

            ((ImageView) findViewOrDefault(view, login_register, R.id.iv_login_register)).setImageResource(R.mipmap.pic_me_user_bg1);
            findViewOrDefault(view, login_register, R.id.iv_login_register).setOnClickListener(null);
            findViewOrDefault(view, tvRealName, R.id.tv_real_name).setVisibility(View.VISIBLE);
            findViewOrDefault(view, tvIdCard, R.id.tv_id_card).setVisibility(View.VISIBLE);
            findViewOrDefault(view, viewAboveRlCardId, R.id.view_above_rl_cardId).setVisibility(View.VISIBLE);
            findViewOrDefault(view, modify_password, R.id.rl_modify_password).setVisibility(View.VISIBLE);

            ((TextView) findViewOrDefault(view, tvIdCard, R.id.tv_id_card)).setText(DesensitizeUtils.maskIdCard(AppContext.getInstance().getUser().getIdCard()));
            ((TextView) findViewOrDefault(view, tvRealName, R.id.tv_real_name)).setText(DesensitizeUtils.maskName(AppContext.getInstance().getUser().getRealname()));
            ((TextView) findViewOrDefault(view, tvSocialCard, R.id.tv_social_card)).setText(DesensitizeUtils.maskSocialCard(AppContext.getInstance().getUser().getSocialCard()));
            //设置用户头像
            loadUserPhoto();
        } else {
            // Unlike the logged-in branch, this branch uses the bound fields directly, so it
            // relies on the view being bound.
            rlAlreadyLogin.setVisibility(View.GONE);
            rlUnLogin.setVisibility(View.VISIBLE);
            login_register.setImageResource(R.mipmap.pic_me_user_bg);
            rlConsulting.setVisibility(View.GONE);
            rlChangeSocialPwd.setVisibility(View.GONE);
            viewItemBg.setVisibility(View.GONE);


            log_off.setVisibility(View.GONE);
            rl_log_off_view.setVisibility(View.GONE);
            login_tip.setVisibility(View.VISIBLE);

            viewAboveRlCardId.setVisibility(View.GONE);
            modify_password.setVisibility(View.GONE);

            // A new listener is made on every refresh and replaces the previous one, so a tap
            // opens only one login screen.
            login_register.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    //登录
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns defaultValue when it is non-null, ignoring parent; otherwise returns
     * parent.findViewById(id). With rlAlreadyLogin bound, the call returns that live view; with it
     * null, it returns the rl_already_login view inside parent, or null if parent has none.
     */
    View findViewOrDefault(View parent, View defaultValue, int id) {
        return defaultValue == null ? parent.findViewById(id) : defaultValue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before unbind, so no broadcast can start a refresh after the view fields
        // have been cleared.
        getActivity().unregisterReceiver(userChangeReceiver);
        // Sets every @Bind field back to null through the binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported under the same name in onResume and onPause, so the two
        // calls must change together.
        MobclickAgent.onPageStart("Opt_UserCenter_Page");
        // Refreshing on every resume makes the screen reflect a login or log-off done in another
        // activity, such as the login screen opened from here.
        refreshLoginState();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Opt_UserCenter_Page");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denial shows a single toast and stops the loop. An empty grantResults array leaves
        // granted true, so the share still runs. The update check's download and the share both
        // ask with code 9: the answer goes to the download if one waits, else to the share.
        boolean granted = true;
        for(int r : grantResults) {
            if(r != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                granted = false;
                break;
            }
        }
        // Share is only tried when the permission was granted and resumeDownload reports it did
        // not take the answer.
        if(!AppUpdateUtils.resumeDownload(getActivity(), granted) && granted) {
            shareQrCode();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Writes the QR image on a new thread to keep disk and bitmap work off the UI thread, then
     * returns to the UI thread to dismiss the dialog and open the share chooser.
     */
    private void shareQrCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = saveQrCodeToFile();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }
                        // An empty path means saving failed, so a failure toast replaces the
                        // chooser.
                        if(TextUtils.isEmpty(path)) {
                            ToastHelper.showToast(getContext(), getString(R.string.share_fail));
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(getActivity(), getActivity
                                    ().getApplicationContext().getPackageName() + ".fileprovider", new File(path));
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(new File(path));
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        if (uri != null) {
                            // The same title and text are placed under standard Intent keys and
                            // under app-specific keys; a receiving app reads whichever keys it
                            // knows.
                            intent.setType("image/*");
                            intent.putExtra("sms_body", getString(R.string.share_content));
                            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
                            intent.putExtra("body", getString(R.string.share_content));
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
                            intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_title));
                            intent.putExtra("Kdescription", getString(R.string.share_content));
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        } else {
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content));
                        }

                        // The chooser lets the user pick a receiving app every time rather than
                        // using a remembered default.
                        startActivity(Intent.createChooser(intent, getString(R.string.share_to_friend)));

                    }
                });

            }
        }).start();
    }

    /**
     * Writes the bundled QR image as a PNG named ic_yibaotong.png at the root of external storage
     * and returns its absolute path, or "" on any failure. Any previous file of that name is
     * deleted first, so each share writes a fresh copy; PNG is lossless, so the quality value 90
     * has no effect.
     */
    private String saveQrCodeToFile() {
        String path = "";
        // Writing to the storage root needs WRITE_EXTERNAL_STORAGE, which the share click requests
        // on Android 6.0 and later.
        File file = new File(Environment.getExternalStorageDirectory(), "ic_yibaotong.png");
        if(file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //读取待分享的图片
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_qr_code);
            //向文件中写入图片内容
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returning the empty path on an open or write failure is what makes shareQrCode show
            // the failure toast.
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The path is only filled in after the write succeeded, so a non-empty result always names
        // a written file.
        path = file.getAbsolutePath();
        return path;
    }
}
