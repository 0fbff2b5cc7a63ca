/*
 * Binds the five views of the identity-authentication recovery screen, the four title bar views
 * and the authenticate button, to the activity's fields. bind finds each view by id in the source
 * and casts it to the field's type, failing with the quoted field name if one is absent. unbind
 * nulls the same five fields, so every field added to one method needs a line in the other.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenbetor.longyan.R;

public class ForgetLoginPasswordByAuthActivity$$ViewBinder<T extends ForgetLoginPasswordByAuthActivity> implements ViewBinder<T> {
  /**
   * All five lookups are required, so the layout must contain every id.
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
    view = finder.findRequiredView(source, R.id.btn_authenticate_forget_login_password, "field 'btnAuthenticateForgetLoginPassword'");
    target.btnAuthenticateForgetLoginPassword = finder.castView(view, R.id.btn_authenticate_forget_login_password, "field 'btnAuthenticateForgetLoginPassword'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.ivRight = null;
    target.titleBar = null;
    target.btnAuthenticateForgetLoginPassword = null;
  }
}
