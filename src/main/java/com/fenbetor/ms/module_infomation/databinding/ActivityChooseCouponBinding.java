package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_choose_coupon (see InfomationBinding). */
public class ActivityChooseCouponBinding extends InfomationBinding {
    public final RecyclerView recyclerView;
    public final Button confirmButton;

    public ActivityChooseCouponBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        confirmButton = root.findViewById(R.id.confirmButton);
        bind(root);
    }
}
