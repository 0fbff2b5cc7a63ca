/*
 * Looks up three required views by resource id in the given source, casts each to the type of its
 * field, and stores it in the matching field of the target page. Unbind clears those same three
 * fields. If an id is absent from the source, ButterKnife's findRequiredView fails, and the quoted
 * field description is used in its error message.
 */
package com.fenbetor.longyan.app.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.fenbetor.longyan.R;

public class CommericalInsuranceOrderPage$$ViewBinder<T extends com.fenbetor.longyan.app.page.CommericalInsuranceOrderPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.xrecyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrecyclerview, "field 'xrecyclerview'"), R.id.xrecyclerview, "field 'xrecyclerview'");
    target.pbCommericalInsuranceOrder = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_commerical_insurance_order, "field 'pbCommericalInsuranceOrder'"), R.id.pb_commerical_insurance_order, "field 'pbCommericalInsuranceOrder'");
    target.ivCommericalInsuranceOrder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_commerical_insruance_order, "field 'ivCommericalInsuranceOrder'"), R.id.ll_commerical_insruance_order, "field 'ivCommericalInsuranceOrder'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the page from holding views after it is unbound.
    target.xrecyclerview = null;
    target.pbCommericalInsuranceOrder = null;
    target.ivCommericalInsuranceOrder = null;
  }
}
