/*
 * Keeps the title bar, back control, disabled overlay and the left and right lists of the service
 * layout, each looked up once by id, then calls bound(root).
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_service (see BaseBinding). */
public class ActivityServiceBinding extends BaseBinding {
    public final View titleLayout;
    public final View backView;
    public final View disabledLayout;
    public final RecyclerView leftRecyclerView;
    public final RecyclerView rightRecyclerView;

    /**
     * Every field is assigned before bound(root), so the base class sees all five views already
     * set; a missing id leaves its field null.
     */
    public ActivityServiceBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleLayout = root.findViewById(R.id.title_layout);
        backView = root.findViewById(R.id.back_view);
        disabledLayout = root.findViewById(R.id.disabled_layout);
        leftRecyclerView = root.findViewById(R.id.left_recycler_view);
        rightRecyclerView = root.findViewById(R.id.right_recycler_view);
        bound(root);
    }
}
