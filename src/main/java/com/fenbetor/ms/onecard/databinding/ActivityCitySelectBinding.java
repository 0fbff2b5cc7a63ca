/*
 * Holds the city-select screen's current-city text and its list, each found by id under root in
 * the constructor. Both are final fields assigned before bound(root) runs. findViewById gives null
 * when an id is missing from the layout.
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_city_select (see BaseBinding). */
public class ActivityCitySelectBinding extends BaseBinding {
    public final TextView currentCity;
    public final RecyclerView recyclerView;

    public ActivityCitySelectBinding(DataBindingComponent component, View root) {
        super(component, root);
        currentCity = root.findViewById(R.id.current_city);
        recyclerView = root.findViewById(R.id.recycler_view);
        bound(root);
    }
}
