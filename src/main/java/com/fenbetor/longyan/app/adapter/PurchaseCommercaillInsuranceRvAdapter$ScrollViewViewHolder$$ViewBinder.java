/*
 * ButterKnife ViewBinder that sets ScrollViewViewHolder's single LinearLayout field from its view
 * id.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import com.fenbetor.longyan.R;

/**
 * The lookup is required and fails at bind if the id is absent; unbind clears the field.
 */
@SuppressWarnings("unchecked")
public class PurchaseCommercaillInsuranceRvAdapter$ScrollViewViewHolder$$ViewBinder<T extends PurchaseCommercaillInsuranceRvAdapter.ScrollViewViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.ll_change_item_purchase_commercaill_insurance, "field 'llChangeItemPurchaseommercaillInsurance'"); target.llChangeItemPurchaseommercaillInsurance = finder.castView(view, R.id.ll_change_item_purchase_commercaill_insurance, "field 'llChangeItemPurchaseommercaillInsurance'"); } public void unbind(T target) { target.llChangeItemPurchaseommercaillInsurance = null; } }
