package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_mobile (see BaseUserBinding). */
public class ActivityChangeMobileBinding extends BaseUserBinding {
    public final EditText etPhone;
    public final EditText etCode;
    public final Button btnGetSms;
    public final Button btnCheckSms;
    private View.OnClickListener clickListener;

    public ActivityChangeMobileBinding(DataBindingComponent component, View root) {
        super(component, root);
        etPhone = root.findViewById(R.id.etPhone);
        etCode = root.findViewById(R.id.etCode);
        btnGetSms = root.findViewById(R.id.btn_get_sms);
        btnCheckSms = root.findViewById(R.id.btn_check_sms);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, btnGetSms, btnCheckSms);
    }
}
