/*
 * Gathers the views of the new elder home layout by id: the refresh layout, the search entry, the
 * banner, the hot-service and convenience sections with their lists and the more link, and the tab
 * bar with its pager. Each view is looked up once in the constructor and kept final, and
 * bound(root) follows the last lookup.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/** The binding of layout/fragment_elder_new (see BaseBinding). */
public class FragmentElderNewBinding extends BaseBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final View tvSearch;
    public final Banner banner;
    public final View hotServiceContainer;
    public final View tvHotMore;
    public final RecyclerView rvHotService;
    public final View convenienceContainer;
    public final RecyclerView rvConvenience;
    /**
     * This Material TabLayout, unlike the flyco tab bar of the elder main screen, can be linked to
     * the ViewPager below through setupWithViewPager.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * A view of the wrong type under any of these ids throws a ClassCastException here.
     */
    public FragmentElderNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        tvSearch = root.findViewById(R.id.tv_search);
        banner = root.findViewById(R.id.banner);
        hotServiceContainer = root.findViewById(R.id.hot_service_container);
        tvHotMore = root.findViewById(R.id.tv_hot_more);
        rvHotService = root.findViewById(R.id.rv_hot_service);
        convenienceContainer = root.findViewById(R.id.convenience_container);
        rvConvenience = root.findViewById(R.id.rv_convenience);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        bound(root);
    }
}
