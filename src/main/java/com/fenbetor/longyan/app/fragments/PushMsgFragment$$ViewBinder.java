/*
 * Connects a PushMsgFragment's five view fields to the views with matching ids in its layout, and
 * clears them again. bind looks up each id under source and casts the view to the field's type.
 * unbind nulls every field, which is why the fragment null-checks these views in callbacks that
 * may arrive later.
 */
package com.fenbetor.longyan.app.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class PushMsgFragment$$ViewBinder<T extends PushMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'mLvMsg'");
    target.mLvMsg = finder.castView(view, R.id.lv_msg, "field 'mLvMsg'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.iv_msg_tip, "field 'mIvMsgTip'");
    target.mIvMsgTip = finder.castView(view, R.id.iv_msg_tip, "field 'mIvMsgTip'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; after it, each bound field
   * reads as null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLvMsg = null;
    target.mProgressBar = null;
    target.mIvMsgTip = null;
  }
}
