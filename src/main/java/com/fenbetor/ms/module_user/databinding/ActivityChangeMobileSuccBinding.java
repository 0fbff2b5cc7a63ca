/*
 * Binds the change-mobile success screen: tvMobile for the number shown and a back button, both
 * found by id once. Nothing here registers clicks; tvBtnBack is only exposed as a field, with no
 * clickViews override naming it.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_mobile_succ (see BaseBinding). */
public class ActivityChangeMobileSuccBinding extends BaseBinding {
    public final TextView tvMobile;
    public final Button tvBtnBack;

    public ActivityChangeMobileSuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMobile = root.findViewById(R.id.tvMobile);
        tvBtnBack = root.findViewById(R.id.tvBtnBack);
        bound(root);
    }
}
