/*
 * Collects the home layout's views by id once: the refresh layout, the city label, the search and
 * menu entries, the banner, the hot-service section and list, the news section with its marquee,
 * and the topic-service section and list. Each field is final and is set before bound(root).
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.youth.banner.Banner;
import widget.marquee.MarqueeView;

/** The binding of layout/fragment_home (see BaseBinding). */
public class FragmentHomeBinding extends BaseBinding {
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Typed as TextView so the city name can be written to it directly; the other entries are
     * plain View.
     */
    public final TextView tvCity;
    public final View tvSearch;
    public final View ivMenu;
    public final Banner banner;
    public final View hotServiceContainer;
    public final RecyclerView rvHotService;
    public final View newsContainer;
    public final MarqueeView marqueeView;
    public final View serviceContainer;
    public final RecyclerView rvService;

    /**
     * A missing id leaves its field null instead of failing here; a view of another type fails
     * with a ClassCastException.
     */
    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        tvCity = root.findViewById(R.id.tv_city);
        tvSearch = root.findViewById(R.id.tv_search);
        ivMenu = root.findViewById(R.id.iv_menu);
        banner = root.findViewById(R.id.banner);
        hotServiceContainer = root.findViewById(R.id.hot_service_container);
        rvHotService = root.findViewById(R.id.rv_hot_service);
        newsContainer = root.findViewById(R.id.news_container);
        marqueeView = root.findViewById(R.id.marquee_view);
        serviceContainer = root.findViewById(R.id.service_container);
        rvService = root.findViewById(R.id.rv_service);
        bound(root);
    }
}
