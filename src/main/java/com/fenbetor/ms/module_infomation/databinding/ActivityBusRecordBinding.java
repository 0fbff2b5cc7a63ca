/*
 * Finds a RecyclerView and a SwipeRefreshLayout once, in the constructor, and keeps them in final
 * fields. It does not override clickViews, so it adds no click targets of its own and leaves that
 * to BaseBinding's default.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_bus_record. */
public class ActivityBusRecordBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public ActivityBusRecordBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        bound(root);
    }
}
