/*
 * Wires HealthServiceOrderActivity's views to its fields for ButterKnife. bind looks up each
 * required view by resource id in the source and casts it to the field's type. unbind clears the
 * same five fields so the activity stops holding the views.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class HealthServiceOrderActivity$$ViewBinder<T extends HealthServiceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // every bound view must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_order_healthservice, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_order_healthservice, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_notfound_order_healthservice, "field 'llNotFoundOrderHealthService'");
    target.llNotFoundOrderHealthService = finder.castView(view, R.id.ll_notfound_order_healthservice, "field 'llNotFoundOrderHealthService'");
    view = finder.findRequiredView(source, R.id.pb_order_detail_healthservice, "field 'pbOrderDerailHealthService'");
    target.pbOrderDerailHealthService = finder.castView(view, R.id.pb_order_detail_healthservice, "field 'pbOrderDerailHealthService'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.llNotFoundOrderHealthService = null;
    target.pbOrderDerailHealthService = null;
  }
}
