package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Hand-written binding of layout/activity_certi_center (see BaseUserBinding). */
public class ActivityCertiCenterBinding extends BaseUserBinding {
    public ActivityCertiCenterBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
