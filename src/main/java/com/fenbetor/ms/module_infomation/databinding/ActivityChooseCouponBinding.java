/*
 * Finds a RecyclerView and a confirm button once and keeps them in final fields. There is no
 * clickViews override, so this class does not list the confirm button as a click view. A listener
 * can still be set on it through the public field.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_choose_coupon. */
public class ActivityChooseCouponBinding extends BaseBinding {
    public final RecyclerView recyclerView;
    public final Button confirmButton;

    public ActivityChooseCouponBinding(DataBindingComponent component, View root) {
        super(component, root);
        recyclerView = root.findViewById(R.id.recyclerView);
        confirmButton = root.findViewById(R.id.confirmButton);
        bound(root);
    }
}
