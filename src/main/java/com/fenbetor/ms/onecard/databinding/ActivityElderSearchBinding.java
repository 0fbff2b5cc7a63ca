/*
 * Binding for the search layout. The constructor finds the search box, the clear button, the
 * default and history sections, the history, hot and result lists, and the back and search
 * buttons, then calls bound(root). clickViews names the clear, back and search views, and
 * setBackListener simply forwards to setClickListener. One listener, set either way, therefore
 * serves all three views and must tell them apart by the view it is given.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_elder_search (see BaseBinding); backListener on btn_clear, iv_back, tv_search. */
public class ActivityElderSearchBinding extends BaseBinding {
    public final EditText etSearch;
    public final View btnClear;
    public final View layoutDefault;
    public final View layoutHistory;
    public final RecyclerView rvHistory;
    public final RecyclerView rvHot;
    public final RecyclerView rvResult;
    public final View ivBack;
    public final View tvSearch;

    public ActivityElderSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        etSearch = root.findViewById(R.id.et_search);
        btnClear = root.findViewById(R.id.btn_clear);
        layoutDefault = root.findViewById(R.id.layout_default);
        layoutHistory = root.findViewById(R.id.layout_history);
        rvHistory = root.findViewById(R.id.rv_history);
        rvHot = root.findViewById(R.id.rv_hot);
        rvResult = root.findViewById(R.id.rv_result);
        ivBack = root.findViewById(R.id.iv_back);
        tvSearch = root.findViewById(R.id.tv_search);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Only these three views get the click listener; the other views found above do not get it
        // here.
        return new View[]{btnClear, ivBack, tvSearch};
    }

    /** The layout's backListener variable, set on the same views as a clickListener. */
    public void setBackListener(View.OnClickListener listener) {
        setClickListener(listener);
    }
}
