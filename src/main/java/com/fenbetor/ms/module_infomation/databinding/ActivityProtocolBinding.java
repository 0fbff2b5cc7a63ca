/*
 * Finds a user-info text and a content text once in the constructor and keeps them in final
 * fields. It declares no click views, so BaseBinding's default applies to clicks.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_protocol. */
public class ActivityProtocolBinding extends BaseBinding {
    public final TextView tvUserInfo;
    public final TextView tvContent;

    public ActivityProtocolBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvUserInfo = root.findViewById(R.id.tvUserInfo);
        tvContent = root.findViewById(R.id.tvContent);
        bound(root);
    }
}
