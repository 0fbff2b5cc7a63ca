/*
 * Looks up the view with ID banner_medicare_pay in the holder's item view and stores it, cast, in
 * the holder's banner field; unbind sets that field back to null.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayRvAdapter$BannerViewHolder$$ViewBinder<T extends MedicarePayRvAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the layout lacks this ID.
    view = finder.findRequiredView(source, R.id.banner_medicare_pay, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_medicare_pay, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
