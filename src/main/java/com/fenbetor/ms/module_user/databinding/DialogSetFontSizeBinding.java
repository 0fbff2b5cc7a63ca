package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/dialog_set_font_size (see BaseUserBinding). */
public class DialogSetFontSizeBinding extends BaseUserBinding {
    public DialogSetFontSizeBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
