/*
 * Connects the views of the health service screen's layout to the matching fields of a
 * HealthServiceActivity, and later clears them. bind resolves ten ids against the source, and
 * unbind nulls the same ten fields. The two lists must stay in step whenever a bound field is
 * added to or removed from the activity.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

// Generated code from Butter Knife. Do not modify!
public class HealthServiceActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.HealthServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field goes through the same two steps. findRequiredView looks the id up in source and
   * fails when it is absent. castView then converts the view to the field's declared type. The
   * quoted field name only labels the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_healthservice, "field 'rvHealthCost'");
    target.rvHealthCost = finder.castView(view, R.id.rv_healthservice, "field 'rvHealthCost'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.banner_healthservice, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_healthservice, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_address_head_healthservice, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address_head_healthservice, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_account_healthservice, "field 'llAccountHealthservice'");
    target.llAccountHealthservice = finder.castView(view, R.id.ll_account_healthservice, "field 'llAccountHealthservice'");
    view = finder.findRequiredView(source, R.id.ll_order_healthservice, "field 'llOrderHealthservice'");
    target.llOrderHealthservice = finder.castView(view, R.id.ll_order_healthservice, "field 'llOrderHealthservice'");
    view = finder.findRequiredView(source, R.id.pb_healthservice, "field 'pbHealthService'");
    target.pbHealthService = finder.castView(view, R.id.pb_healthservice, "field 'pbHealthService'");
    view = finder.findRequiredView(source, R.id.ll_address_head_healthservice, "field 'llAddressHeadHealthservice'");
    target.llAddressHeadHealthservice = finder.castView(view, R.id.ll_address_head_healthservice, "field 'llAddressHeadHealthservice'");
    view = finder.findRequiredView(source, R.id.iv_help_healthservice, "field 'ivHelpHealthService'");
    target.ivHelpHealthService = finder.castView(view, R.id.iv_help_healthservice, "field 'ivHelpHealthService'");
  }

  /**
   * Clearing every bound field drops the activity's references to its view tree. After this call
   * the fields stay null until bind runs again, so nothing may touch them in between.
   */
  @Override public void unbind(T target) {
    target.rvHealthCost = null;
    target.titleBack = null;
    target.titleText = null;
    target.banner = null;
    target.tvAddress = null;
    target.llAccountHealthservice = null;
    target.llOrderHealthservice = null;
    target.pbHealthService = null;
    target.llAddressHeadHealthservice = null;
    target.ivHelpHealthService = null;
  }
}
