/*
 * Finds the date-type RadioGroup, the date and three count text views and the record list in
 * activity_talent_verify_record, then calls bound(root) after all six are set.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_talent_verify_record (see BaseBinding). */
public class ActivityTalentVerifyRecordBinding extends BaseBinding {
    /**
     * rgDateType is a RadioGroup, so the screen can listen for checked-id changes on it; no
     * listener is set here.
     */
    public final RadioGroup rgDateType;
    public final TextView tvDate;
    public final TextView tvGoldCount;
    public final TextView tvSilverCount;
    public final TextView tvNormalCount;
    public final RecyclerView recyclerView;

    public ActivityTalentVerifyRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        rgDateType = root.findViewById(R.id.rg_date_type);
        tvDate = root.findViewById(R.id.tv_date);
        tvGoldCount = root.findViewById(R.id.tv_gold_count);
        tvSilverCount = root.findViewById(R.id.tv_silver_count);
        tvNormalCount = root.findViewById(R.id.tv_normal_count);
        recyclerView = root.findViewById(R.id.recycler_view);
        bound(root);
    }
}
