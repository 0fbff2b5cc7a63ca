/*
 * A full-screen popup that takes a numeric payment password through an on-screen keypad and then
 * shows the payment outcome. Keypad taps on the RecyclerView go to appendDigit or deleteDigit.
 * These share digitCount and passwordBuilder and fill or clear the digit boxes inside
 * llInputPasswordInput one at a time. When six digits are held, the listener receives them. The
 * caller then reports back through showPaySuccess or showPayError, and both cast the context to an
 * Activity.
 */
package com.fenbetor.longyan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenbetor.longyan.R;
import com.fenbetor.longyan.base.ui.recyclerview.BaseViewHolder;
import com.fenbetor.longyan.base.ui.recyclerview.simpleViewType.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class PassWordInputPopUpWindow extends PopupWindow implements View.OnClickListener {


    @Bind(R.id.ll_input_password_input)
    LinearLayout llInputPasswordInput;
    @Bind(R.id.tv_price_pay_dialog)
    TextView tvPricePayDialog;
    @Bind(R.id.iv_finish_pay_dialog)
    ImageView ivFinishPayDialog;
    @Bind(R.id.tv_tip_pay_dialog)
    TextView tvTipPayDialog;
    @Bind(R.id.tv_title_pay_dialog)
    TextView tvTitlePayDialog;
    @Bind(R.id.rv_pay_dialog)
    RecyclerView recyclerView;
    @Bind(R.id.ll_content_pay_dialog)
    LinearLayout llContentPayDialog;
    @Bind(R.id.ll_success_pay_dialog)
    LinearLayout llSuccessPayDialog;
    /**
     * 输入数字和删除
     */
    GridLayoutManager layoutManager;
    /**
     * 当前密码位数
     */
    int digitCount;
    /**
     * 当前输入的密码
     */
    StringBuilder passwordBuilder;
    PasswordCompleteListener listener;
    Context context;
    /**
     * 是否需要数字输入对应的标签
     */
    boolean inputTypeEnabled;

    public interface PasswordCompleteListener {
        void onComplete(String result);
    }


    public PassWordInputPopUpWindow(Context context, boolean inputTypeEnabled) {
        // resetState runs before the fields are assigned because it clears inputTypeEnabled.
        // Calling it later would undo the flag passed in.
        resetState();
        this.inputTypeEnabled = inputTypeEnabled;
        this.context = context;
        setupViews();

    }


    private void setupViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_password_input, null);
        // Fills the @Bind fields through the generated binder, so every field use below needs this
        // call first.
        ButterKnife.bind(this, view);
        ivFinishPayDialog.setOnClickListener(this);
        final List<String> digits = new ArrayList<>();
        // Holds the strings "1" through "12" for twelve keys. Index 10, "11", is shown as 11 % 11
        // = 0, while indexes 9 and 11 are the blank and delete keys.
        for (int i = 0; i < 12; i++) {
            digits.add(String.valueOf(i + 1));
        }
        if (this.inputTypeEnabled) {
            int index = 0;
            // Each child must be a FrameLayout holding a TextView whose id is named
            // tv_<position>_pay_dialog, counting from 1. The id is resolved by name at run time.
            for (int i = 0; i < llInputPasswordInput.getChildCount(); i++) {
                FrameLayout view1 = (FrameLayout) llInputPasswordInput.getChildAt(i);
                index = i + 1;
                TextView tv = (TextView) view1.findViewById(context.getResources().getIdentifier("tv_" + index + "_pay_dialog", "id", context.getPackageName()));
                tv.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

        }
        BaseAdapter<String> adapter = new BaseAdapter<String>(context, digits, R.layout.item_popupwindow_password_input) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                // The position is recovered from the value, which works because every entry in
                // digits is distinct.
                int index = digits.indexOf(s);
                //删除按钮：在int变量index是9的时候按钮需要隐藏；
                if (index == 9) {
                    holder.retrieveView(R.id.imgDelete).setVisibility(View.GONE);
                } else if (index == 11) {
                    holder.retrieveView(R.id.imgDelete).setVisibility(View.VISIBLE);
                } else {
                    holder.retrieveView(R.id.imgDelete).setVisibility(View.GONE);
                    holder.setTvText(R.id.btn_keys, "" + Integer.valueOf(digits.get(index)) % 11);

                }

            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String s) {
                // Branches on position, not value: 11 deletes, 9 is ignored, and any other key
                // appends its label modulo 11. For example, position 10 appends "0".
                if (position == 11) {
                    deleteDigit();
                } else if (position == 9) {

                } else {
                    appendDigit(String.valueOf(Integer.valueOf(s.toString()) % 11));
                }
            }
        });
        // layoutManager was built in resetState with three columns, which lays the twelve keys out
        // as four rows.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体的动画、背景和内容
        this.setAnimationStyle(R.style.pop_add_ainm);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.half_transparent_black)));
        this.setContentView(view);


    }


    /**
     * 添加数字
     *
     * @param digit 数字
     */
    private void appendDigit(String digit) {
        int index = digitCount;
        // Ignores input once every box is filled, so the password can never be longer than the
        // number of boxes.
        if (index <= llInputPasswordInput.getChildCount() - 1) {
            FrameLayout view1 = (FrameLayout) llInputPasswordInput.getChildAt(index);
            // Box n (counting from 1) is found by the resource name tv_n_pay_dialog and matches
            // the child at index n - 1.
            TextView tv = (TextView) view1.findViewById(context.getResources().getIdentifier("tv_" + (digitCount + 1) + "_pay_dialog", "id", context.getPackageName()));
            tv.setText(digit);
            digitCount = digitCount + 1;
            passwordBuilder.append(digit);
            // Fires only on the append that makes the length exactly 6. After a delete, retyping
            // the sixth digit fires it again.
            if (passwordBuilder.length() == 6 && listener != null) {
                listener.onComplete(passwordBuilder.toString());
            }
        }
    }

    /**
     * 设置价格
     *
     * @param price 价格
     */
    public void setPrice(String price) {
        tvPricePayDialog.setText("￥" + price);
    }

    /**
     * 删除数字
     */
    private void deleteDigit() {
        // Does nothing when no digit is held. Otherwise the count drops first, so digitCount + 1
        // below names the box being cleared; for example, a count of 3 clears tv_3_pay_dialog.
        int index = digitCount - 1;
        if (index >= 0) {
            digitCount = digitCount - 1;
            FrameLayout view1 = (FrameLayout) llInputPasswordInput.getChildAt(index);
            TextView tv = (TextView) view1.findViewById(context.getResources().getIdentifier("tv_" + (digitCount + 1) + "_pay_dialog", "id", context.getPackageName()));
            tv.setText("");
            // Rebuilds the builder without its last character, keeping its length equal to
            // digitCount.
            passwordBuilder = new StringBuilder(passwordBuilder.substring(0, passwordBuilder.length() - 1));
        }
    }

    /**
     * 设置输入完成之后的回调
     *
     * @param listener 输入完成的回调
     */
    public void setListener(PasswordCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_finish_pay_dialog) {
            this.dismiss();
        }
    }

    /**
     * Hides the close button, content and keypad, and shows the success panel. The work is posted
     * to the UI thread through the Activity.
     */
    public void showPaySuccess() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivFinishPayDialog.setVisibility(View.GONE);
                llContentPayDialog.setVisibility(View.GONE);
                llSuccessPayDialog.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvTitlePayDialog.setText("支付成功");
            }
        });


    }

    public void showPayError(final String info) {
        // Empties the boxes and the builder before the reason is shown, so a new password can be
        // typed.
        clearAllDigits();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTipPayDialog.setVisibility(View.VISIBLE);
                tvTipPayDialog.setText("支付失败:" + info);
            }
        });


    }

    /**
     * 重置一下初始状态
     */
    private void resetState() {
        digitCount = 0;
        inputTypeEnabled = false;
        passwordBuilder = new StringBuilder();
        layoutManager = new GridLayoutManager(context, 3, LinearLayout.VERTICAL, false);

    }

    /**
     * 清除所有输入的数字
     */
    private void clearAllDigits() {
        // Runs one more deletion than there are digits held; the extra call hits the index < 0
        // guard and does nothing. The count is read once because deleteDigit lowers digitCount.
        int count = digitCount + 1;
        for (int i = 0; i < count; i++) {
            deleteDigit();
        }
    }

}
