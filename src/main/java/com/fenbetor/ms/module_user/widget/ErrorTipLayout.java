/*
 * A red message line for a form field that starts hidden. showError sets the text and shows the
 * line. hideError blanks the text and hides it with GONE, so the line takes up no layout space
 * while hidden.
 */
package com.fenbetor.ms.module_user.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The error line under a form field: hidden until showError gives it a message. */
public class ErrorTipLayout extends LinearLayout {
    private final TextView message;

    public ErrorTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setTextColor(Color.RED);
        addView(message);
        setVisibility(GONE);
    }

    public void showError(String error) {
        message.setText(error);
        setVisibility(VISIBLE);
    }

    public void hideError() {
        message.setText("");
        setVisibility(GONE);
    }
}
