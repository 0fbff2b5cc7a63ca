/*
 * Finds the single list of the nearby-places layout by id, stores it in a final field, and then
 * calls bound(root); the field is null if the id is missing.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/fragment_nearby_list (see BaseBinding). */
public class FragmentNearbyListBinding extends BaseBinding {
    public final RecyclerView recyclerView;

    public FragmentNearbyListBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recycler_view);
        bound(root);
    }
}
