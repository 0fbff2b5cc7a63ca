// Stand-in for the ylz safe module's SecurityEditText (an SDK on no registry): the secure password
// field, here a plain EditText; its text is what the user typed.
package com.ylz.safemodule.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SecurityEditText extends EditText {
    /** Told when the user finishes the entry (the keyboard's done key). */
    public interface PayListener {
        void onComplete();
    }

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPayListnenr(PayListener listener) {
        setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            listener.onComplete();
            return true;
        });
    }

    public void showKeyboard() {
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
}
