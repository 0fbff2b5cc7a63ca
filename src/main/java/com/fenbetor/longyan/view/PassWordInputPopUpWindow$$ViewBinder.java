/*
 * Binds the popup's view fields from an inflated layout for the ButterKnife library, and releases
 * them again. bind looks up each of eight required views by resource id in source and casts it to
 * the field's declared type. unbind nulls the same eight fields. The popup calls bind through
 * ButterKnife.bind during setup, so every id listed here must exist in that layout.
 */
package com.fenbetor.longyan.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class PassWordInputPopUpWindow$$ViewBinder<T extends PassWordInputPopUpWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, and the error quotes
   * the field name. The order of lookups does not change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_input_password_input, "field 'llInputPasswordInput'");
    target.llInputPasswordInput = finder.castView(view, R.id.ll_input_password_input, "field 'llInputPasswordInput'");
    view = finder.findRequiredView(source, R.id.tv_price_pay_dialog, "field 'tvPricePayDialog'");
    target.tvPricePayDialog = finder.castView(view, R.id.tv_price_pay_dialog, "field 'tvPricePayDialog'");
    view = finder.findRequiredView(source, R.id.iv_finish_pay_dialog, "field 'ivFinishPayDialog'");
    target.ivFinishPayDialog = finder.castView(view, R.id.iv_finish_pay_dialog, "field 'ivFinishPayDialog'");
    view = finder.findRequiredView(source, R.id.tv_tip_pay_dialog, "field 'tvTipPayDialog'");
    target.tvTipPayDialog = finder.castView(view, R.id.tv_tip_pay_dialog, "field 'tvTipPayDialog'");
    view = finder.findRequiredView(source, R.id.tv_title_pay_dialog, "field 'tvTitlePayDialog'");
    target.tvTitlePayDialog = finder.castView(view, R.id.tv_title_pay_dialog, "field 'tvTitlePayDialog'");
    // castView performs the cast to RecyclerView, so a different widget type under this id fails
    // at bind time rather than later.
    view = finder.findRequiredView(source, R.id.rv_pay_dialog, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_pay_dialog, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_content_pay_dialog, "field 'llContentPayDialog'");
    target.llContentPayDialog = finder.castView(view, R.id.ll_content_pay_dialog, "field 'llContentPayDialog'");
    view = finder.findRequiredView(source, R.id.ll_success_pay_dialog, "field 'llSuccessPayDialog'");
    target.llSuccessPayDialog = finder.castView(view, R.id.ll_success_pay_dialog, "field 'llSuccessPayDialog'");
  }

  /**
   * Clears the references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llInputPasswordInput = null;
    target.tvPricePayDialog = null;
    target.ivFinishPayDialog = null;
    target.tvTipPayDialog = null;
    target.tvTitlePayDialog = null;
    target.recyclerView = null;
    target.llContentPayDialog = null;
    target.llSuccessPayDialog = null;
  }
}
