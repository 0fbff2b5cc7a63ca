/*
 * Holds the six views of fragment_service, found by id under the root before bound(root) runs: the
 * swipe-refresh container, the app bar, the edit button text, the two service lists and the group
 * tabs. ServiceFragment drives them: it toggles refreshLayout's spinner, expands appBarLayout,
 * relabels tvEdit and scrolls rvAllService to the selected tab's row.
 */
package com.fenbetor.ms.module_service.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.ms.module_service.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/fragment_service (see BaseBinding). */
public class FragmentServiceBinding extends BaseBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final AppBarLayout appBarLayout;
    public final TextView tvEdit;
    public final RecyclerView rvMyService;
    public final RecyclerView rvAllService;
    public final TabLayout tabServiceTitle;

    public FragmentServiceBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        tvEdit = root.findViewById(R.id.tv_edit);
        rvMyService = root.findViewById(R.id.rv_my_service);
        rvAllService = root.findViewById(R.id.rv_all_service);
        tabServiceTitle = root.findViewById(R.id.tab_service_title);
        bound(root);
    }
}
