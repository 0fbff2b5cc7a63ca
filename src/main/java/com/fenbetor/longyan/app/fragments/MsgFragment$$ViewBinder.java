/*
 * Connects a MsgFragment's five view fields to the views with matching ids in its layout, and
 * later releases them. bind finds each id under source and casts it to the field's declared type.
 * unbind sets every field back to null, so it follows an earlier bind, and the fields must not be
 * used after it.
 */
package com.fenbetor.longyan.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error that findRequiredView raises when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lv_msg'");
    target.lv_msg = finder.castView(view, R.id.lv_msg, "field 'lv_msg'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_msg_tip, "field 'ivMsgTip'");
    target.ivMsgTip = finder.castView(view, R.id.iv_msg_tip, "field 'ivMsgTip'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.lv_msg = null;
    target.progressBar = null;
    target.ivMsgTip = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
