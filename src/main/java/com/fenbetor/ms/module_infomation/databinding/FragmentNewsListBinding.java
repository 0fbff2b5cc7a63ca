package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/fragment_news_list (see InfomationBinding). */
public class FragmentNewsListBinding extends InfomationBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public FragmentNewsListBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        bind(root);
    }
}
