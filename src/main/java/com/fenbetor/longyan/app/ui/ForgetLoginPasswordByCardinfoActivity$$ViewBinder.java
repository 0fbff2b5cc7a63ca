/*
 * Wires the views of the card-information password screen into its activity for ButterKnife: bind
 * looks up each of the seven layout ids in source, casts the view to the field's declared type and
 * stores it on the target, and unbind sets the same seven fields back to null. The activity calls
 * ButterKnife.bind(this) right after setContentView, so every id must exist in that layout. The
 * quoted field description is what findRequiredView and castView put into their error when an id
 * is absent or has the wrong type.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class ForgetLoginPasswordByCardinfoActivity$$ViewBinder<T extends ForgetLoginPasswordByCardinfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup; the fields are package-private on the activity,
   * which is why this class in the same package can assign them directly.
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
    view = finder.findRequiredView(source, R.id.et_realname_forget_login_password_by_card_info, "field 'etRealnameForgetLoginPasswordByCardInfo'");
    target.etRealnameForgetLoginPasswordByCardInfo = finder.castView(view, R.id.et_realname_forget_login_password_by_card_info, "field 'etRealnameForgetLoginPasswordByCardInfo'");
    view = finder.findRequiredView(source, R.id.et_social_card_num_forget_login_password_by_card_info, "field 'etSocialCardNumForgetLoginPasswordByCardInfo'");
    target.etSocialCardNumForgetLoginPasswordByCardInfo = finder.castView(view, R.id.et_social_card_num_forget_login_password_by_card_info, "field 'etSocialCardNumForgetLoginPasswordByCardInfo'");
    view = finder.findRequiredView(source, R.id.btn_next_forget_login_password_by_card_info, "field 'btnNextForgetLoginPasswordByCardInfo'");
    target.btnNextForgetLoginPasswordByCardInfo = finder.castView(view, R.id.btn_next_forget_login_password_by_card_info, "field 'btnNextForgetLoginPasswordByCardInfo'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.ivRight = null;
    target.titleBar = null;
    target.etRealnameForgetLoginPasswordByCardInfo = null;
    target.etSocialCardNumForgetLoginPasswordByCardInfo = null;
    target.btnNextForgetLoginPasswordByCardInfo = null;
  }
}
