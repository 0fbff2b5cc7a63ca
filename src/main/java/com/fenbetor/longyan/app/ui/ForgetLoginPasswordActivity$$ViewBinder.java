/*
 * Binds the eight views of the forgot-login-password screen to the activity's fields: the title
 * bar parts, the ID card input and the three recovery option rows. bind looks up each view by id
 * in the source and casts it to the field's declared type. A missing id or a view of another type
 * therefore fails at binding time, with the quoted field name in the message. unbind sets all
 * eight fields back to null, after which the activity must not touch them.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenbetor.longyan.R;

public class ForgetLoginPasswordActivity$$ViewBinder<T extends ForgetLoginPasswordActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout set by the activity must contain all eight ids before
   * ButterKnife.bind runs.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_id_card_forget_login_password, "field 'etIdCardForgetLoginPassword'");
    target.etIdCardForgetLoginPassword = finder.castView(view, R.id.et_id_card_forget_login_password, "field 'etIdCardForgetLoginPassword'");
    view = finder.findRequiredView(source, R.id.rl_found_password_by_tel_forget_login_password, "field 'rlFoundPasswordByTelForgetLoginPassword'");
    target.rlFoundPasswordByTelForgetLoginPassword = finder.castView(view, R.id.rl_found_password_by_tel_forget_login_password, "field 'rlFoundPasswordByTelForgetLoginPassword'");
    view = finder.findRequiredView(source, R.id.rl_found_password_by_auth_forget_login_password, "field 'rlFoundPasswordByAuthForgetLoginPassword'");
    target.rlFoundPasswordByAuthForgetLoginPassword = finder.castView(view, R.id.rl_found_password_by_auth_forget_login_password, "field 'rlFoundPasswordByAuthForgetLoginPassword'");
    view = finder.findRequiredView(source, R.id.rl_found_password_by_card_info_forget_login_password, "field 'rlFoundPasswordByCardInfoForgetLoginPassword'");
    target.rlFoundPasswordByCardInfoForgetLoginPassword = finder.castView(view, R.id.rl_found_password_by_card_info_forget_login_password, "field 'rlFoundPasswordByCardInfoForgetLoginPassword'");
  }

  /**
   * Clears every field set in bind, so the activity holds no view references after unbinding; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.ivRight = null;
    target.titleBar = null;
    target.etIdCardForgetLoginPassword = null;
    target.rlFoundPasswordByTelForgetLoginPassword = null;
    target.rlFoundPasswordByAuthForgetLoginPassword = null;
    target.rlFoundPasswordByCardInfoForgetLoginPassword = null;
  }
}
