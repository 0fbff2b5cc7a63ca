/*
 * Binds the ten view fields of PurchaseCommercaillInsuranceActivity to views in its layout and
 * clears them again. bind is called from ButterKnife.bind(this) once the layout is set, and unbind
 * drops the same fields. Each field is resolved by resource id through the ButterKnife Finder.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class PurchaseCommercaillInsuranceActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.PurchaseCommercaillInsuranceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source, then cast to the type of its target field.
   * The quoted text names the field in the error ButterKnife raises when a view is missing or has
   * the wrong type, so a layout change that drops one of these ids fails here, not later in the
   * activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back_commercaill_insurance, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back_commercaill_insurance, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text_commercaill_insurance, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text_commercaill_insurance, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.title_bar_commercaill_insurance, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar_commercaill_insurance, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.pb_purchase_commerciall_insurance, "field 'pbPurchaseCommerciallInsurance'");
    target.pbPurchaseCommerciallInsurance = finder.castView(view, R.id.pb_purchase_commerciall_insurance, "field 'pbPurchaseCommerciallInsurance'");
    view = finder.findRequiredView(source, R.id.rv_purchase_commerciall_insurance, "field 'rvPurchaseCommercaillInsurance'");
    target.rvPurchaseCommercaillInsurance = finder.castView(view, R.id.rv_purchase_commerciall_insurance, "field 'rvPurchaseCommercaillInsurance'");
    view = finder.findRequiredView(source, R.id.ll_account_purchase_commerciall_insurance, "field 'llAccountPurchaseCommericallInsurance'");
    target.llAccountPurchaseCommericallInsurance = finder.castView(view, R.id.ll_account_purchase_commerciall_insurance, "field 'llAccountPurchaseCommericallInsurance'");
    view = finder.findRequiredView(source, R.id.ll_order_purchase_commerciall_insurance, "field 'llOrderPurchaseCommerciallInsurance'");
    target.llOrderPurchaseCommerciallInsurance = finder.castView(view, R.id.ll_order_purchase_commerciall_insurance, "field 'llOrderPurchaseCommerciallInsurance'");
    view = finder.findRequiredView(source, R.id.ll_filter_purchase_commerciall_insurance, "field 'llFilterPurchaseCommerciallInsurance'");
    target.llFilterPurchaseCommerciallInsurance = finder.castView(view, R.id.ll_filter_purchase_commerciall_insurance, "field 'llFilterPurchaseCommerciallInsurance'");
    view = finder.findRequiredView(source, R.id.ll_menu_purchase_commerciall_insurance, "field 'llMenuPurchaseCommercaillInsurance'");
    target.llMenuPurchaseCommercaillInsurance = finder.castView(view, R.id.ll_menu_purchase_commerciall_insurance, "field 'llMenuPurchaseCommercaillInsurance'");
    view = finder.findRequiredView(source, R.id.iv_help_purchase_commerciall_insurance, "field 'ivHelpPurchaseCommercaillInsurance'");
    target.ivHelpPurchaseCommercaillInsurance = finder.castView(view, R.id.iv_help_purchase_commerciall_insurance, "field 'ivHelpPurchaseCommercaillInsurance'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target no longer holds its views once
   * unbound. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.titleBar = null;
    target.pbPurchaseCommerciallInsurance = null;
    target.rvPurchaseCommercaillInsurance = null;
    target.llAccountPurchaseCommericallInsurance = null;
    target.llOrderPurchaseCommerciallInsurance = null;
    target.llFilterPurchaseCommerciallInsurance = null;
    target.llMenuPurchaseCommercaillInsurance = null;
    target.ivHelpPurchaseCommercaillInsurance = null;
  }
}
