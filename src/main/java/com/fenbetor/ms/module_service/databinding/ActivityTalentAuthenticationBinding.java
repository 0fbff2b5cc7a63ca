/*
 * Finds the three text views of activity_talent_authentication under the root and then calls
 * bound(root). Its clickViews override returns all three, in the order scan, compare, record.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_talent_authentication (see BaseBinding). */
public class ActivityTalentAuthenticationBinding extends BaseBinding {
    public final TextView tvScan;
    public final TextView tvCompare;
    public final TextView tvRecord;

    public ActivityTalentAuthenticationBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvScan = root.findViewById(R.id.tv_scan);
        tvCompare = root.findViewById(R.id.tv_compare);
        tvRecord = root.findViewById(R.id.tv_record);
        bound(root);
    }

    /**
     * A new array is created per call, holding the fields as the constructor assigned them.
     */
    @Override
    protected View[] clickViews() {
        return new View[] {tvScan, tvCompare, tvRecord};
    }
}
