/*
 * Shows a six-digit entry as six dot images over a DalreLiaEdit that encrypts what is typed. The
 * constructor inflates the layout, sets up the edit (number pad, length limit of six, encryption
 * keys), attaches textWatcher, finds the dots and gives the input row its click listener. On every
 * text change the watcher redraws the dots from the current length. When the length reaches six
 * and a listener is set, it reads the ciphertext, empties the box and passes the ciphertext to
 * that listener.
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

import app.client.modules.common.widget.PasswordLayoutClickListener;

/**
 * Six-digit password box: a DalreLiaEdit holds the input, and six dot images show how many digits
 * are entered. When the sixth digit arrives, the encrypted value goes to the owning dialog's pay
 * listener.
 */
public class PasswordView extends LinearLayout {
    /**
     * The constructor gives this row a PasswordLayoutClickListener built around this view, so taps
     * on the row go to that listener.
     */
    public LinearLayout editLayout;//输入框父布局
    /**
     * dotN is shown once at least N digits are entered; the others use INVISIBLE, so the row keeps
     * its width while hidden dots take no visible space.
     */
    public ImageView dot1;
    public ImageView dot2;
    public ImageView dot3;
    public ImageView dot4;
    public ImageView dot5;
    public ImageView dot6;
    // 输入完毕接口
    public OnInputCompleteListener inputCompleteListener;

    public DalreLiaEdit passwordEdit;
    public static final int INITIAL_LENGTH = 0;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with a null parent, so the root's XML layout params are not applied; addView
        // then gives the child default params of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_pay_password_layout2, null);

        addView(view);
        // The license is set on the class before any of the edit calls below.
        DalreLiaEdit.setLicense("YOUR_DALRELIA_LICENSE");
        passwordEdit = (DalreLiaEdit) view.findViewById(R.id.pwdEdit_edit);
        passwordEdit.useNumberPad(true);
        // Six matches both the number of dots and the exact length check in afterTextChanged.
        passwordEdit.setMaxLength(6);
        passwordEdit.setEncrypt(true);
        // These two keys set up the encryption whose result getStringPwd reads back.
        passwordEdit.setEccKey("bd7918730db3243625c158a0983715575d4b2b1cce5fb228341b58814e968e2f|9f4c3f7db21bdb13a836259e5c657982f4dd82af4f81b1505e08a404559d6f92");
        passwordEdit.setCipherKey("YOUR_CIPHER_KEY");
        passwordEdit.initDalreLiaKeyBoard();

        // textWatcher is a field initializer, so it has already run and is non-null when the
        // constructor body reaches this line.
        passwordEdit.addTextChangedListener(textWatcher);

        editLayout = (LinearLayout) view.findViewById(R.id.pwdEdit_layout);
        dot1 = (ImageView) view.findViewById(R.id.image1);
        dot2 = (ImageView) view.findViewById(R.id.image2);
        dot3 = (ImageView) view.findViewById(R.id.image3);
        dot4 = (ImageView) view.findViewById(R.id.image4);
        dot5 = (ImageView) view.findViewById(R.id.image5);
        dot6 = (ImageView) view.findViewById(R.id.image6);

        editLayout.setOnClickListener(new PasswordLayoutClickListener(this));
    }

    /**
     * 根据已输入的密码长度设置圆点的显示
     *
     * @param index 输入的密码长度
     */
    public final void updateDots(int index) {
        //划分0~5 共6部分初始化
        switch (index) {
            // Each case shows dots 1..n and hides the rest; a value outside 0..6 matches no case
            // and leaves the dots as they were.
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
            // With a listener set, afterTextChanged calls updateDots(0) straight after this, so
            // the full row only stays visible when no listener is set.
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

    /**
     * Gets the encrypted password once six digits are entered (the box is already cleared).
     */
    public interface OnInputCompleteListener {
        /**
         * text is the ciphertext from getStringPwd, not the typed digits.
         */
        void onInputComplete(String text);
    }

    public PasswordView.OnInputCompleteListener getOnInputCompleteListener() {
        return inputCompleteListener;
    }

    public void setOnInputCompleteListener(PasswordView.OnInputCompleteListener inputCompleteListener) {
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
            // The dots follow the length after each change, so a deletion hides the last dot as
            // well.
            if (s == null) {
                return;
            }
            int length = s.toString().length();
            updateDots(length);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a length of exactly six fires; with the length limit at six, that is a full
            // box.
            if (s.length() == 6) {
                if (inputCompleteListener != null) {
                    // The ciphertext is read first, while the six digits are still in the edit;
                    // clearing first would lose them.
                    String pwd = getStringPwd();
                    // The box is emptied and the dots hidden before the listener runs, so it
                    // always sees an empty input.
                    passwordEdit.clear();
                    updateDots(0);
                    inputCompleteListener.onInputComplete(pwd);
                }
            }
        }
    };

    /**
     * 获取加密后的密码
     */
    public String getStringPwd() {
        // Reads the encrypted form of whatever the edit holds now, so the result depends on when
        // it is called.
        return passwordEdit.getSM2SM4Ciphertext();
    }

    /**
     * Length as the edit itself reports it, independent of the watcher's CharSequence.
     */
    public int getLength() {
        return passwordEdit.getLength();
    }

}
