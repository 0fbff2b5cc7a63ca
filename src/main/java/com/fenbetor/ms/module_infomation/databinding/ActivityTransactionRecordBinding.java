package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_transaction_record (see InfomationBinding). */
public class ActivityTransactionRecordBinding extends InfomationBinding {
    public final TextView tvTime;
    public final TextView tvExpense;
    public final RecyclerView recyclerView;

    public ActivityTransactionRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTime = root.findViewById(R.id.tvTime);
        tvExpense = root.findViewById(R.id.tvExpense);
        recyclerView = root.findViewById(R.id.recyclerView);
        bind(root, root.findViewById(R.id.ll_time_select));
    }
}
