/*
 * Copies views from a layout source into the nine fields of the confirm-order screen and clears
 * them again. bind does one lookup and one cast per field, passing the resource id and a field
 * description that Butter Knife puts into its error message. unbind sets the same nine fields back
 * to null. ButterKnife.bind(this) in the activity reaches bind, so the content view must already
 * be set when it runs.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class HealthServiceComfirmOrderActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.HealthServiceComfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused, and each field is looked up and cast before the next id is read. A
        // missing id therefore stops binding with an exception from findRequiredView, and the
        // fields after it stay unset.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView takes its target type from the field, so a layout widget of another class fails
        // here rather than at first use.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_type_comfirm_order, "field 'tvTypeComfirmOrder'");
        target.tvTypeComfirmOrder = finder.castView(view, R.id.tv_type_comfirm_order, "field 'tvTypeComfirmOrder'");
        view = finder.findRequiredView(source, R.id.rv_comfirm_order, "field 'rvComfirmOrder'");
        target.rvComfirmOrder = finder.castView(view, R.id.rv_comfirm_order, "field 'rvComfirmOrder'");
        view = finder.findRequiredView(source, R.id.tv_total_price_comfirm_order, "field 'tvTotalPriceComfirmOrder'");
        target.tvTotalPriceComfirmOrder = finder.castView(view, R.id.tv_total_price_comfirm_order, "field 'tvTotalPriceComfirmOrder'");
        view = finder.findRequiredView(source, R.id.ll_pay_comfirm_order, "field 'llPayComfirmOrder'");
        target.llPayComfirmOrder = finder.castView(view, R.id.ll_pay_comfirm_order, "field 'llPayComfirmOrder'");
        view = finder.findRequiredView(source, R.id.ll_bottom_service_project, "field 'llBottomServiceProject'");
        target.llBottomServiceProject = finder.castView(view, R.id.ll_bottom_service_project, "field 'llBottomServiceProject'");
        view = finder.findRequiredView(source, R.id.iv_avator_comfirm_order, "field 'ivAvatorComfirmOrder'");
        target.ivAvatorComfirmOrder = finder.castView(view, R.id.iv_avator_comfirm_order, "field 'ivAvatorComfirmOrder'");
        view = finder.findRequiredView(source, R.id.tv_title_comfirm_order, "field 'tvTitleComfirmOrder'");
        target.tvTitleComfirmOrder = finder.castView(view, R.id.tv_title_comfirm_order, "field 'tvTitleComfirmOrder'");
    }

    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTypeComfirmOrder = null;
        target.rvComfirmOrder = null;
        target.tvTotalPriceComfirmOrder = null;
        target.llPayComfirmOrder = null;
        target.llBottomServiceProject = null;
        target.ivAvatorComfirmOrder = null;
        target.tvTitleComfirmOrder = null;
    }
}
