package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_name_change (see BaseUserBinding). */
public class ActivityNameChangeBinding extends BaseUserBinding {
    public final TextView tvTip;
    public final Button btnNext;
    private View.OnClickListener presenter;

    public ActivityNameChangeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTip = root.findViewById(R.id.tvTip);
        btnNext = root.findViewById(R.id.btnNext);
        bound(root);
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        listen(presenter, btnNext);
    }
}
