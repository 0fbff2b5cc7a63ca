/*
 * Holds a month text, an expense text and a list, each found once by id. The month text is also a
 * click target, alongside a back image that has no field.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_new_bus_record. */
public class ActivityNewBusRecordBinding extends BaseBinding {
    public final TextView txtMonth;
    public final TextView tvExpense;
    public final RecyclerView recyclerView;

    public ActivityNewBusRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtMonth = root.findViewById(R.id.txt_month);
        tvExpense = root.findViewById(R.id.tvExpense);
        recyclerView = root.findViewById(R.id.recyclerView);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // img_back is found through getRoot() on each call. txtMonth is the field set in the
        // constructor, so both entries refer to views under this root.
        return new View[]{getRoot().findViewById(R.id.img_back), txtMonth};
    }
}
