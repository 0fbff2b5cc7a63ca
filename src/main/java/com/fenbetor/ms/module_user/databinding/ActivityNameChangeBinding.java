/*
 * Binds the tip text and next button of the name-change layout. btnNext is the one view returned
 * from clickViews. The listener given to setPresenter is stored for getPresenter and also passed
 * on to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_name_change (see BaseBinding). */
public class ActivityNameChangeBinding extends BaseBinding {
    public final TextView tvTip;
    public final Button btnNext;
    private View.OnClickListener presenter;

    public ActivityNameChangeBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTip = root.findViewById(R.id.tvTip);
        btnNext = root.findViewById(R.id.btnNext);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // A new one-element array is built on every call, so two calls never return the same array
        // object.
        return new View[]{btnNext};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
