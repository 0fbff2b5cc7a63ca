/*
 * Binds the InfoViewHolder's two text inputs and its query button from the item view by ID, in the
 * order id card, name, button, and unbind nulls all three fields.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayRvAdapter$InfoViewHolder$$ViewBinder<T extends MedicarePayRvAdapter.InfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder's constructor registers listeners on these fields right after binding, so each
    // lookup must succeed before that code runs.
    view = finder.findRequiredView(source, R.id.et_id_card_item_info_medicare, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.et_id_card_item_info_medicare, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.et_name_item_info_medicare, "field 'name'");
    target.name = finder.castView(view, R.id.et_name_item_info_medicare, "field 'name'");
    view = finder.findRequiredView(source, R.id.btn_query_item_info_medicare, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn_query_item_info_medicare, "field 'btn'");
  }

  /**
   * Clearing the fields drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.idCard = null;
    target.name = null;
    target.btn = null;
  }
}
