/*
 * Connects HeadNeedPayViewHolder to its layout: bind stores the view with ID
 * ll_head_item_need_pay_medicare_pay in llHeadItemNeedPayMedicare, and unbind clears that one
 * field.
 */
package com.fenbetor.longyan.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayRvAdapter$HeadNeedPayViewHolder$$ViewBinder<T extends MedicarePayRvAdapter.HeadNeedPayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_head_item_need_pay_medicare_pay, "field 'llHeadItemNeedPayMedicare'");
    // castView converts the view to the field's declared LinearLayout type and names the field if
    // the cast fails.
    target.llHeadItemNeedPayMedicare = finder.castView(view, R.id.ll_head_item_need_pay_medicare_pay, "field 'llHeadItemNeedPayMedicare'");
  }

  @Override public void unbind(T target) {
    target.llHeadItemNeedPayMedicare = null;
  }
}
