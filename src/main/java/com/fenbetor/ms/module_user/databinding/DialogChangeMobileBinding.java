/*
 * Looks up no views for the change-mobile dialog layout. The constructor hands component and root
 * to the base class, then calls bound(root).
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** Hand-written binding of layout/dialog_change_mobile (see BaseBinding). */
public class DialogChangeMobileBinding extends BaseBinding {
    public DialogChangeMobileBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
