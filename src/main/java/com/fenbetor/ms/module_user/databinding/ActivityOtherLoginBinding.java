/*
 * Binds the alternative login layout: a head image, welcome and tip texts, the fingerprint and
 * gesture layouts, a pattern-lock view from the patternlocker library, and the more-login text. No
 * listener field is kept here. clickViews returns the fingerprint layout and the more-login text,
 * in that order.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.github.ihsg.patternlocker.PatternLockerView;

/** Hand-written binding of layout/activity_other_login (see BaseBinding). */
public class ActivityOtherLoginBinding extends BaseBinding {
    public final ImageView headImage;
    public final TextView welcomeText;
    public final TextView tipText;
    public final LinearLayout fingerLayout;
    public final LinearLayout gestureLayout;
    public final PatternLockerView patternLockerView;
    public final TextView tvMoreLogin;

    public ActivityOtherLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        headImage = root.findViewById(R.id.headImage);
        welcomeText = root.findViewById(R.id.welcomeText);
        tipText = root.findViewById(R.id.tipText);
        fingerLayout = root.findViewById(R.id.fingerLayout);
        gestureLayout = root.findViewById(R.id.gestureLayout);
        // The generic findViewById casts to PatternLockerView at this assignment. If the layout
        // puts another view class at this id, construction fails with ClassCastException.
        patternLockerView = root.findViewById(R.id.patternLockerView);
        tvMoreLogin = root.findViewById(R.id.tvMoreLogin);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{fingerLayout, tvMoreLogin};
    }
}
