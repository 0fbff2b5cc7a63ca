/*
 * Binds the three LinearLayout fields of MenuViewHolder from the menu row by ID and nulls them on
 * unbind; the holder attaches click listeners to two of them once this bind returns.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayRvAdapter$MenuViewHolder$$ViewBinder<T extends MedicarePayRvAdapter.MenuViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three lookups are required, so the menu layout must contain each of these IDs or binding
    // fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.ll_account_item_medicare_pay, "field 'llAccountItemMedicarePay'");
    target.llAccountItemMedicarePay = finder.castView(view, R.id.ll_account_item_medicare_pay, "field 'llAccountItemMedicarePay'");
    view = finder.findRequiredView(source, R.id.ll_history_record_item_medicare_pay, "field 'llHistoryRecordItemMedicarePay'");
    target.llHistoryRecordItemMedicarePay = finder.castView(view, R.id.ll_history_record_item_medicare_pay, "field 'llHistoryRecordItemMedicarePay'");
    view = finder.findRequiredView(source, R.id.ll_menu_item_medicare_pay, "field 'llMenuItemMedicarePay'");
    target.llMenuItemMedicarePay = finder.castView(view, R.id.ll_menu_item_medicare_pay, "field 'llMenuItemMedicarePay'");
  }

  /**
   * Fields are cleared in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.llAccountItemMedicarePay = null;
    target.llHistoryRecordItemMedicarePay = null;
    target.llMenuItemMedicarePay = null;
  }
}
