/*
 * Binds the about screen's views to final fields by id lookup in the constructor and makes
 * checkVersion its only click target. setPresenter stores a listener and hands it to BaseBinding's
 * setClickListener, and getPresenter returns that same stored reference.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_about (see BaseBinding). */
public class ActivityAboutBinding extends BaseBinding {
    public final TextView tvVersion;
    public final LinearLayout checkVersion;
    private View.OnClickListener presenter;

    public ActivityAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvVersion = root.findViewById(R.id.tvVersion);
        checkVersion = root.findViewById(R.id.checkVersion);
        // Called only after every lookup, so the views clickViews returns are already assigned.
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{checkVersion};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
