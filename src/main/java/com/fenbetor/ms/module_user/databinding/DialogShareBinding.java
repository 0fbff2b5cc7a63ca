/*
 * Nothing is looked up for the share dialog layout. The base constructor runs, then bound(root).
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** Hand-written binding of layout/dialog_share (see BaseBinding). */
public class DialogShareBinding extends BaseBinding {
    public DialogShareBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
