/*
 * Wires the five view fields of HealthCostActivityRvAdapter's item holder to their ids in the
 * inflated row. bind runs when the holder's constructor calls ButterKnife.bind. unbind clears the
 * same fields.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class HealthCostActivityRvAdapter$HealthCostActivityItemViewHolder$$ViewBinder<T extends HealthCostActivityRvAdapter.HealthCostActivityItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row layout. The quoted field name
    // appears in that error. castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_item_healthservice, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_item_healthservice, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_title_item_healthservice, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title_item_healthservice, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_address_item_healthservice, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address_item_healthservice, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_distance_item_healthservice, "field 'distance'");
    target.distance = finder.castView(view, R.id.tv_distance_item_healthservice, "field 'distance'");
    view = finder.findRequiredView(source, R.id.ll_location_item_healthservice, "field 'llLocationItemHealthservice'");
    target.llLocationItemHealthservice = finder.castView(view, R.id.ll_location_item_healthservice, "field 'llLocationItemHealthservice'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls every field that bind set, in the same order. After it runs, the holder must be
    // bound again before its views are used.
    target.iv = null;
    target.title = null;
    target.address = null;
    target.distance = null;
    target.llLocationItemHealthservice = null;
  }
}
