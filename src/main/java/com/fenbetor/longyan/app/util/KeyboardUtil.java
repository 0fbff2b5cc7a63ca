/*
 * Wraps InputMethodManager: one call shows the soft keyboard for a view once that view has focus,
 * and another hides it through the view's window token. hideSoftInput is the same call as
 * hideKeyboard under another name.
 */
package com.fenbetor.longyan.app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the system soft keyboard.
 */
public class KeyboardUtil {

    public static void showKeyboard(Context context, View view) {
        // Focus is requested first because the input method shows only for the view that has
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
