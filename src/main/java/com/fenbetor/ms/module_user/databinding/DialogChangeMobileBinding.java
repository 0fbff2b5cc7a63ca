package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_change_mobile (see BaseUserBinding). */
public class DialogChangeMobileBinding extends BaseUserBinding {
    public DialogChangeMobileBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
