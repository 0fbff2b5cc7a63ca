/*
 * Binding for the convenience list layout. The constructor looks up the swipe-refresh container
 * and the list by id under root and stores each in a final field before calling bound(root). An id
 * missing from the layout leaves its field null.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_convenience_list (see BaseBinding). */
public class ActivityConvenienceListBinding extends BaseBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public ActivityConvenienceListBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        bound(root);
    }
}
