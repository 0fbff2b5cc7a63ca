/*
 * Connects LoginActivity's four ButterKnife-bound views. bind finds each required view by id in
 * the source and casts it to its field, and unbind nulls the same fields.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing one of these ids fails the bind with the
    // quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.sign_in_button, "field 'mSignInButton'");
    target.mSignInButton = finder.castView(view, R.id.sign_in_button, "field 'mSignInButton'");
    view = finder.findRequiredView(source, R.id.register_button, "field 'register_button'");
    target.register_button = finder.castView(view, R.id.register_button, "field 'register_button'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'title_back'");
    target.title_back = finder.castView(view, R.id.title_back, "field 'title_back'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
  }

  @Override public void unbind(T target) {
    target.mSignInButton = null;
    target.register_button = null;
    target.title_back = null;
    target.tvForgetPassword = null;
  }
}
