package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_register_succ (see BaseUserBinding). */
public class ActivityRegisterSuccBinding extends BaseUserBinding {
    public final Button btnLogin;
    private View.OnClickListener clickListener;

    public ActivityRegisterSuccBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnLogin = root.findViewById(R.id.btnLogin);
        bound(root);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        listen(clickListener, btnLogin);
    }
}
