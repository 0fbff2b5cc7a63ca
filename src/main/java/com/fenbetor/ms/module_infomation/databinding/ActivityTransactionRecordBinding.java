/*
 * Finds a time text, an expense text and a list once and keeps them in final fields. Clicks go
 * through a container that has no field, not through tvTime itself.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_transaction_record. */
public class ActivityTransactionRecordBinding extends BaseBinding {
    public final TextView tvTime;
    public final TextView tvExpense;
    public final RecyclerView recyclerView;

    public ActivityTransactionRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTime = root.findViewById(R.id.tvTime);
        tvExpense = root.findViewById(R.id.tvExpense);
        recyclerView = root.findViewById(R.id.recyclerView);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // ll_time_select is looked up through getRoot() on every call. tvTime itself is not
        // listed.
        return new View[]{getRoot().findViewById(R.id.ll_time_select)};
    }
}
