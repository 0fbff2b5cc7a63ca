/*
 * Binding for the elder zone layout, with no view fields. Its constructor only passes root to
 * BaseBinding and calls bound(root).
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_elder_zone (see BaseBinding). */
public class ActivityElderZoneBinding extends BaseBinding {
    public ActivityElderZoneBinding(DataBindingComponent component, View root) {
        super(component, root);
        bound(root);
    }
}
