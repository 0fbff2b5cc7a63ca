/*
 * Resolves the financial tab's views by id in the constructor, so the fragment reaches the refresh
 * layout, both banners and the hot, 星娱号 and bank title-and-list sections through final fields.
 * bound(root) is called once, after all ten fields are assigned.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;
import com.youth.banner.Banner;

/** Hand-written binding of layout/fragment_financial. */
public class FragmentFinancialBinding extends BaseBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final Banner banner;
    public final TextView bannerMiddleTitle;
    public final Banner bannerMiddle;
    public final LinearLayout hotSection;
    public final RecyclerView hotList;
    public final TextView xyhTitle;
    public final RecyclerView xyhList;
    public final TextView bankTitle;
    public final RecyclerView bankList;

    public FragmentFinancialBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A field holds null if the layout has no view with that id, since findViewById returns
        // null rather than throwing. A field type that does not match the view in the layout fails
        // here with a ClassCastException.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        banner = root.findViewById(R.id.banner);
        bannerMiddleTitle = root.findViewById(R.id.bannerMiddleTitle);
        bannerMiddle = root.findViewById(R.id.bannerMiddle);
        hotSection = root.findViewById(R.id.hotSection);
        hotList = root.findViewById(R.id.hotList);
        xyhTitle = root.findViewById(R.id.xyhTitle);
        xyhList = root.findViewById(R.id.xyhList);
        bankTitle = root.findViewById(R.id.bankTitle);
        bankList = root.findViewById(R.id.bankList);
        bound(root);
    }
}
