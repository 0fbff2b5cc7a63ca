/*
 * Holds the views of the search layout, each found by id in the constructor: the input and its
 * clear control, the home area with its history and hot lists, the result list, and the back and
 * search controls. clickViews() hands three of them back to the base class.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_search (see BaseBinding); clickListener on clear_view, iv_back, tv_search. */
public class ActivitySearchBinding extends BaseBinding {
    public final EditText searchEdit;
    public final View clearView;
    public final View searchHomeLayout;
    public final View historyLayout;
    public final RecyclerView historyRecyclerView;
    public final RecyclerView hotRecyclerView;
    public final RecyclerView resultRecyclerView;
    public final View ivBack;
    public final View tvSearch;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        searchEdit = root.findViewById(R.id.search_edit);
        clearView = root.findViewById(R.id.clear_view);
        searchHomeLayout = root.findViewById(R.id.search_home_layout);
        historyLayout = root.findViewById(R.id.history_layout);
        historyRecyclerView = root.findViewById(R.id.history_recycler_view);
        hotRecyclerView = root.findViewById(R.id.hot_recycler_view);
        resultRecyclerView = root.findViewById(R.id.result_recycler_view);
        ivBack = root.findViewById(R.id.iv_back);
        tvSearch = root.findViewById(R.id.tv_search);
        // Called last, so clickViews(), if reached from here, returns assigned fields rather than
        // nulls.
        bound(root);
    }

    /**
     * Builds a new array on each call; a slot holds null when the layout lacks that id.
     */
    @Override
    protected View[] clickViews() {
        return new View[]{clearView, ivBack, tvSearch};
    }
}
