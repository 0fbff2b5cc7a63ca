/*
 * Static helpers that build and show modal dialogs, each of which the user cannot dismiss with the
 * back key. The alert, confirm, update and custom-view dialogs are built on AlertDialog.Builder
 * and are shown right away; button callbacks come from the caller or do nothing. The privacy
 * dialog uses a MaterialDialog with two tappable links that open WebViewActivity. It is shown only
 * while the Hawk flag "ISFIRST" is unset or true, and that flag is cleared only when the user taps
 * its button.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import com.fenbetor.longyan.app.ui.WebViewActivity;

public class DialogHelper {
    /**
     * 显示相关对话框
     * @param context 上下文
     * @param msg_content 显示消息
     */
    public static void showMessageDialog(Context context, String msg_content){
        // The positive button has an empty listener, so tapping it only closes the dialog, which
        // AlertDialog does after any button click; setCancelable(false) means this button is the
        // only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg_content)
                .setTitle("提示")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Built the same way as showMessageDialog, but with the disclaimer title and acknowledge
     * label; the button only closes the dialog.
     */
    public static void showDisclaimerDialog(Context context,String msg_content){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg_content)
                .setTitle("免责声明")
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * The caller's listener runs when the single button is tapped, and the dialog closes
     * afterwards; because it is not cancelable, the listener is the only follow-up the caller
     * gets.
     */
    public static void showConfirmDialog(Context context, String msg_content, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg_content)
                .setTitle("提示")
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .create()
                .show();
    }

    /**
     * Each button has its own callback from the caller, so the caller can tell acceptance from
     * refusal; neither the back key nor a touch outside closes it.
     */
    public static void showConfirmCancelDialog(Context context, String msg_content, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg_content)
                .setTitle("提示")
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", cancelListener)
                .create()
                .show();
    }

    /**
     * Like showConfirmCancelDialog, but the caller sets the title and the positive button reads as
     * an update action.
     */
    public static void showUpdateDialog(Context context, String msg_title,String msg_content, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg_content)
                .setTitle(msg_title)
                .setCancelable(false)
                .setPositiveButton("更新", listener)
                .setNegativeButton("取消", cancelListener)
                .create()
                .show();
    }

    public static void showPrivacyDialog(final Context context) {
        // 仅在首次使用时显示
        Boolean isFirst = Hawk.get("ISFIRST", true);
        if (!isFirst){
            return;
        }

        final SpannableStringBuilder text = new SpannableStringBuilder("欢迎您使用示例服务！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况。此外，您还能了解到您所享有的相关权利及实现途径，以及我们为保护好您的个人信息所采取的安全措施。如您同意，请点击下方按钮开始接受我们的服务。");
        // Both spans draw with the same link color and an underline, and each opens its page in
        // WebViewActivity with the false flag.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, "http://portal.example/ggfwstatic/area/ly/user.html", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0073e1"));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.start(context, "http://portal.example/ggfwstatic/area/ly/privacy.html", false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0073e1"));
                ds.setUnderlineText(true);
            }
        };
        // The offsets are character indices into the text above, counting the bracket marks:
        // 15..21 covers indices 15 to 20, the first bracketed title with its brackets, and 22..28
        // covers the second. If the text is edited, these offsets must move with it.
        text.setSpan(clickableSpan1, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(clickableSpan2, 22, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title("个人隐私保护指引")
                .content(text)
                .positiveText("我知道了")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveColor(Color.parseColor("#0073e1"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction dialogAction) {
                        dialog.dismiss();
                        Hawk.put("ISFIRST", false);
                    }
                }).build();
        // Without LinkMovementMethod the content TextView would not pass taps to the
        // ClickableSpans, and the links would do nothing.
        materialDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        materialDialog.show();
    }

    /**
     * The dialog is returned because it cannot be cancelled; the caller must keep it and call
     * dismiss itself, for example from a control inside the given view.
     */
    public static AlertDialog showViewDialog(Context context, View msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dialog = builder.setView(msg)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
