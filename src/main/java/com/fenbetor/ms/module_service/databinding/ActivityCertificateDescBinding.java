/*
 * Holds the two text views of activity_certificate_desc, found by id under the root in the
 * constructor; a field stays null if the layout has no view with that id. The root goes to bound
 * only after both are assigned.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_certificate_desc (see BaseBinding). */
public class ActivityCertificateDescBinding extends BaseBinding {
    public final TextView tvCondition;
    public final TextView tvBenefit;

    public ActivityCertificateDescBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCondition = root.findViewById(R.id.tv_condition);
        tvBenefit = root.findViewById(R.id.tv_benefit);
        bound(root);
    }
}
