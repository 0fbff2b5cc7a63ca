package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/fragment_my_coupon (see InfomationBinding). */
public class FragmentMyCouponBinding extends InfomationBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public FragmentMyCouponBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        bind(root);
    }
}
