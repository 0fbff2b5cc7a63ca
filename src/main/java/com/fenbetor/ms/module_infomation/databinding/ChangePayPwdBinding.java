package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_common.widget.PayPasswordView;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_change_pay_password (see InfomationBinding). */
public class ChangePayPwdBinding extends InfomationBinding {
    public final PayPasswordView payPasswordView;

    public ChangePayPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        payPasswordView = root.findViewById(R.id.payPasswordView);
        bind(root, root.findViewById(R.id.tv_forget_pwd));
    }
}
