package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_gesture_login (see BaseUserBinding). */
public class ActivityGestureLoginBinding extends BaseUserBinding {
    public final ImageView openGestureSwitch;
    public final LinearLayout modifyGestureLayout;
    public final LinearLayout showTrackLayout;
    public final CheckBox showTrackToggle;
    private View.OnClickListener clickListener;

    public ActivityGestureLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        openGestureSwitch = root.findViewById(R.id.openGestureSwitch);
        modifyGestureLayout = root.findViewById(R.id.modifyGestureLayout);
        showTrackLayout = root.findViewById(R.id.showTrackLayout);
        showTrackToggle = root.findViewById(R.id.showTrackToggle);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, openGestureSwitch, modifyGestureLayout);
    }
}
