/*
 * Binds the first account-deletion screen: btnNext is found by id and is the sole view clickViews
 * returns. A listener given to setPresenter is kept for getPresenter and passed on to
 * setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_account_delete (see BaseBinding). */
public class ActivityAccountDeleteBinding extends BaseBinding {
    public final Button btnNext;
    private View.OnClickListener presenter;

    public ActivityAccountDeleteBinding(DataBindingComponent component, View root) {
        super(component, root);
        btnNext = root.findViewById(R.id.btnNext);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{btnNext};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    /**
     * The field is written before setClickListener runs, so getPresenter already returns the new
     * listener by then; null is stored as given.
     */
    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
