package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_new_bus_record (see InfomationBinding). */
public class ActivityNewBusRecordBinding extends InfomationBinding {
    public final TextView txtMonth;
    public final TextView tvExpense;
    public final RecyclerView recyclerView;

    public ActivityNewBusRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtMonth = root.findViewById(R.id.txt_month);
        tvExpense = root.findViewById(R.id.tvExpense);
        recyclerView = root.findViewById(R.id.recyclerView);
        bind(root, root.findViewById(R.id.img_back), txtMonth);
    }
}
