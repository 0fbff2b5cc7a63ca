/*
 * Binds the views of AuthenticateActivity's layout into its fields by resource id, and clears
 * those fields again. bind runs one lookup per field, so eighteen views are looked up and cast.
 * unbind nulls the same eighteen fields. Each field name here must match the activity's field
 * exactly, misspellings included, because the assignments go straight to those fields.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class AuthenticateActivity$$ViewBinder<T extends AuthenticateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up a view by id in source and requires it to exist, then casts
   * it to the field's declared type. The quoted text names the field only in the error raised when
   * the lookup or cast fails. If any id is missing from the layout the activity inflated, binding
   * stops at that field, so every field listed needs a matching view in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_avator_authenticate, "field 'ivAvatorAuthenticate'");
    target.ivAvatorAuthenticate = finder.castView(view, R.id.iv_avator_authenticate, "field 'ivAvatorAuthenticate'");
    view = finder.findRequiredView(source, R.id.tv_name_authenticate, "field 'tvNameAuthenticate'");
    target.tvNameAuthenticate = finder.castView(view, R.id.tv_name_authenticate, "field 'tvNameAuthenticate'");
    view = finder.findRequiredView(source, R.id.tv_card_id_authenticate, "field 'tvCardIdAuthenticate'");
    target.tvCardIdAuthenticate = finder.castView(view, R.id.tv_card_id_authenticate, "field 'tvCardIdAuthenticate'");
    view = finder.findRequiredView(source, R.id.tv_social_card_id_authenticate, "field 'tvSocialCardIdAuthenticate'");
    target.tvSocialCardIdAuthenticate = finder.castView(view, R.id.tv_social_card_id_authenticate, "field 'tvSocialCardIdAuthenticate'");
    view = finder.findRequiredView(source, R.id.et_tel_authenticate, "field 'etTelAuthenticate'");
    target.etTelAuthenticate = finder.castView(view, R.id.et_tel_authenticate, "field 'etTelAuthenticate'");
    view = finder.findRequiredView(source, R.id.et_code_authenticate, "field 'etCodeAuthenticate'");
    target.etCodeAuthenticate = finder.castView(view, R.id.et_code_authenticate, "field 'etCodeAuthenticate'");
    view = finder.findRequiredView(source, R.id.btn_check_authenticate, "field 'btnCheckAuthenticate'");
    target.btnCheckAuthenticate = finder.castView(view, R.id.btn_check_authenticate, "field 'btnCheckAuthenticate'");
    view = finder.findRequiredView(source, R.id.ll_tel_authenticate, "field 'llTelAuthenticate'");
    target.llTelAuthenticate = finder.castView(view, R.id.ll_tel_authenticate, "field 'llTelAuthenticate'");
    view = finder.findRequiredView(source, R.id.btn_send_code_authenticate, "field 'btnSendCodeAuthenticate'");
    target.btnSendCodeAuthenticate = finder.castView(view, R.id.btn_send_code_authenticate, "field 'btnSendCodeAuthenticate'");
    // This id, which has "second" in it, feeds tvTelTipAuthenticate, the label where the activity
    // writes its phone-number and agreement tips.
    view = finder.findRequiredView(source, R.id.tv_tel_tip_second_authenticate, "field 'tvTelTipAuthenticate'");
    target.tvTelTipAuthenticate = finder.castView(view, R.id.tv_tel_tip_second_authenticate, "field 'tvTelTipAuthenticate'");
    // The field name tvAgreeAnthenticate is used as spelled, since it has to match the activity's
    // field.
    view = finder.findRequiredView(source, R.id.tv_agree_authenticate, "field 'tvAgreeAnthenticate'");
    target.tvAgreeAnthenticate = finder.castView(view, R.id.tv_agree_authenticate, "field 'tvAgreeAnthenticate'");
    view = finder.findRequiredView(source, R.id.cb_check_authenticate, "field 'cbCheckAuthenticate'");
    target.cbCheckAuthenticate = finder.castView(view, R.id.cb_check_authenticate, "field 'cbCheckAuthenticate'");
    view = finder.findRequiredView(source, R.id.tv_time_authenticate, "field 'tvTimeAuthenticate'");
    target.tvTimeAuthenticate = finder.castView(view, R.id.tv_time_authenticate, "field 'tvTimeAuthenticate'");
    view = finder.findRequiredView(source, R.id.ll_time_authenticate, "field 'llTimeAuthenticate'");
    target.llTimeAuthenticate = finder.castView(view, R.id.ll_time_authenticate, "field 'llTimeAuthenticate'");
    view = finder.findRequiredView(source, R.id.tv_status_authenticate, "field 'tvStatusAuthenticate'");
    target.tvStatusAuthenticate = finder.castView(view, R.id.tv_status_authenticate, "field 'tvStatusAuthenticate'");
    // This container, also with "second" in its id, becomes llTelTipAuthenticate. The activity
    // shows or hides it around the tip label bound above.
    view = finder.findRequiredView(source, R.id.ll_tel_tip_second_authenticate, "field 'llTelTipAuthenticate'");
    target.llTelTipAuthenticate = finder.castView(view, R.id.ll_tel_tip_second_authenticate, "field 'llTelTipAuthenticate'");
  }

  /**
   * Clears exactly the eighteen fields set in bind, so the activity keeps no view references
   * afterwards. Any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAvatorAuthenticate = null;
    target.tvNameAuthenticate = null;
    target.tvCardIdAuthenticate = null;
    target.tvSocialCardIdAuthenticate = null;
    target.etTelAuthenticate = null;
    target.etCodeAuthenticate = null;
    target.btnCheckAuthenticate = null;
    target.llTelAuthenticate = null;
    target.btnSendCodeAuthenticate = null;
    target.tvTelTipAuthenticate = null;
    target.tvAgreeAnthenticate = null;
    target.cbCheckAuthenticate = null;
    target.tvTimeAuthenticate = null;
    target.llTimeAuthenticate = null;
    target.tvStatusAuthenticate = null;
    target.llTelTipAuthenticate = null;
  }
}
