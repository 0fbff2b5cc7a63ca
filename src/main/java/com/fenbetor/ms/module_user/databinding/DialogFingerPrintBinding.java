package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_finger_print (see BaseUserBinding). */
public class DialogFingerPrintBinding extends BaseUserBinding {
    public DialogFingerPrintBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
