/*
 * Binds the six views of one payment row into NeedPayViewHolder, namely three TextViews for times
 * and price, the content and tip LinearLayouts and the check ImageView, and clears them all on
 * unbind.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayRvAdapter$NeedPayViewHolder$$ViewBinder<T extends MedicarePayRvAdapter.NeedPayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The start and end time views receive the model's time strings in onBindViewHolder, so they
    // must be bound here first.
    view = finder.findRequiredView(source, R.id.tv_start_time_item_need_pay_medicare_pay, "field 'tvStartTimeItemNeedPayMedicarePay'");
    target.tvStartTimeItemNeedPayMedicarePay = finder.castView(view, R.id.tv_start_time_item_need_pay_medicare_pay, "field 'tvStartTimeItemNeedPayMedicarePay'");
    view = finder.findRequiredView(source, R.id.tv_end_time_item_need_pay_medicare_pay, "field 'tvEndTimeItemNeedPayMedicarePay'");
    target.tvEndTimeItemNeedPayMedicarePay = finder.castView(view, R.id.tv_end_time_item_need_pay_medicare_pay, "field 'tvEndTimeItemNeedPayMedicarePay'");
    view = finder.findRequiredView(source, R.id.tv_price_item_need_pay_medicare_pay, "field 'tvPriceItemNeedPayMedicarePay'");
    target.tvPriceItemNeedPayMedicarePay = finder.castView(view, R.id.tv_price_item_need_pay_medicare_pay, "field 'tvPriceItemNeedPayMedicarePay'");
    // The content and tip layouts are switched between visible and gone depending on whether the
    // model is marked not found, so every row layout needs both.
    view = finder.findRequiredView(source, R.id.ll_content_item_need_pay_medicare_pay, "field 'llContentItemNeedPayMedicarePay'");
    target.llContentItemNeedPayMedicarePay = finder.castView(view, R.id.ll_content_item_need_pay_medicare_pay, "field 'llContentItemNeedPayMedicarePay'");
    view = finder.findRequiredView(source, R.id.ll_tip_item_need_pay_medicare_pay, "field 'llTipItemNeedPayMedicarePay'");
    target.llTipItemNeedPayMedicarePay = finder.castView(view, R.id.ll_tip_item_need_pay_medicare_pay, "field 'llTipItemNeedPayMedicarePay'");
    // This icon is the click target for checking a row and is also kept in the adapter's icon set
    // that clearAllCheck resets.
    view = finder.findRequiredView(source, R.id.iv_item_need_pay_medicare_pay, "field 'ivItemNeedPayMedicarePay'");
    target.ivItemNeedPayMedicarePay = finder.castView(view, R.id.iv_item_need_pay_medicare_pay, "field 'ivItemNeedPayMedicarePay'");
  }

  /**
   * After unbind, any code that reaches these fields through the holder gets null references.
   */
  @Override public void unbind(T target) {
    target.tvStartTimeItemNeedPayMedicarePay = null;
    target.tvEndTimeItemNeedPayMedicarePay = null;
    target.tvPriceItemNeedPayMedicarePay = null;
    target.llContentItemNeedPayMedicarePay = null;
    target.llTipItemNeedPayMedicarePay = null;
    target.ivItemNeedPayMedicarePay = null;
  }
}
