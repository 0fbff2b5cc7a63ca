/*
 * Binds the eight views of the registration layout into the matching fields of a RegisterActivity,
 * and clears them again on unbind. In bind, each field takes two steps: findRequiredView looks up
 * the id in the source, then castView converts the result to the field's declared type. The quoted
 * description names the field in the error that ButterKnife raises when a required id is missing,
 * so the layout must contain every id before bind runs. unbind nulls the same eight fields, so the
 * activity stops holding the views.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

/**
 * T is bound to RegisterActivity, so the package-visible widget fields of the activity can be
 * assigned directly without reflection.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_register, "field 'registerButton'");
        // castView takes its target type from the assignment, here Button, so a layout widget of
        // the wrong class fails at bind time.
        target.registerButton = finder.castView(view, R.id.btn_register, "field 'registerButton'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
        target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.et_idcard_register, "field 'etIdCardRegister'");
        target.etIdCardRegister = finder.castView(view, R.id.et_idcard_register, "field 'etIdCardRegister'");
        view = finder.findRequiredView(source, R.id.et_name_register, "field 'etNameRegister'");
        target.etNameRegister = finder.castView(view, R.id.et_name_register, "field 'etNameRegister'");
        view = finder.findRequiredView(source, R.id.et_socialcard_register, "field 'etSocialCardRegister'");
        target.etSocialCardRegister = finder.castView(view, R.id.et_socialcard_register, "field 'etSocialCardRegister'");
        view = finder.findRequiredView(source, R.id.et_setpassword_register, "field 'etSetPasswordRegister'");
        target.etSetPasswordRegister = finder.castView(view, R.id.et_setpassword_register, "field 'etSetPasswordRegister'");
        view = finder.findRequiredView(source, R.id.et_repassword_register, "field 'etRepasswordRegister'");
        target.etRepasswordRegister = finder.castView(view, R.id.et_repassword_register, "field 'etRepasswordRegister'");
    }

    /**
     * Clears exactly the fields that bind set, so a binding added to bind also needs a matching
     * line here.
     */
    @Override public void unbind(T target) {
        target.registerButton = null;
        target.title_back = null;
        target.login = null;
        target.etIdCardRegister = null;
        target.etNameRegister = null;
        target.etSocialCardRegister = null;
        target.etSetPasswordRegister = null;
        target.etRepasswordRegister = null;
    }
}
