package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_service.R;

/** Hand-written in the shape the data-binding compiler generates for layout/activity_talent_authentication. */
public class ActivityTalentAuthenticationBinding extends ServiceViewDataBinding {
    public final TextView tvScan;
    public final TextView tvCompare;
    public final TextView tvRecord;

    public ActivityTalentAuthenticationBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvScan = root.findViewById(R.id.tv_scan);
        tvCompare = root.findViewById(R.id.tv_compare);
        tvRecord = root.findViewById(R.id.tv_record);
        clickViews = new View[] {tvScan, tvCompare, tvRecord};
    }
}
