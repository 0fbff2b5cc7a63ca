/*
 * Binds the single button of the registration-success layout, btnLogin, and returns it alone from
 * clickViews. No listener is stored here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_register_succ (see BaseBinding). */
public class ActivityRegisterSuccBinding extends BaseBinding {
    public final Button btnLogin;

    public ActivityRegisterSuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null if the root's hierarchy holds no view with this id.
        btnLogin = root.findViewById(R.id.btnLogin);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnLogin};
    }
}
