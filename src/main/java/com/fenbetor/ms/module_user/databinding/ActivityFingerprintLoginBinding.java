/*
 * Binds the fingerprint login screen: finishCheck is the one click target and fingerprintStatus is
 * an image view. The listener passed to setPresenter is kept in presenter and handed to
 * setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_fingerprint_login (see BaseBinding). */
public class ActivityFingerprintLoginBinding extends BaseBinding {
    public final LinearLayout finishCheck;
    /**
     * Exposed only as a field; nothing here changes its image.
     */
    public final ImageView fingerprintStatus;
    private View.OnClickListener presenter;

    public ActivityFingerprintLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        finishCheck = root.findViewById(R.id.finishCheck);
        fingerprintStatus = root.findViewById(R.id.fingerprintStatus);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{finishCheck};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    /**
     * Stores first, then registers, so getPresenter matches the listener this method last gave
     * setClickListener.
     */
    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
