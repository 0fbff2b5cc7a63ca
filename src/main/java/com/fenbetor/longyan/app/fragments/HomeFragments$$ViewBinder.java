/*
 * Binds the four views of a HomeFragments target and routes clicks from two of them. bind finds
 * each id in the source view, casts it into the matching field of the target, and gives the scan
 * and QR images a debouncing listener that calls onViewClicked; unbind clears the same four
 * fields.
 */
package com.fenbetor.longyan.app.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbetor.longyan.R;

public class HomeFragments$$ViewBinder<T extends com.fenbetor.longyan.app.fragments.HomeFragments> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'mRvMain'");
    target.mRvMain = finder.castView(view, R.id.rv_main, "field 'mRvMain'");
    view = finder.findRequiredView(source, R.id.iv_saomiao, "field 'mIvSaomiao' and method 'onViewClicked'");
    target.mIvSaomiao = finder.castView(view, R.id.iv_saomiao, "field 'mIvSaomiao'");
    // Both images share one handler, and onViewClicked tells them apart by the clicked view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'mIvErweima' and method 'onViewClicked'");
    target.mIvErweima = finder.castView(view, R.id.iv_erweima, "field 'mIvErweima'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.et_project_query, "field 'mEtProjectQuery'");
    target.mEtProjectQuery = finder.castView(view, R.id.et_project_query, "field 'mEtProjectQuery'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRvMain = null;
    target.mIvSaomiao = null;
    target.mIvErweima = null;
    target.mEtProjectQuery = null;
  }
}
