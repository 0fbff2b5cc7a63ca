/*
 * Finds one text view, tvProtocol, once in the constructor and keeps it in a final field. With no
 * clickViews override, the class itself marks no view for click handling.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_open_protocol. */
public class ActivityOpenProtocolBinding extends BaseBinding {
    public final TextView tvProtocol;

    public ActivityOpenProtocolBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvProtocol = root.findViewById(R.id.tvProtocol);
        bound(root);
    }
}
