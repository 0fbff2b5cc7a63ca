package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_protocol (see InfomationBinding). */
public class ActivityProtocolBinding extends InfomationBinding {
    public final TextView tvUserInfo;
    public final TextView tvContent;

    public ActivityProtocolBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvUserInfo = root.findViewById(R.id.tvUserInfo);
        tvContent = root.findViewById(R.id.tvContent);
        bind(root);
    }
}
