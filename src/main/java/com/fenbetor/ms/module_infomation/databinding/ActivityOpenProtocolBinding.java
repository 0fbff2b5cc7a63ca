package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_open_protocol (see InfomationBinding). */
public class ActivityOpenProtocolBinding extends InfomationBinding {
    public final TextView tvProtocol;

    public ActivityOpenProtocolBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvProtocol = root.findViewById(R.id.tvProtocol);
        bind(root);
    }
}
