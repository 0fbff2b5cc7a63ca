/*
 * Copies the four views of the commercial insurance order screen onto the activity's bound fields:
 * bind finds each view by id in the source and casts it to the field's type, and unbind sets the
 * same fields back to null. ButterKnife.bind in the activity reaches this binder, so the layout
 * must already be set, and the quoted field names appear in the error raised when a view is
 * missing.
 */
package com.fenbetor.longyan.app.ui;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.astuetz.PagerSlidingTabStrip;
import com.fenbetor.longyan.R;

public class CommercialInsuranceOrderActivity$$ViewBinder<T extends CommercialInsuranceOrderActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp_commercial_insurance, "field 'vpCommercialInsurance'");
    target.vpCommercialInsurance = finder.castView(view, R.id.vp_commercial_insurance, "field 'vpCommercialInsurance'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tabs = null;
    target.vpCommercialInsurance = null;
  }
}
