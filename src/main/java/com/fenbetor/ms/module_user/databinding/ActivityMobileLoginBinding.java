/*
 * Finds the agreement text view of the mobile login layout and keeps one click listener.
 * setPresenter stores that listener for getPresenter and also hands it to the base class through
 * setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_mobile_login (see BaseBinding). */
public class ActivityMobileLoginBinding extends BaseBinding {
    public final TextView tvAgreement;
    private View.OnClickListener presenter;

    public ActivityMobileLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the root's hierarchy has no view with this id, so the
        // field is null in that case.
        tvAgreement = root.findViewById(R.id.tvAgreement);
        bound(root);
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
