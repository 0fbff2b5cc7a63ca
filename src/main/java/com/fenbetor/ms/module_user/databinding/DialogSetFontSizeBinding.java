/*
 * Holds no views for the font-size dialog layout. The constructor calls the base constructor, then
 * bound(root).
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** Hand-written binding of layout/dialog_set_font_size (see BaseBinding). */
public class DialogSetFontSizeBinding extends BaseBinding {
    public DialogSetFontSizeBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
