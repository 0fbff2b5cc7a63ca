/*
 * Looks up the two text inputs and the button of its layout once, in the constructor, and keeps
 * them in final fields. The button is the only entry that clickViews returns.
 */
package com.fenbetor.ms.module_essc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_essc.R;

/** Binding of layout/activity_apply_social_card; the clickListener goes to the submit button. */
public class ActivityApplySocialCardBinding extends BaseBinding {
    public final EditText nameInput;
    public final EditText idNumberInput;
    public final Button submitButton;

    public ActivityApplySocialCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameInput = root.findViewById(R.id.name_input);
        idNumberInput = root.findViewById(R.id.id_number_input);
        submitButton = root.findViewById(R.id.submit_button);
        // Runs after every lookup, so anything bound reads back from this binding finds the fields
        // already assigned.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{submitButton};
    }
}
