/*
 * Finds a poster image and a text view once, in the constructor. Only the text view is offered
 * from clickViews, so the poster image gets no click handling here.
 */
package com.fenbetor.ms.module_infomation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_infomation.R;

/** Hand-written binding of layout/activity_a_penny. */
public class ActivityAPennyBinding extends BaseBinding {
    public final ImageView ivPoster;
    public final TextView tvRide;

    public ActivityAPennyBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivPoster = root.findViewById(R.id.ivPoster);
        tvRide = root.findViewById(R.id.tvRide);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // tvRide is the single entry, so it is the only view listed for click handling.
        return new View[]{tvRide};
    }
}
