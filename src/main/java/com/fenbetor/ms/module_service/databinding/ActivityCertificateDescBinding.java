package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_service.R;

/** Hand-written in the shape the data-binding compiler generates for layout/activity_certificate_desc. */
public class ActivityCertificateDescBinding extends ServiceViewDataBinding {
    public final TextView tvCondition;
    public final TextView tvBenefit;

    public ActivityCertificateDescBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCondition = root.findViewById(R.id.tv_condition);
        tvBenefit = root.findViewById(R.id.tv_benefit);
    }
}
