/*
 * Finds a tips text, a PayPasswordView and a confirm button once and keeps them in final fields.
 * Only the confirm button is returned from clickViews, so the password view gets no click handling
 * from here.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_common.widget.PayPasswordView;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_set_pay_password. */
public class ActivitySetPayPasswordBinding extends BaseBinding {
    public final TextView tvTips;
    public final PayPasswordView payPasswordView;
    public final Button btnConfirm;

    public ActivitySetPayPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTips = root.findViewById(R.id.tvTips);
        payPasswordView = root.findViewById(R.id.payPasswordView);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Returns a fresh array on each call holding the field set in the constructor. The entry
        // is null if the layout lacks btnConfirm.
        return new View[]{btnConfirm};
    }
}
