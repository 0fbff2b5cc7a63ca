/*
 * Binds HomeFragment's view fields to the views in an inflated layout and clears them again, as
 * the ButterKnife binder for that class. bind looks up each id through the Finder and casts the
 * view to the field's type, and unbind nulls the same eleven fields. The ids and fields here must
 * stay in step with the @Bind annotations in HomeFragment.
 */
package com.fenbetor.longyan.app.fragments;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenbetor.longyan.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source instead of leaving the field null,
   * and the quoted text names the field in that error. castView then checks the view against the
   * field's type. Each lookup and cast pair touches only its own field, so the order of the pairs
   * does not matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.banner_home, "field 'convenientBanner'");
    target.convenientBanner = (BGABanner) finder.castView(view, R.id.banner_home, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.ll_item1, "field 'll_itrm1'");
    target.ll_itrm1 = (LinearLayout) finder.castView(view, R.id.ll_item1, "field 'll_itrm1'");
    view = finder.findRequiredView(source, R.id.ll_item2, "field 'll_itrm2'");
    target.ll_itrm2 = (LinearLayout) finder.castView(view, R.id.ll_item2, "field 'll_itrm2'");
    view = finder.findRequiredView(source, R.id.ll_item3, "field 'll_itrm3'");
    target.ll_itrm3 = (LinearLayout) finder.castView(view, R.id.ll_item3, "field 'll_itrm3'");
    view = finder.findRequiredView(source, R.id.ll_item4, "field 'll_itrm4'");
    target.ll_itrm4 = (LinearLayout) finder.castView(view, R.id.ll_item4, "field 'll_itrm4'");
    view = finder.findRequiredView(source, R.id.ll_item5, "field 'll_itrm5'");
    target.ll_itrm5 = (LinearLayout) finder.castView(view, R.id.ll_item5, "field 'll_itrm5'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome'");
    target.llHome = (LinearLayout) finder.castView(view, R.id.ll_home, "field 'llHome'");
    view = finder.findRequiredView(source, R.id.ll_vp_bottom, "field 'llVpBottom'");
    target.llVpBottom = (LinearLayout) finder.castView(view, R.id.ll_vp_bottom, "field 'llVpBottom'");
  }

  /**
   * HomeFragment.onDestroy reaches this through ButterKnife.unbind, so the fragment stops holding
   * its views once it is destroyed. Every field that bind sets is reset here.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.convenientBanner = null;
    target.ll_itrm1 = null;
    target.ll_itrm2 = null;
    target.ll_itrm3 = null;
    target.ll_itrm4 = null;
    target.ll_itrm5 = null;
    target.viewPager = null;
    target.llHome = null;
    target.llVpBottom = null;
  }
}
