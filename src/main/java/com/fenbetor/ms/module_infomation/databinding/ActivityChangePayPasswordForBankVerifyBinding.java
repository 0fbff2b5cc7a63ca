package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_infomation.R;

/** Binding of layout/activity_change_pay_password_for_bank_verify (see InfomationBinding). */
public class ActivityChangePayPasswordForBankVerifyBinding extends InfomationBinding {
    public final TextView tvCardNo;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final Button btnNext;

    public ActivityChangePayPasswordForBankVerifyBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCardNo = root.findViewById(R.id.tvCardNo);
        etCode = root.findViewById(R.id.etCode);
        tvGetCode = root.findViewById(R.id.tvGetCode);
        btnNext = root.findViewById(R.id.btnNext);
        bind(root, tvGetCode, btnNext, root.findViewById(R.id.tvOtherWay));
    }
}
