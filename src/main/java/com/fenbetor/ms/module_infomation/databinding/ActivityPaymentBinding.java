package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_payment (see InfomationBinding). */
public class ActivityPaymentBinding extends InfomationBinding {
    public final TextView tvPayTo;
    public final TextView tvBankName;
    public final TextView tvAmount;

    public ActivityPaymentBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvPayTo = root.findViewById(R.id.tvPayTo);
        tvBankName = root.findViewById(R.id.tvBankName);
        tvAmount = root.findViewById(R.id.tvAmount);
        bind(root, root.findViewById(R.id.ll_pay_next));
    }
}
