/*
 * ButterKnife ViewBinder for NormalViewHolder that fills its six view fields, three texts, two
 * images and the card container, from a product row's layout.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import com.fenbetor.longyan.R;

/**
 * Every lookup goes through findRequiredView, so a layout missing any of these ids fails at bind
 * time with the quoted field name; castView then converts each view to the declared field type,
 * and unbind resets all six fields to null.
 */
@SuppressWarnings("unchecked")
public class PurchaseCommercaillInsuranceRvAdapter$NormalViewHolder$$ViewBinder<T extends PurchaseCommercaillInsuranceRvAdapter.NormalViewHolder> implements butterknife.ButterKnife.ViewBinder<T> { public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.tv_company_normal_item_commercaill_insurance, "field 'company'"); target.company = finder.castView(view, R.id.tv_company_normal_item_commercaill_insurance, "field 'company'"); view = finder.findRequiredView(source, R.id.tv_name_normal_item_commercaill_insurance, "field 'name'"); target.name = finder.castView(view, R.id.tv_name_normal_item_commercaill_insurance, "field 'name'"); view = finder.findRequiredView(source, R.id.tv_price_normal_item_commercaill_insurance, "field 'price'"); target.price = finder.castView(view, R.id.tv_price_normal_item_commercaill_insurance, "field 'price'"); view = finder.findRequiredView(source, R.id.iv_normal_item_commercaill_insurance, "field 'imageView'"); target.imageView = finder.castView(view, R.id.iv_normal_item_commercaill_insurance, "field 'imageView'"); view = finder.findRequiredView(source, R.id.iv_notfound_normal_item_commercaill_insurance, "field 'iv_notfound'"); target.iv_notfound = finder.castView(view, R.id.iv_notfound_normal_item_commercaill_insurance, "field 'iv_notfound'"); view = finder.findRequiredView(source, R.id.cv_normal_item_commercaill_insurance, "field 'cardView'"); target.cardView = finder.castView(view, R.id.cv_normal_item_commercaill_insurance, "field 'cardView'"); } public void unbind(T target) { target.company = null; target.name = null; target.price = null; target.imageView = null; target.iv_notfound = null; target.cardView = null; } }
