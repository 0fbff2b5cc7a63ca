/*
 * Finds three texts (payee, bank name and amount) once and keeps them in final fields. The click
 * view is a separate container reached only by id.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_payment. */
public class ActivityPaymentBinding extends BaseBinding {
    public final TextView tvPayTo;
    public final TextView tvBankName;
    public final TextView tvAmount;

    public ActivityPaymentBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPayTo = root.findViewById(R.id.tvPayTo);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvAmount = root.findViewById(R.id.tvAmount);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // ll_pay_next is looked up through getRoot() each time clickViews is called, since no
        // field holds it.
        return new View[]{getRoot().findViewById(R.id.ll_pay_next)};
    }
}
