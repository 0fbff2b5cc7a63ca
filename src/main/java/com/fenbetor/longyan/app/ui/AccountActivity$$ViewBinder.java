/*
 * Connects AccountActivity's view fields to the views in its layout and later releases them. bind
 * looks up each of the eight ids in the source through the ButterKnife Finder, casts the view it
 * finds to the field's declared type and stores it on the target. unbind sets the same eight
 * fields back to null so the target no longer holds its views. bind must run after the layout is
 * in place, because every lookup is required.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field description when the id is absent
    // from the source, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name_account_healthservice, "field 'tvNameAccountHealthservice'");
    target.tvNameAccountHealthservice = finder.castView(view, R.id.tv_name_account_healthservice, "field 'tvNameAccountHealthservice'");
    view = finder.findRequiredView(source, R.id.tv_social_card_id_healthservice, "field 'tvSocialCardIdHealthservice'");
    target.tvSocialCardIdHealthservice = finder.castView(view, R.id.tv_social_card_id_healthservice, "field 'tvSocialCardIdHealthservice'");
    view = finder.findRequiredView(source, R.id.tv_account_remain_money_healthservice, "field 'tvAccountRemainMoneyHealthservice'");
    target.tvAccountRemainMoneyHealthservice = finder.castView(view, R.id.tv_account_remain_money_healthservice, "field 'tvAccountRemainMoneyHealthservice'");
    view = finder.findRequiredView(source, R.id.tv_status_healthservice, "field 'tvStatusHealthservice'");
    target.tvStatusHealthservice = finder.castView(view, R.id.tv_status_healthservice, "field 'tvStatusHealthservice'");
    view = finder.findRequiredView(source, R.id.tv_available_money_healthservice, "field 'tvAvailableMoneyHealthservice'");
    target.tvAvailableMoneyHealthservice = finder.castView(view, R.id.tv_available_money_healthservice, "field 'tvAvailableMoneyHealthservice'");
    view = finder.findRequiredView(source, R.id.pb_account_healthservice, "field 'pbAccountHealthService'");
    target.pbAccountHealthService = finder.castView(view, R.id.pb_account_healthservice, "field 'pbAccountHealthService'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvNameAccountHealthservice = null;
    target.tvSocialCardIdHealthservice = null;
    target.tvAccountRemainMoneyHealthservice = null;
    target.tvStatusHealthservice = null;
    target.tvAvailableMoneyHealthservice = null;
    target.pbAccountHealthService = null;
  }
}
