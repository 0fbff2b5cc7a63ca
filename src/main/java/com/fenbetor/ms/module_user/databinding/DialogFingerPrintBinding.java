/*
 * The fingerprint dialog layout gets no fields here. Construction is the base constructor followed
 * by bound(root) on the same root.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** Hand-written binding of layout/dialog_finger_print (see BaseBinding). */
public class DialogFingerPrintBinding extends BaseBinding {
    public DialogFingerPrintBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
