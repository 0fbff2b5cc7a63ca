/*
 * Binds the id-card change screen: tvIdNumber is a text view, etIdNumber an input, and btnSubmit
 * the sole click target. Views are found once by id, and no presenter setter is declared here.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_id_card_change (see BaseBinding). */
public class ActivityIdCardChangeBinding extends BaseBinding {
    public final TextView tvIdNumber;
    public final EditText etIdNumber;
    public final Button btnSubmit;

    public ActivityIdCardChangeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvIdNumber = root.findViewById(R.id.tvIdNumber);
        etIdNumber = root.findViewById(R.id.etIdNumber);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Only btnSubmit; the two id number views take no clicks from here.
        return new View[]{btnSubmit};
    }
}
