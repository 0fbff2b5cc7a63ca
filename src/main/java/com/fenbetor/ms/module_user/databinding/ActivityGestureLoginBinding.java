/*
 * Binds the gesture-login settings screen: a switch image, a modify row, a show-track row and its
 * CheckBox. clickViews lists only the switch image and the modify row.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_gesture_login (see BaseBinding). */
public class ActivityGestureLoginBinding extends BaseBinding {
    public final ImageView openGestureSwitch;
    public final LinearLayout modifyGestureLayout;
    public final LinearLayout showTrackLayout;
    /**
     * showTrackToggle is a real CheckBox and neither it nor showTrackLayout is in clickViews, so
     * its checked state is left to the widget's own toggling or to code outside this class.
     */
    public final CheckBox showTrackToggle;

    public ActivityGestureLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        openGestureSwitch = root.findViewById(R.id.openGestureSwitch);
        modifyGestureLayout = root.findViewById(R.id.modifyGestureLayout);
        showTrackLayout = root.findViewById(R.id.showTrackLayout);
        showTrackToggle = root.findViewById(R.id.showTrackToggle);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{openGestureSwitch, modifyGestureLayout};
    }
}
