/*
 * Runs the identity-authentication route of password recovery for the ID card number passed in the
 * "idCard" extra. The button starts face authentication through FaceAuthUtils, and the result
 * comes back in onActivityResult. An accepted result opens the reset password screen with the ID
 * card and the returned "matchlogid". onRequestPermissionsResult starts authentication again once
 * every requested permission is granted.
 */
package com.fenbetor.longyan.app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.util.FaceAuthUtils;
import com.fenbetor.longyan.app.util.KeyboardUtil;
import com.fenbetor.longyan.base.ui.BaseActivity;

public class ForgetLoginPasswordByAuthActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.btn_authenticate_forget_login_password)
    Button btnAuthenticateForgetLoginPassword;

    String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        initView();
        initDatas();
    }

    /**
     * Reads the ID card number set by the previous screen; it stays null if the extra is missing
     * and is passed on unchanged.
     */
    private void initVariables() {
        idCard = getIntent().getStringExtra("idCard");
    }

    private void initView() {
        setContentView(R.layout.activity_forget_login_password_by_auth);
        ButterKnife.bind(this);

        titleText.setText(getText(R.string.found_password_by_auth));
        titleBack.setOnClickListener(this);
        btnAuthenticateForgetLoginPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back:
                KeyboardUtil.hideKeyboard(this,getWindow().getDecorView());
                finish();
                break;
            case R.id.btn_authenticate_forget_login_password://身份认证
                btnAuthenticateForgetLoginPassword.setClickable(true);
                FaceAuthUtils.startAuthentication(this,idCard);

                break;
        }
    }

    /**
     * Handles every result the same way whatever the request code: no data, or a result other than
     * RESULT_OK, shows a failure toast. Otherwise "type" must be "0" or "1" and "message"
     * non-empty, so type "2" or an empty message also fails. "matchlogid" is forwarded without a
     * check and may be null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        btnAuthenticateForgetLoginPassword.setClickable(true);
        String type = "";
        String message = "";
        String matchlogid = "";
        if (data == null || resultCode != RESULT_OK) {
            Log.v("AuthenticateActivity", "没有认证信息");
            Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = data.getExtras();
            type = bundle.getString("type");
            message = bundle.getString("message");
            matchlogid = bundle.getString("matchlogid");
            if(TextUtils.isEmpty(type)||!(type.equals("0")||type.equals("1"))||TextUtils.isEmpty(message)) {
                Toast.makeText(this, "认证失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The new screen receives the ID card and matchlogid, and this activity stays open
            // beneath it.
            Intent toResetPsdIntent = new Intent(this,ResetLoginPasswordActivity.class);
            toResetPsdIntent.putExtra("idCard",idCard);
            toResetPsdIntent.putExtra("matchlogid",matchlogid);
            startActivity(toResetPsdIntent);
        }
    }

    /**
     * Treats authentication as allowed only if no entry is denied; the first denial shows a toast
     * about storage permission and stops the loop. An empty result array leaves the flag true and
     * starts authentication.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean hasAllGranted = true;
        for (int i = 0 ; i < grantResults.length ; i++){
            if(grantResults[i]!= PackageManager.PERMISSION_GRANTED){
                hasAllGranted = false;
                Toast.makeText(this, "存储权限被拒绝，请到设置中开启权限", Toast.LENGTH_SHORT).show();
                break;
            }
        }
        if(hasAllGranted){
            FaceAuthUtils.startAuthentication(this,idCard);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initDatas() {
    }

}
