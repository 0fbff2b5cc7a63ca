/*
 * Looks up the welcome layout's single image view by id and keeps it before calling bound(root).
 */
package com.fenbetor.ms.onecard.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.fenbetor.longyan.R;
import com.fenbetor.ms.library_framework.base.BaseBinding;

/** The binding of layout/activity_welcome: the advert picture. */
public class ActivityWelcomeBinding extends BaseBinding {
    public final ImageView ivAdvertise;

    /**
     * ivAdvertise stays null if the layout lacks that id.
     */
    public ActivityWelcomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivAdvertise = root.findViewById(R.id.iv_advertise);
        bound(root);
    }
}
