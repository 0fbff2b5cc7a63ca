/*
 * Looks up tvDate and the record list under the root of activity_talent_use_record, then calls
 * bound(root); recyclerView is only found, with no layout manager or adapter attached in this
 * class.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_service.R;

/** Binding of layout/activity_talent_use_record (see BaseBinding). */
public class ActivityTalentUseRecordBinding extends BaseBinding {
    public final TextView tvDate;
    public final RecyclerView recyclerView;

    public ActivityTalentUseRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvDate = root.findViewById(R.id.tv_date);
        recyclerView = root.findViewById(R.id.recycler_view);
        bound(root);
    }
}
