/*
 * Binds the second name-change step: ID-number text, name input, notice text and submit button.
 * Only btnSubmit is returned from clickViews. setPresenter stores the listener for getPresenter
 * and passes it to setClickListener, so both hold the same reference, null included.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_name_change_second (see BaseBinding). */
public class ActivityNameChangeSecondBinding extends BaseBinding {
    public final TextView tvIdNumber;
    public final EditText etName;
    public final TextView tvNotice;
    public final Button btnSubmit;
    private View.OnClickListener presenter;

    public ActivityNameChangeSecondBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvIdNumber = root.findViewById(R.id.tvIdNumber);
        // etName is the EditText holding the name the user types, so any read of that input goes
        // through this field. It is null if the layout has no view with this id.
        etName = root.findViewById(R.id.etName);
        tvNotice = root.findViewById(R.id.tvNotice);
        btnSubmit = root.findViewById(R.id.btnSubmit);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnSubmit};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
