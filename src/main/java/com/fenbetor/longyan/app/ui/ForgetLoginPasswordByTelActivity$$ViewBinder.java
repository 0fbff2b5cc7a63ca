/*
 * Binds the ten views of the phone-based password reset screen onto the activity's fields for
 * ButterKnife. bind looks up each layout id in source with findRequiredView, casts it with
 * castView to the field's declared type and assigns it. The quoted field text is what those calls
 * put into their error when an id is absent or the view has the wrong type. unbind sets the same
 * ten fields back to null, so the activity must not use them after that.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class ForgetLoginPasswordByTelActivity$$ViewBinder<T extends ForgetLoginPasswordByTelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * This runs when the activity calls ButterKnife.bind(this) after setContentView, so every id
   * here must exist in activity_forget_login_password_by_tel. The fields are package-private,
   * which lets this class in the same package assign them.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_tel_forget_login_password_by_tel, "field 'tvTelForgetLoginPasswordByTel'");
    target.tvTelForgetLoginPasswordByTel = finder.castView(view, R.id.tv_tel_forget_login_password_by_tel, "field 'tvTelForgetLoginPasswordByTel'");
    // The ids are the generated R constants, so renaming one in the layout means changing both the
    // R reference and the field description here, spelling such as verfication included.
    view = finder.findRequiredView(source, R.id.btn_get_verfication_code_forget_login_password_by_tel, "field 'btnGetVerficationCodeForgetLoginPasswordByTel'");
    target.btnGetVerficationCodeForgetLoginPasswordByTel = finder.castView(view, R.id.btn_get_verfication_code_forget_login_password_by_tel, "field 'btnGetVerficationCodeForgetLoginPasswordByTel'");
    view = finder.findRequiredView(source, R.id.et_verify_code_forget_login_password_by_tel, "field 'etVerifyCodeForgetLoginPasswordByTel'");
    target.etVerifyCodeForgetLoginPasswordByTel = finder.castView(view, R.id.et_verify_code_forget_login_password_by_tel, "field 'etVerifyCodeForgetLoginPasswordByTel'");
    view = finder.findRequiredView(source, R.id.btn_modify_forget_login_password_by_tel, "field 'btnModifyForgetLoginPasswordByTel'");
    target.btnModifyForgetLoginPasswordByTel = finder.castView(view, R.id.btn_modify_forget_login_password_by_tel, "field 'btnModifyForgetLoginPasswordByTel'");
    view = finder.findRequiredView(source, R.id.et_new_password_forget_login_password_by_tel, "field 'etNewPasswordForgetLoginPasswordByTel'");
    target.etNewPasswordForgetLoginPasswordByTel = finder.castView(view, R.id.et_new_password_forget_login_password_by_tel, "field 'etNewPasswordForgetLoginPasswordByTel'");
    view = finder.findRequiredView(source, R.id.et_new_password_again_forget_login_password_by_tel, "field 'etNewPasswordAgainForgetLoginPasswordByTel'");
    target.etNewPasswordAgainForgetLoginPasswordByTel = finder.castView(view, R.id.et_new_password_again_forget_login_password_by_tel, "field 'etNewPasswordAgainForgetLoginPasswordByTel'");
  }

  /**
   * Clears the same ten fields bound above, in the same order; any field added to bind must be
   * cleared here too.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.ivRight = null;
    target.titleBar = null;
    target.tvTelForgetLoginPasswordByTel = null;
    target.btnGetVerficationCodeForgetLoginPasswordByTel = null;
    target.etVerifyCodeForgetLoginPasswordByTel = null;
    target.btnModifyForgetLoginPasswordByTel = null;
    target.etNewPasswordForgetLoginPasswordByTel = null;
    target.etNewPasswordAgainForgetLoginPasswordByTel = null;
  }
}
