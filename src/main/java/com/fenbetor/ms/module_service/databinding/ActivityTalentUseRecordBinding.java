package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Hand-written in the shape the data-binding compiler generates for layout/activity_talent_use_record. */
public class ActivityTalentUseRecordBinding extends ServiceViewDataBinding {
    public final TextView tvDate;
    public final RecyclerView recyclerView;

    public ActivityTalentUseRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvDate = root.findViewById(R.id.tv_date);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
