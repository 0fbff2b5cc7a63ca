/*
 * Binds the second change-mobile step: new mobile and code fields, a get-code text and a submit
 * button. It overrides neither clickViews nor setVariable and has no presenter, so this class
 * itself wires no clicks or text listeners and only exposes the four views as fields.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_mobile_second (see BaseBinding). */
public class ActivityChangeMobileSecondBinding extends BaseBinding {
    public final EditText etMobile;
    public final EditText etCode;
    public final TextView tvGetCode;
    public final Button tvBtn;

    public ActivityChangeMobileSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
        etMobile = root.findViewById(R.id.etMobile);
        etCode = root.findViewById(R.id.etCode);
        tvGetCode = root.findViewById(R.id.tvGetCode);
        tvBtn = root.findViewById(R.id.tvBtn);
        bound(root);
    }
}
