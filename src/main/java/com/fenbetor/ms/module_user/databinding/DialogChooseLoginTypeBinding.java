package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_choose_login_type (see BaseUserBinding). */
public class DialogChooseLoginTypeBinding extends BaseUserBinding {
    public DialogChooseLoginTypeBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
