/*
 * Binds the bound-device list screen to its single RecyclerView, found by id in the constructor;
 * there is no clickViews override or presenter here, so row clicks are not wired by this class.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_bound_device (see BaseBinding). */
public class ActivityBoundDeviceBinding extends BaseBinding {
    public final RecyclerView recyclerView;

    public ActivityBoundDeviceBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        bound(root);
    }
}
