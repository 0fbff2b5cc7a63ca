/*
 * Connects a GuideActivity's pager, button and indicator row to their views in the layout. bind
 * looks up each required id through the Finder and casts the view to the field's type, and unbind
 * clears the same three fields. The description strings label each field for the Finder.
 */
package com.fenbetor.longyan.app.ui;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class GuideActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.<ViewPager>castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.btn_guide, "field 'btnGuide'");
    target.btnGuide = finder.<Button>castView(view, R.id.btn_guide, "field 'btnGuide'");
    view = finder.findRequiredView(source, R.id.ll_indicate_guide, "field 'llIndicateGuide'");
    target.llIndicateGuide = finder.<LinearLayout>castView(view, R.id.ll_indicate_guide, "field 'llIndicateGuide'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.vpGuide = null;
    target.btnGuide = null;
    target.llIndicateGuide = null;
  }
}
