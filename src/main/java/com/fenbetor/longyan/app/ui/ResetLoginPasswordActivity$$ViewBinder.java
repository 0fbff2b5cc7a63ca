/*
 * Binds the seven views of the password-reset layout (title bar parts, the two new-password inputs
 * and the reset button) into a ResetLoginPasswordActivity, and clears them on unbind. For each
 * field, bind looks up the id with findRequiredView, which fails with the quoted field description
 * if the id is absent. castView then converts the view to the field's declared type. unbind nulls
 * the same seven fields.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class ResetLoginPasswordActivity$$ViewBinder<T extends ResetLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // titleBar is declared as a RelativeLayout, so castView needs the title_bar view in the
        // layout to be one.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.et_new_password_reset_login_password, "field 'etNewPasswordResetLoginPassword'");
        target.etNewPasswordResetLoginPassword = finder.castView(view, R.id.et_new_password_reset_login_password, "field 'etNewPasswordResetLoginPassword'");
        view = finder.findRequiredView(source, R.id.et_new_password_again_reset_login_password, "field 'etNewPasswordAgainResetLoginPassword'");
        target.etNewPasswordAgainResetLoginPassword = finder.castView(view, R.id.et_new_password_again_reset_login_password, "field 'etNewPasswordAgainResetLoginPassword'");
        view = finder.findRequiredView(source, R.id.btn_reset_login_password, "field 'btnResetLoginPassword'");
        target.btnResetLoginPassword = finder.castView(view, R.id.btn_reset_login_password, "field 'btnResetLoginPassword'");
    }

    /**
     * Clears exactly the fields that bind assigns, so the two lists must be changed together.
     */
    @Override public void unbind(T target) {
        target.titleBack = null;
        target.titleText = null;
        target.ivRight = null;
        target.titleBar = null;
        target.etNewPasswordResetLoginPassword = null;
        target.etNewPasswordAgainResetLoginPassword = null;
        target.btnResetLoginPassword = null;
    }
}
