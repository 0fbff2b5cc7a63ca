/*
 * Binds the password-changed screen to its one back button, tvBtnBack, found by id in the
 * constructor; no click target list or presenter is declared, so the button is only exposed as a
 * field.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_change_pwd_succ (see BaseBinding). */
public class ActivityChangePwdSuccBinding extends BaseBinding {
    public final Button tvBtnBack;

    public ActivityChangePwdSuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvBtnBack = root.findViewById(R.id.tvBtnBack);
        bound(root);
    }
}
