package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_change_pay_password_other_way (see InfomationBinding). */
public class ActivityChangePayPasswordOtherWayBinding extends InfomationBinding {

    public ActivityChangePayPasswordOtherWayBinding(DataBindingComponent component, View root) {
        super(component, root);
        bind(root);
    }
}
