package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_share (see BaseUserBinding). */
public class DialogShareBinding extends BaseUserBinding {
    public DialogShareBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
