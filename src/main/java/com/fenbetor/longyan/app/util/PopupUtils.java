/*
 * Shows a URL in a WebView inside a popup centred in the clicked view's window, and returns the
 * popup so the caller can dismiss it.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.fenbetor.longyan.R;

public class PopupUtils {

    public static PopupWindow showWebPopup(Context context, View clickView, String URL) {
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_windows_webview, null);
        final WebView webView = (WebView) popupWindowView.findViewById(R.id.webView);
        webView.loadUrl(URL);
        PopupWindow popupWindow = new PopupWindow();
        // Integer division: a 1080 by 1920 screen gives a popup of 864 by 960.
        popupWindow.setWidth(DisplayUtils.getScreenWidth(context) / 5 * 4);
        popupWindow.setHeight(DisplayUtils.getScreenHeight(context) / 2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_add_ainm);
        // A half-transparent black background fills behind the web content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.half_transparent_black)));
        popupWindow.setContentView(popupWindowView);
        popupWindow.showAtLocation(clickView, Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
