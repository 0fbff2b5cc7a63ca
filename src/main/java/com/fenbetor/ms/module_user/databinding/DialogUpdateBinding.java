package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_update (see BaseUserBinding). */
public class DialogUpdateBinding extends BaseUserBinding {
    public DialogUpdateBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
