/*
 * Binds the account-info verification screen: the mobile number text, the code field, a toggle
 * image and the get-code and submit buttons, each found by id in the constructor. clickViews names
 * the two buttons, and unlike several sibling bindings this class has no presenter field or
 * setter.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_account_info_verify (see BaseBinding). */
public class ActivityAccountInfoVerifyBinding extends BaseBinding {
    public final TextView tvMobile;
    public final EditText etCode;
    public final ImageView toggleView;
    public final Button btnGetCode;
    public final Button tvSubmit;

    public ActivityAccountInfoVerifyBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMobile = root.findViewById(R.id.tvMobile);
        etCode = root.findViewById(R.id.etCode);
        toggleView = root.findViewById(R.id.toggleView);
        // Fields use camelCase while these layout ids use underscores, so search the layout by the
        // id, not the field name.
        btnGetCode = root.findViewById(R.id.btn_get_code);
        tvSubmit = root.findViewById(R.id.tv_submit);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnGetCode, tvSubmit};
    }
}
