package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;
import com.github.ihsg.patternlocker.PatternLockerView;

/** Hand-written binding of layout/activity_other_login (see BaseUserBinding). */
public class ActivityOtherLoginBinding extends BaseUserBinding {
    public final ImageView headImage;
    public final TextView welcomeText;
    public final TextView tipText;
    public final LinearLayout fingerLayout;
    public final LinearLayout gestureLayout;
    public final PatternLockerView patternLockerView;
    public final TextView tvMoreLogin;
    private View.OnClickListener clickListener;

    public ActivityOtherLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        headImage = root.findViewById(R.id.headImage);
        welcomeText = root.findViewById(R.id.welcomeText);
        tipText = root.findViewById(R.id.tipText);
        fingerLayout = root.findViewById(R.id.fingerLayout);
        gestureLayout = root.findViewById(R.id.gestureLayout);
        patternLockerView = root.findViewById(R.id.patternLockerView);
        tvMoreLogin = root.findViewById(R.id.tvMoreLogin);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, fingerLayout, tvMoreLogin);
    }
}
