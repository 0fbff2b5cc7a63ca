/*
 * Wires CommercaillInsuranceDetailActivity's fourteen view fields to the views of its layout and
 * detaches them again. bind walks the ids in a fixed sequence. For each one it asks the
 * ButterKnife Finder for the view inside source, casts it to the field's declared type and assigns
 * it to target, while unbind nulls the same fourteen fields. The title bar entries come first,
 * then the buy button, the product image and text views, then the agreement checkbox and the two
 * text views after it.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class CommercaillInsuranceDetailActivity$$ViewBinder<T extends CommercaillInsuranceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. If an id is missing from source, findRequiredView fails with an
    // error that quotes the field description, and the fields after it stay unbound.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // The field ivSearch is bound to the id iv_right, so the field and id names differ here; the
    // description string follows the field name.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_right, "field 'ivSearch'");
    // titleBar is cast to its field's type, so the view with id title_bar must be a RelativeLayout
    // or the cast fails with the field named in the message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_buy_commercaill_insurance_detail, "field 'btnBuyCommercaillInsuranceDetail'");
    target.btnBuyCommercaillInsuranceDetail = finder.castView(view, R.id.btn_buy_commercaill_insurance_detail, "field 'btnBuyCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.iv_commercaill_insurance_detail, "field 'ivCommercaillInsuranceDetail'");
    target.ivCommercaillInsuranceDetail = finder.castView(view, R.id.iv_commercaill_insurance_detail, "field 'ivCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.tv_price_commercaill_insurance_detail, "field 'tvPriceCommercaillInsuranceDetail'");
    target.tvPriceCommercaillInsuranceDetail = finder.castView(view, R.id.tv_price_commercaill_insurance_detail, "field 'tvPriceCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.tv_name_commercaill_insurance_detail, "field 'tvNameCommercaillInsuranceDetail'");
    target.tvNameCommercaillInsuranceDetail = finder.castView(view, R.id.tv_name_commercaill_insurance_detail, "field 'tvNameCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.tv_description_commercaill_insurance_detail, "field 'tvDescriptionCommercaillInsuranceDetail'");
    target.tvDescriptionCommercaillInsuranceDetail = finder.castView(view, R.id.tv_description_commercaill_insurance_detail, "field 'tvDescriptionCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.tv_age_commercaill_insurance_detail, "field 'tvAgeCommercaillInsuranceDetail'");
    target.tvAgeCommercaillInsuranceDetail = finder.castView(view, R.id.tv_age_commercaill_insurance_detail, "field 'tvAgeCommercaillInsuranceDetail'");
    view = finder.findRequiredView(source, R.id.tv_company_commercaill_insurance_detail, "field 'tvCompanyCommercaillInsuranceDetail'");
    target.tvCompanyCommercaillInsuranceDetail = finder.castView(view, R.id.tv_company_commercaill_insurance_detail, "field 'tvCompanyCommercaillInsuranceDetail'");
    // The checkbox bound here is the one whose clicks the activity mirrors in its isCheck flag.
    view = finder.findRequiredView(source, R.id.cb_check_commercaill_insurance_detail, "field 'cbCheckCommercaill'");
    target.cbCheckCommercaill = finder.castView(view, R.id.cb_check_commercaill_insurance_detail, "field 'cbCheckCommercaill'");
    view = finder.findRequiredView(source, R.id.tv_agree_commercaill_insurance_detail, "field 'tvGgreeCommercaill'");
    target.tvGgreeCommercaill = finder.castView(view, R.id.tv_agree_commercaill_insurance_detail, "field 'tvGgreeCommercaill'");
    view = finder.findRequiredView(source, R.id.tv_statement_commercaill_insurance_detail, "field 'tvStatementCommercaill'");
    target.tvStatementCommercaill = finder.castView(view, R.id.tv_statement_commercaill_insurance_detail, "field 'tvStatementCommercaill'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, dropping the target's references to
   * its views.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleText = null;
    target.ivSearch = null;
    target.titleBar = null;
    target.btnBuyCommercaillInsuranceDetail = null;
    target.ivCommercaillInsuranceDetail = null;
    target.tvPriceCommercaillInsuranceDetail = null;
    target.tvNameCommercaillInsuranceDetail = null;
    target.tvDescriptionCommercaillInsuranceDetail = null;
    target.tvAgeCommercaillInsuranceDetail = null;
    target.tvCompanyCommercaillInsuranceDetail = null;
    target.cbCheckCommercaill = null;
    target.tvGgreeCommercaill = null;
    target.tvStatementCommercaill = null;
  }
}
