/*
 * Looks up the name, ID-number and expand texts, the collapsed and expanded layouts, a sliding
 * view and a list from the my-card layout root, once each in the constructor. tvExpand is the only
 * view this binding returns from clickViews. setPresenter keeps the given listener for
 * getPresenter and passes the same reference, null included, to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_my_card (see BaseBinding). */
public class ActivityMyCardBinding extends BaseBinding {
    public final TextView tvName;
    public final TextView tvIdNumber;
    public final TextView tvExpand;
    public final LinearLayout layoutCollapsed;
    public final LinearLayout layoutExpanded;
    public final View slidingView;
    public final RecyclerView recyclerView;
    private View.OnClickListener presenter;

    public ActivityMyCardBinding(DataBindingComponent component, View root) {
        // Java runs this before the fields below are assigned, so they are all still null while
        // the base constructor runs. bound(root) is called only after all seven are set.
        super(component, root);
        tvName = root.findViewById(R.id.tvName);
        tvIdNumber = root.findViewById(R.id.tvIdNumber);
        tvExpand = root.findViewById(R.id.tvExpand);
        layoutCollapsed = root.findViewById(R.id.layoutCollapsed);
        layoutExpanded = root.findViewById(R.id.layoutExpanded);
        slidingView = root.findViewById(R.id.slidingView);
        recyclerView = root.findViewById(R.id.recyclerView);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{tvExpand};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
