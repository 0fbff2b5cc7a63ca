/*
 * ButterKnife ViewBinder that connects the three LinearLayout menu entries of
 * PurchaseCommercaillInsuranceRvAdapter.MenuViewHolder to their views by resource id.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import com.fenbetor.longyan.R;

/**
 * bind finds each id with findRequiredView, which fails with the quoted field description if the
 * layout lacks that view, then castView converts it to the field's type; unbind sets the three
 * fields back to null.
 */
@SuppressWarnings("unchecked")
public class PurchaseCommercaillInsuranceRvAdapter$MenuViewHolder$$ViewBinder<T extends PurchaseCommercaillInsuranceRvAdapter.MenuViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.ll_account_item_purchase_commerciall_insurance, "field 'llAccountPurchaseCommercaillInsurance'"); target.llAccountPurchaseCommercaillInsurance = finder.castView(view, R.id.ll_account_item_purchase_commerciall_insurance, "field 'llAccountPurchaseCommercaillInsurance'"); view = finder.findRequiredView(source, R.id.ll_order_item_purchase_commerciall_insurance, "field 'llOrderPurchaseCommerciallInsurance'"); target.llOrderPurchaseCommerciallInsurance = finder.castView(view, R.id.ll_order_item_purchase_commerciall_insurance, "field 'llOrderPurchaseCommerciallInsurance'"); view = finder.findRequiredView(source, R.id.ll_filter_item_purchase_commerciall_insurance, "field 'llFilterPurchaseCommercaillInsurance'"); target.llFilterPurchaseCommercaillInsurance = finder.castView(view, R.id.ll_filter_item_purchase_commerciall_insurance, "field 'llFilterPurchaseCommercaillInsurance'"); } public void unbind(T target) { target.llAccountPurchaseCommercaillInsurance = null; target.llOrderPurchaseCommerciallInsurance = null; target.llFilterPurchaseCommercaillInsurance = null; } }
