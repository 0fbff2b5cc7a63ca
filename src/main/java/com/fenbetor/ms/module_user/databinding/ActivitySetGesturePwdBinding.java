/*
 * Binds the gesture-password layout: a head image, welcome and top-message texts, a
 * PatternLockerView, the show-track image and text, and four further links or buttons. clickViews
 * returns five views: to-login, show-track image, forget-password, use-phone-login and
 * change-phone. setController stores the listener for getController and passes it to
 * setClickListener.
 */
package com.fenbetor.ms.module_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.fenbetor.ms.library_framework.base.BaseBinding;
import com.fenbetor.ms.module_user.R;
import com.github.ihsg.patternlocker.PatternLockerView;

/** Hand-written binding of layout/activity_set_gesture_pwd (see BaseBinding). */
public class ActivitySetGesturePwdBinding extends BaseBinding {
    /**
     * Named like an image but declared TextView, so the view at R.id.iv_to_login must be a
     * TextView or a subclass. Any other class makes the cast fail at construction.
     */
    public final TextView ivToLogin;
    public final ImageView sdHeadImg;
    public final TextView tvUserWelcome;
    public final TextView tvTopMsg;
    public final PatternLockerView lockView;
    public final ImageView ivShowTrack;
    /**
     * Only ivShowTrack, not this text, is in clickViews.
     */
    public final TextView tvShowTrack;
    public final TextView tvForgetPwd;
    public final TextView tvUsePhoneLogin;
    public final Button btnChangePhone;
    private View.OnClickListener controller;

    public ActivitySetGesturePwdBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivToLogin = root.findViewById(R.id.iv_to_login);
        sdHeadImg = root.findViewById(R.id.sdHeadImg);
        tvUserWelcome = root.findViewById(R.id.tvUserWelcome);
        tvTopMsg = root.findViewById(R.id.tvTopMsg);
        lockView = root.findViewById(R.id.lockView);
        ivShowTrack = root.findViewById(R.id.iv_show_track);
        tvShowTrack = root.findViewById(R.id.tvShowTrack);
        tvForgetPwd = root.findViewById(R.id.tv_forget_pwd);
        tvUsePhoneLogin = root.findViewById(R.id.tv_use_phone_login);
        btnChangePhone = root.findViewById(R.id.btn_change_phone);
        bound(root);
    }

    @Override
    protected View[] clickViews() {
        return new View[]{ivToLogin, ivShowTrack, tvForgetPwd, tvUsePhoneLogin, btnChangePhone};
    }

    public View.OnClickListener getController() {
        return controller;
    }

    public void setController(View.OnClickListener controller) {
        this.controller = controller;
        setClickListener(controller);
    }
}
