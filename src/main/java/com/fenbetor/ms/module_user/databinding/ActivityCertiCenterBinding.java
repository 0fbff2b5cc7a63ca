/*
 * Declares no view fields; the constructor only hands component and root to BaseBinding and then
 * calls bound(root).
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** Hand-written binding of layout/activity_certi_center (see BaseBinding). */
public class ActivityCertiCenterBinding extends BaseBinding {
    public ActivityCertiCenterBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
