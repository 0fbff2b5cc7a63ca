/*
 * Wires the activity's layout views into its fields for ButterKnife. bind looks up each required
 * view by resource id in the source and casts it into the matching target field, and unbind clears
 * the same nine fields again. Both methods must stay in step with the @Bind fields declared on the
 * activity, so a field added there needs a lookup in bind and a null-out in unbind.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class MedicarePayActivity$$ViewBinder<T extends MedicarePayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call throws when the id is missing from the source, and its
        // message names the quoted field. castView then converts the view to the field's declared
        // type, so an id that points at a view of another class fails at the cast.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_medicare_pay, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_medicare_pay, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.btn_pay_medicare_pay, "field 'btnPayMedicarePay'");
        target.btnPayMedicarePay = finder.castView(view, R.id.btn_pay_medicare_pay, "field 'btnPayMedicarePay'");
        view = finder.findRequiredView(source, R.id.ll_comfirm_pay_medicare_pay, "field 'llComfirmPayMedicarePay'");
        target.llComfirmPayMedicarePay = finder.castView(view, R.id.ll_comfirm_pay_medicare_pay, "field 'llComfirmPayMedicarePay'");
        view = finder.findRequiredView(source, R.id.ll_menu_medicare_pay, "field 'llMenuMedicarePay'");
        target.llMenuMedicarePay = finder.castView(view, R.id.ll_menu_medicare_pay, "field 'llMenuMedicarePay'");
        view = finder.findRequiredView(source, R.id.ll_account_medicare_pay, "field 'llAccountMedicarePay'");
        target.llAccountMedicarePay = finder.castView(view, R.id.ll_account_medicare_pay, "field 'llAccountMedicarePay'");
        view = finder.findRequiredView(source, R.id.ll_history_record_medicare_pay, "field 'llHistoryRecordMedicarePay'");
        target.llHistoryRecordMedicarePay = finder.castView(view, R.id.ll_history_record_medicare_pay, "field 'llHistoryRecordMedicarePay'");
        view = finder.findRequiredView(source, R.id.iv_help_medicare_pay, "field 'ivHelpMedicarePay'");
        target.ivHelpMedicarePay = finder.castView(view, R.id.iv_help_medicare_pay, "field 'ivHelpMedicarePay'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding view references after
     * unbinding. bind must run again before any of these fields is used.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.btnPayMedicarePay = null;
        target.llComfirmPayMedicarePay = null;
        target.llMenuMedicarePay = null;
        target.llAccountMedicarePay = null;
        target.llHistoryRecordMedicarePay = null;
        target.ivHelpMedicarePay = null;
    }
}
