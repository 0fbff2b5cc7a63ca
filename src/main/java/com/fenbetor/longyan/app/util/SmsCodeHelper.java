/*
 * Builds an SMS receiver whose callback copies the first run of digits in a received message into
 * the given EditText, plus an IntentFilter for the SMS_RECEIVED action. All setup happens in the
 * constructor through initReceiver, and startListening and stopListening have empty bodies.
 */
package com.fenbetor.longyan.app.util;

import android.app.Activity;
import android.content.IntentFilter;
import android.widget.EditText;

import com.fenbetor.longyan.app.broadcast.SmsBroadcastReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeHelper {

    private boolean isRegistered;//广播接收器是否注册

    private IntentFilter intentFilter;
    private SmsBroadcastReceiver smsReceiver;
    private EditText codeEditText;
    private Activity activity;

    public SmsCodeHelper(Activity activity, EditText codeEditText) {
        this.codeEditText = codeEditText;
        this.activity = activity;

        initReceiver();
    }

    private void initReceiver() {
        // SmsReceiver 广播的具体实现类
        smsReceiver = new SmsBroadcastReceiver();
        // 回调方法，显示验证码
        smsReceiver.setCallback(new SmsBroadcastReceiver.SmsCallback() {
            @Override
            public void onSmsReceived(String message) {

                // find() takes the first digit run only: "Your code is 482913, valid 5 min" yields
                // "482913", while a message with no digits leaves the field unchanged.
                String regularEx = "[0-9]+";
                Pattern pattern = Pattern.compile(regularEx);//匹配验证码的规则
                Matcher matcher = pattern.matcher(message);

                if (matcher.find()) {
                    codeEditText.setText(matcher.group());
                }
            }
        });

        isRegistered = false;
        intentFilter = new IntentFilter();
        // A higher priority puts this receiver ahead of lower-priority receivers when an ordered
        // broadcast such as SMS_RECEIVED is delivered.
        intentFilter.setPriority(1000);

        //只接收短信
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");

    }

    // 不注册广播接收器，不做任何操作
    public void startListening() {
    }

    // 不做任何操作
    public void stopListening() {
    }
}
