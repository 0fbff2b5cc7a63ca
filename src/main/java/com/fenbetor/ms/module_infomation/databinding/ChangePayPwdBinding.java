/*
 * Finds the pay password view of the change-pay-password layout in the constructor and offers the
 * forget-password link to the base class as its only click view.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_common.widget.PayPasswordView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_change_pay_password. */
public class ChangePayPwdBinding extends BaseBinding {
    public final PayPasswordView payPasswordView;

    public ChangePayPwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        payPasswordView = root.findViewById(R.id.payPasswordView);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // The link is looked up again on each call, and findViewById gives null when the layout
        // has no tv_forget_pwd, so the array can then hold null.
        return new View[]{getRoot().findViewById(R.id.tv_forget_pwd)};
    }
}
