/*
 * Binds the login management screen: rlWechat is the one click target and tvBindStatus a text view
 * for bind status. setPresenter keeps the listener for getPresenter and forwards it to
 * setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_login_manage (see BaseBinding). */
public class ActivityLoginManageBinding extends BaseBinding {
    public final LinearLayout rlWechat;
    /**
     * tvBindStatus is not a click target; only the row is.
     */
    public final TextView tvBindStatus;
    private View.OnClickListener presenter;

    public ActivityLoginManageBinding(DataBindingComponent component, View root) {
        super(component, root);
        rlWechat = root.findViewById(R.id.rlWechat);
        tvBindStatus = root.findViewById(R.id.tvBindStatus);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{rlWechat};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    /**
     * Stored before forwarding, as in the other presenter bindings here.
     */
    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
