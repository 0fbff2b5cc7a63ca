/*
 * Finds the layout's apply button and guide text once, in the constructor. Only the button is
 * returned from clickViews, so the guide text gets no click handling from here.
 */
package com.fenbetor.ms.module_essc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_essc.R;

/** Binding of layout/activity_social_card; the clickListener goes to the apply button. */
public class ActivitySocialCardBinding extends BaseBinding {
    public final Button applyButton;
    public final TextView applyGuideText;

    public ActivitySocialCardBinding(DataBindingComponent component, View root) {
        super(component, root);
        applyButton = root.findViewById(R.id.apply_button);
        applyGuideText = root.findViewById(R.id.apply_guide_text);
        // This is the last step of construction, after both fields are assigned, so bound sees
        // them set.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{applyButton};
    }
}
