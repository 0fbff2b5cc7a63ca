/*
 * Binds the first change-mobile step: a phone field, a code field and two buttons, one to request
 * an SMS code and one to check it. Both buttons are returned by clickViews, get-SMS first; there
 * is no presenter setter in this class.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_mobile (see BaseBinding). */
public class ActivityChangeMobileBinding extends BaseBinding {
    public final EditText etPhone;
    public final EditText etCode;
    public final Button btnGetSms;
    public final Button btnCheckSms;

    public ActivityChangeMobileBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPhone = root.findViewById(R.id.etPhone);
        etCode = root.findViewById(R.id.etCode);
        btnGetSms = root.findViewById(R.id.btn_get_sms);
        // Layout ids use underscores (btn_get_sms, btn_check_sms) while the fields are camelCase.
        btnCheckSms = root.findViewById(R.id.btn_check_sms);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnGetSms, btnCheckSms};
    }
}
