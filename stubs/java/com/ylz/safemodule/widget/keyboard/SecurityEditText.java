// Stand-in for the ylz safe module's SecurityEditText (an SDK on no registry): the secure password
// field, here a plain EditText; its text is what the user typed.
package com.ylz.safemodule.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SecurityEditText extends EditText {
    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
