/*
 * Wires the update screen's layout views into the activity's fields, and its two buttons' clicks
 * into the activity's update and cancel methods, through the ButterKnife Finder. bind looks up
 * each view by resource id in the source and casts it to the field's type. unbind clears those
 * fields so the activity no longer holds the views.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class UpdateActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.UpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.version_info_rl, "field 'versionInfo'");
    target.versionInfo = finder.castView(view, R.id.version_info_rl, "field 'versionInfo'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.desc_label, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc_label, "field 'desc'");
    view = finder.findRequiredView(source, R.id.update_ll, "field 'updateViews'");
    target.updateViews = finder.castView(view, R.id.update_ll, "field 'updateViews'");
    // The progress bar is found by the platform id android.R.id.progress, not by an app resource
    // id.
    view = finder.findRequiredView(source, android.R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, android.R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'progressText'");
    target.progressText = finder.castView(view, R.id.progress_text, "field 'progressText'");
    // One lookup serves both the btnUpdate field and its click listener.
    view = finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = finder.castView(view, R.id.btn_update, "field 'btnUpdate'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a double tap calls update once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.update(p0);
      }
    });
    // btn_delay has no field; only its click is bound, to cancel.
    view = finder.findRequiredView(source, R.id.btn_delay, "method 'cancel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.cancel(p0);
      }
    });
  }

  /**
   * Only the seven view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.versionInfo = null;
    target.version = null;
    target.desc = null;
    target.updateViews = null;
    target.mProgressBar = null;
    target.progressText = null;
    target.btnUpdate = null;
  }
}
