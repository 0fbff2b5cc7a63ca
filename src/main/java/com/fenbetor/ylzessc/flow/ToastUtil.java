/*
 * Shows a short toast only when called on the main thread; a call from any other thread returns
 * silently and shows nothing.
 */
package com.fenbetor.ylzessc.flow;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    // 弹窗，只在主线程显示
    public static void showToast(Context context, CharSequence content) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(content);

        toast.show();
    }
}
