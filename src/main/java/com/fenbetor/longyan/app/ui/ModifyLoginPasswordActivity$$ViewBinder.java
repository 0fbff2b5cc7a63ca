/*
 * Binds the six views of the password change screen to the target's fields, and unbind nulls those
 * fields again. Each id is looked up in the source as a required view and cast to the field's
 * widget type, so a missing or wrong-typed view stops the bind with an error.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class ModifyLoginPasswordActivity$$ViewBinder<T extends ModifyLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The et_ ids feed the three password inputs read by the activity's click listener.
    view = finder.findRequiredView(source, R.id.et_old_pw, "field 'old_pw'");
    target.old_pw = (EditText) finder.castView(view, R.id.et_old_pw, "field 'old_pw'");
    view = finder.findRequiredView(source, R.id.et_new_pw, "field 'new_pw'");
    target.new_pw = (EditText) finder.castView(view, R.id.et_new_pw, "field 'new_pw'");
    view = finder.findRequiredView(source, R.id.et_new_again, "field 'new_again'");
    target.new_again = (EditText) finder.castView(view, R.id.et_new_again, "field 'new_again'");
    view = finder.findRequiredView(source, R.id.btn_modify_pw, "field 'modify_pw'");
    target.modify_pw = (Button) finder.castView(view, R.id.btn_modify_pw, "field 'modify_pw'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override
  public void unbind(T target) {
    // Resets every field bind assigned, so the target keeps no views after unbinding.
    target.old_pw = null;
    target.new_pw = null;
    target.new_again = null;
    target.modify_pw = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
