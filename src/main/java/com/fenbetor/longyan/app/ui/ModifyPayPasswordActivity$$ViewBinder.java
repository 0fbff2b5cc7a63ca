/*
 * Wires the activity's view fields to views from an inflated layout for ButterKnife. bind resolves
 * each resource id against the source through the finder, requires the view to exist, casts it to
 * the field's declared type and stores it in the target's package-private field. unbind clears the
 * same ten fields, so the two methods must always name the same set. The quoted field descriptions
 * only feed the finder's error text.
 */
package com.fenbetor.longyan.app.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class ModifyPayPasswordActivity$$ViewBinder<T extends ModifyPayPasswordActivity>
    implements ButterKnife.ViewBinder<T>
{

    /**
     * Runs when ButterKnife.bind is called on the activity after its layout is set. A missing id
     * or a view of the wrong class stops binding with an exception naming the quoted field, so the
     * layout ids and these field types must match.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.etOldPwModifyPayPassword = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_old_pw_modify_pay_password, "field 'etOldPwModifyPayPassword'"), R.id.et_old_pw_modify_pay_password, "field 'etOldPwModifyPayPassword'");
        target.etNewPwModifyPayPassword = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_new_pw_modify_pay_password, "field 'etNewPwModifyPayPassword'"), R.id.et_new_pw_modify_pay_password, "field 'etNewPwModifyPayPassword'");
        target.etNewAgainModifyPayPassword = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_new_again_modify_pay_password, "field 'etNewAgainModifyPayPassword'"), R.id.et_new_again_modify_pay_password, "field 'etNewAgainModifyPayPassword'");
        target.btnModifyPayPassword = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_modify_pay_password, "field 'btnModifyPayPassword'"), R.id.btn_modify_pay_password, "field 'btnModifyPayPassword'");
        target.ivBack = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_back, "field 'ivBack'"), R.id.title_back, "field 'ivBack'");
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text, "field 'tvTitle'"), R.id.title_text, "field 'tvTitle'");
        target.llOldPwModifyPayPassword = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_old_pw_modify_pay_password, "field 'llOldPwModifyPayPassword'"), R.id.ll_old_pw_modify_pay_password, "field 'llOldPwModifyPayPassword'");
        target.tvTipModifyPayPassword = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tip_modify_pay_password, "field 'tvTipModifyPayPassword'"), R.id.tv_tip_modify_pay_password, "field 'tvTipModifyPayPassword'");
        // The keyboard view is the host that the activity later hands to its KeyboardHelper to
        // show the numeric keypad.
        target.keyboardView = (KeyboardView)finder.castView((View)finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'"), R.id.keyboard_view, "field 'keyboardView'");
        target.svModifyPayPassword = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.sv_modify_pay_password, "field 'svModifyPayPassword'"), R.id.sv_modify_pay_password, "field 'svModifyPayPassword'");
    }

    /**
     * Nulls each reference bound above so the activity no longer holds the views after unbinding.
     * A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target)
    {
        target.etOldPwModifyPayPassword = null;
        target.etNewPwModifyPayPassword = null;
        target.etNewAgainModifyPayPassword = null;
        target.btnModifyPayPassword = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llOldPwModifyPayPassword = null;
        target.tvTipModifyPayPassword = null;
        target.keyboardView = null;
        target.svModifyPayPassword = null;
    }
}
