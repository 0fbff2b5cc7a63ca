/*
 * ButterKnife ViewBinder that sets ViewpagerViewHolder.banner, which onCreateViewHolder configures
 * right after the holder is built.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import com.fenbetor.longyan.R;

/**
 * Required lookup cast to BGABanner; unbind clears it.
 */
@SuppressWarnings("unchecked")
public class PurchaseCommercaillInsuranceRvAdapter$ViewpagerViewHolder$$ViewBinder<T extends PurchaseCommercaillInsuranceRvAdapter.ViewpagerViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.banner_item_purchase_commerciall, "field 'banner'"); target.banner = finder.castView(view, R.id.banner_item_purchase_commerciall, "field 'banner'"); } public void unbind(T target) { target.banner = null; } }
