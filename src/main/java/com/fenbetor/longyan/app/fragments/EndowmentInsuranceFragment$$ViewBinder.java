/*
 * Wires the fragment's views for ButterKnife: bind looks up the search field and the list by id,
 * stores them in the target's fields and routes taps on the back control to onViewClicked; unbind
 * clears only the two fields.
 */
package com.fenbetor.longyan.app.fragments;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbetor.longyan.R;

public class EndowmentInsuranceFragment$$ViewBinder<T extends com.fenbetor.longyan.app.fragments.EndowmentInsuranceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEtSearch = null;
    target.mRecyclerView = null;
  }
}
