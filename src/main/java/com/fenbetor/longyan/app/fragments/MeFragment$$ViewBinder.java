/*
 * Copies each annotated view of a MeFragment out of an inflated layout into the fragment's fields,
 * and clears them again on release. bind() looks every view up by resource id through the Finder,
 * which raises an error naming the field when an id is absent, and casts it to the field's
 * declared type. unbind() nulls the same set of fields so the fragment stops holding views that
 * belong to a released layout. ButterKnife.bind and ButterKnife.unbind, called from the fragment,
 * are what run these two methods.
 */
package com.fenbetor.longyan.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

/**
 * Generic over MeFragment and its subclasses, and it assigns the fields directly, so each field it
 * writes must stay non-private in MeFragment; renaming or privatizing one there stops this class
 * compiling.
 */
public class MeFragment$$ViewBinder<T extends com.fenbetor.longyan.app.fragments.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in the order written, so when one id is missing and binding throws, fields
    // assigned earlier stay set while every later field stays null.
    View view;
    // A field typed as plain View needs no cast, so it takes the lookup result directly; the
    // quoted text only names the field in the error raised for a missing id.
    target.viewAboveRlCardId = finder.findRequiredView(source, R.id.view_above_rl_cardId, "field 'viewAboveRlCardId'");
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'modify_password'");
    // castView converts the found view to the field's type, here RelativeLayout, so a layout whose
    // view under this id has another type makes binding fail at this point rather than at the
    // view's first use.
    target.modify_password = finder.castView(view, R.id.rl_modify_password, "field 'modify_password'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'aboutLayout'");
    target.aboutLayout = finder.castView(view, R.id.rl_about, "field 'aboutLayout'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'check_update'");
    target.check_update = finder.castView(view, R.id.rl_check_update, "field 'check_update'");
    view = finder.findRequiredView(source, R.id.rl_log_off, "field 'log_off'");
    target.log_off = finder.castView(view, R.id.rl_log_off, "field 'log_off'");
    view = finder.findRequiredView(source, R.id.rl_log_out, "field 'log_out'");
    target.log_out = finder.castView(view, R.id.rl_log_out, "field 'log_out'");
    view = finder.findRequiredView(source, R.id.iv_login_register, "field 'login_register'");
    target.login_register = finder.castView(view, R.id.iv_login_register, "field 'login_register'");
    target.rl_log_off_view = finder.findRequiredView(source, R.id.rl_log_off_view, "field 'rl_log_off_view'");
    view = finder.findRequiredView(source, R.id.login_tip, "field 'login_tip'");
    target.login_tip = finder.castView(view, R.id.login_tip, "field 'login_tip'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.rl_already_login, "field 'rlAlreadyLogin'");
    target.rlAlreadyLogin = finder.castView(view, R.id.rl_already_login, "field 'rlAlreadyLogin'");
    view = finder.findRequiredView(source, R.id.rl_unlogin, "field 'rlUnLogin'");
    target.rlUnLogin = finder.castView(view, R.id.rl_unlogin, "field 'rlUnLogin'");
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_id_card, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.tv_social_card, "field 'tvSocialCard'");
    target.tvSocialCard = finder.castView(view, R.id.tv_social_card, "field 'tvSocialCard'");
    view = finder.findRequiredView(source, R.id.rl_change_social_pwd, "field 'rlChangeSocialPwd'");
    target.rlChangeSocialPwd = finder.castView(view, R.id.rl_change_social_pwd, "field 'rlChangeSocialPwd'");
    view = finder.findRequiredView(source, R.id.rl_consulting, "field 'rlConsulting'");
    target.rlConsulting = finder.castView(view, R.id.rl_consulting, "field 'rlConsulting'");
    // Last lookup of the set; once it returns, every field listed in unbind() holds a live view of
    // this layout.
    target.viewItemBg = finder.findRequiredView(source, R.id.view_item_bg, "field 'viewItemBg'");
  }

  /**
   * Nulls all twenty-one fields that bind() assigns; a field added to bind() has to be cleared
   * here as well, or the fragment keeps a reference to a view of a destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.viewAboveRlCardId = null;
    target.modify_password = null;
    target.aboutLayout = null;
    target.check_update = null;
    target.log_off = null;
    target.log_out = null;
    target.login_register = null;
    target.rl_log_off_view = null;
    target.login_tip = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlShare = null;
    target.rlAlreadyLogin = null;
    target.rlUnLogin = null;
    target.ivUserPhoto = null;
    target.tvRealName = null;
    target.tvIdCard = null;
    target.tvSocialCard = null;
    target.rlChangeSocialPwd = null;
    target.rlConsulting = null;
    target.viewItemBg = null;
  }
}
