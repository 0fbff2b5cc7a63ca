/*
 * Holds the card number text, a code input, a get-code text and a next button, each found once by
 * id. Three views feed clickViews: the get-code text, the next button, and one view reached only
 * by id.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_change_pay_password_for_bank_verify. */
public class ActivityChangePayPasswordForBankVerifyBinding extends BaseBinding {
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
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tvOtherWay has no field, so it is looked up through getRoot() on every call. It is null
        // in the array if the layout lacks that id.
        return new View[]{tvGetCode, btnNext, getRoot().findViewById(R.id.tvOtherWay)};
    }
}
