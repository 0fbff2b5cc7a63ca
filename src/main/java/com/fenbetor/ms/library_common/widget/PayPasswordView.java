/*
 * Shows the same six-dot encrypted password box as PasswordView, but over
 * wallet_pay_password_layout and with a two-callback listener. It never clears itself: when the
 * sixth digit arrives, onComplete gets the ciphertext and the digits stay in the box until a
 * caller runs clearPassword. Every change that leaves a length other than six reports
 * onIncomplete, including a deletion from a full box. The constructor, dot handling and watcher
 * wiring follow the same order as PasswordView.
 */
package com.fenbetor.ms.library_common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dalrelia.DalreLiaEdit;

import com.fenbetor.ms.library_common.R;

import app.client.modules.common.widget.PayPasswordLayoutClickListener;

public class PayPasswordView extends LinearLayout {
    /**
     * Gets a PayPasswordLayoutClickListener built around this view in the constructor.
     */
    public LinearLayout editLayout;//输入框父布局
    /**
     * dotN is visible once N digits are in; updateDots sets all six on each call.
     */
    public ImageView dot1;
    public ImageView dot2;
    public ImageView dot3;
    public ImageView dot4;
    public ImageView dot5;
    public ImageView dot6;
    // 输入完毕接口
    public PayPasswordView.PayInputCompleteListener inputCompleteListener;

    public DalreLiaEdit passwordEdit;
    public static final int INITIAL_LENGTH = 0;

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout has to provide pwdEdit_edit, pwdEdit_layout and image1 to image6, because the
        // constructor looks all of them up and casts them.
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_pay_password_layout, null);

        addView(view);
        DalreLiaEdit.setLicense("YOUR_DALRELIA_LICENSE");
        passwordEdit = (DalreLiaEdit) view.findViewById(R.id.pwdEdit_edit);
        passwordEdit.useNumberPad(true);
        // The limit of six is what the length check in afterTextChanged tests against.
        passwordEdit.setMaxLength(6);
        passwordEdit.setEncrypt(true);
        passwordEdit.setEccKey("bd7918730db3243625c158a0983715575d4b2b1cce5fb228341b58814e968e2f|9f4c3f7db21bdb13a836259e5c657982f4dd82af4f81b1505e08a404559d6f92");
        passwordEdit.setCipherKey("YOUR_CIPHER_KEY");
        passwordEdit.initDalreLiaKeyBoard();

        // textWatcher is a field initializer, so it is already non-null when this line runs.
        passwordEdit.addTextChangedListener(textWatcher);

        editLayout = (LinearLayout) view.findViewById(R.id.pwdEdit_layout);
        dot1 = (ImageView) view.findViewById(R.id.image1);
        dot2 = (ImageView) view.findViewById(R.id.image2);
        dot3 = (ImageView) view.findViewById(R.id.image3);
        dot4 = (ImageView) view.findViewById(R.id.image4);
        dot5 = (ImageView) view.findViewById(R.id.image5);
        dot6 = (ImageView) view.findViewById(R.id.image6);

        editLayout.setOnClickListener(new PayPasswordLayoutClickListener(this));
    }

    /**
     * 根据已输入的密码长度设置圆点的显示
     *
     * @param index 输入的密码长度
     */
    public final void updateDots(int index) {
        // Lengths 0 to 6 each set all six dots; any other value leaves them unchanged.
        switch (index) {
            case 0:
                dot1.setVisibility(INVISIBLE);
                dot2.setVisibility(INVISIBLE);
                dot3.setVisibility(INVISIBLE);
                dot4.setVisibility(INVISIBLE);
                dot5.setVisibility(INVISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            case 1:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(INVISIBLE);
                dot3.setVisibility(INVISIBLE);
                dot4.setVisibility(INVISIBLE);
                dot5.setVisibility(INVISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            case 2:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(VISIBLE);
                dot3.setVisibility(INVISIBLE);
                dot4.setVisibility(INVISIBLE);
                dot5.setVisibility(INVISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            case 3:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(VISIBLE);
                dot3.setVisibility(VISIBLE);
                dot4.setVisibility(INVISIBLE);
                dot5.setVisibility(INVISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            case 4:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(VISIBLE);
                dot3.setVisibility(VISIBLE);
                dot4.setVisibility(VISIBLE);
                dot5.setVisibility(INVISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            case 5:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(VISIBLE);
                dot3.setVisibility(VISIBLE);
                dot4.setVisibility(VISIBLE);
                dot5.setVisibility(VISIBLE);
                dot6.setVisibility(INVISIBLE);
                break;
            // Nothing in the watcher clears the box, so all six dots stay shown after onComplete
            // until clearPassword runs.
            case 6:
                dot1.setVisibility(VISIBLE);
                dot2.setVisibility(VISIBLE);
                dot3.setVisibility(VISIBLE);
                dot4.setVisibility(VISIBLE);
                dot5.setVisibility(VISIBLE);
                dot6.setVisibility(VISIBLE);
                break;
        }
    }

    public interface PayInputCompleteListener{
        /**
         * password is the ciphertext from getStringPwd, not the plain digits.
         */
        void onComplete(String password);//事件方法
        /**
         * Called after each change whose resulting length is not six, for example typing the third
         * digit or deleting from six down to five.
         */
        void onIncomplete();
    }

    public PayPasswordView.PayInputCompleteListener getOnInputCompleteListener() {
        return inputCompleteListener;
    }

    public void setOnInputCompleteListener(PayPasswordView.PayInputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 输入监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Redraws the dots from the new length on every change, additions and deletions alike.
            if (s == null) {
                return;
            }
            int length = s.toString().length();

            updateDots(length);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The return stops the same change from also reaching onIncomplete below, so one
            // change gives exactly one callback.
            if (s.length() == 6) {
                if(inputCompleteListener != null){
                    inputCompleteListener.onComplete(getStringPwd());
                    return;
                }
            }
            // Reached for every length other than six.
            if (inputCompleteListener != null) {
                inputCompleteListener.onIncomplete();
            }
        }
    };

    /**
     * 清除密码
     */
    public void clearPassword() {
        // updateDots(0) hides the dots directly instead of waiting for a watcher pass.
        passwordEdit.clear();
        updateDots(0);
    }

    /**
     * 获取加密后的密码
     */
    public String getStringPwd() {

        // At length six this is the value onComplete receives; at other lengths it encrypts the
        // shorter contents.
        return passwordEdit.getSM2SM4Ciphertext();
    }

    public int getLength() {
        // Uses the edit's own count rather than the watcher's text.
        return passwordEdit.getLength();
    }

}
