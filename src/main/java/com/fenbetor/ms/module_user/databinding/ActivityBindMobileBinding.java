/*
 * Binds the bind-mobile screen: mobile and code fields plus get-code and submit buttons, each
 * found by id once in the constructor. The two buttons are the click targets clickViews returns;
 * the edit texts are exposed only as public fields.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_bind_mobile (see BaseBinding). */
public class ActivityBindMobileBinding extends BaseBinding {
    public final EditText etMobile;
    public final EditText etCode;
    public final Button btnGetCode;
    public final Button tvSubmit;

    public ActivityBindMobileBinding(DataBindingComponent component, View root) {
        super(component, root);
        etMobile = root.findViewById(R.id.etMobile);
        etCode = root.findViewById(R.id.etCode);
        btnGetCode = root.findViewById(R.id.btn_get_code);
        tvSubmit = root.findViewById(R.id.tv_submit);
        // Comes after the four lookups, so the clickViews array holds assigned views.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnGetCode, tvSubmit};
    }
}
