/*
 * Binds the settings layout: rows for account security, cache clearing, font size, elder mode,
 * sharing, about and feedback; texts for cache size, font size and the elder switch; a normal-mode
 * container; and the logout text. clickViews returns the seven rows and logoutView. setPresenter
 * stores the listener for getPresenter and passes it to setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;

/** Hand-written binding of layout/activity_setting (see BaseBinding). */
public class ActivitySettingBinding extends BaseBinding {
    public final LinearLayout rlAccountSecurity;
    public final LinearLayout rlClearCache;
    /**
     * The value texts tvCacheSize, tvFontSize and tvElderSwitch are left out of clickViews, while
     * their rows are in it.
     */
    public final TextView tvCacheSize;
    /**
     * Looked up for the screen's use but not returned from clickViews.
     */
    public final LinearLayout normalModeLayout;
    public final LinearLayout rlFontSize;
    public final TextView tvFontSize;
    public final LinearLayout rlElderSwitch;
    public final TextView tvElderSwitch;
    public final LinearLayout rlShare;
    public final LinearLayout rlAbout;
    public final LinearLayout rlFeedback;
    public final TextView logoutView;
    private View.OnClickListener presenter;

    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        rlAccountSecurity = root.findViewById(R.id.rlAccountSecurity);
        rlClearCache = root.findViewById(R.id.rlClearCache);
        tvCacheSize = root.findViewById(R.id.tvCacheSize);
        normalModeLayout = root.findViewById(R.id.normalModeLayout);
        rlFontSize = root.findViewById(R.id.rlFontSize);
        tvFontSize = root.findViewById(R.id.tvFontSize);
        rlElderSwitch = root.findViewById(R.id.rlElderSwitch);
        tvElderSwitch = root.findViewById(R.id.tvElderSwitch);
        rlShare = root.findViewById(R.id.rlShare);
        rlAbout = root.findViewById(R.id.rlAbout);
        rlFeedback = root.findViewById(R.id.rlFeedback);
        logoutView = root.findViewById(R.id.logoutView);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        // Eight views in this order; logoutView is a TextView and the other seven are
        // LinearLayouts.
        return new View[]{rlAccountSecurity, rlClearCache, rlFontSize, rlElderSwitch, rlShare, rlAbout, rlFeedback, logoutView};
    }

    public View.OnClickListener getPresenter() {
        return presenter;
    }

    public void setPresenter(View.OnClickListener presenter) {
        this.presenter = presenter;
        setClickListener(presenter);
    }
}
