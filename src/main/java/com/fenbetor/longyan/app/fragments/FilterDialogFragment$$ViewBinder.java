/*
 * Connects FilterDialogFragment's fields to its views. bind looks up the three filter radio
 * groups, the complete button and the close image by id and assigns each to the matching target
 * field. unbind nulls the same five fields, so the dialog keeps no view references after its view
 * is destroyed.
 */
package com.fenbetor.longyan.app.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class FilterDialogFragment$$ViewBinder<T extends com.fenbetor.longyan.app.fragments.FilterDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all five ids or binding fails with a
    // message naming the quoted field.
    view = finder.findRequiredView(source, R.id.rg_company_filter_fragment_dialog, "field 'rgCompanyFilterFragmentDialog'");
    // castView converts the found view to the field's type; a view of another type makes binding
    // fail.
    target.rgCompanyFilterFragmentDialog = finder.castView(view, R.id.rg_company_filter_fragment_dialog, "field 'rgCompanyFilterFragmentDialog'");
    view = finder.findRequiredView(source, R.id.rg_age_range_filter_fragment_dialog, "field 'rgAgeRangeFilterFragmentDialog'");
    target.rgAgeRangeFilterFragmentDialog = finder.castView(view, R.id.rg_age_range_filter_fragment_dialog, "field 'rgAgeRangeFilterFragmentDialog'");
    view = finder.findRequiredView(source, R.id.rg_sex_filter_fragment_dialog, "field 'rgSexFilterFragmentDialog'");
    target.rgSexFilterFragmentDialog = finder.castView(view, R.id.rg_sex_filter_fragment_dialog, "field 'rgSexFilterFragmentDialog'");
    view = finder.findRequiredView(source, R.id.btn_complete_filter_fragment_dialog, "field 'btnCompleteFilterFragmentDialog'");
    target.btnCompleteFilterFragmentDialog = finder.castView(view, R.id.btn_complete_filter_fragment_dialog, "field 'btnCompleteFilterFragmentDialog'");
    view = finder.findRequiredView(source, R.id.iv_close_fragment_dialog, "field 'ivCloseFragmentDidalog'");
    target.ivCloseFragmentDidalog = finder.castView(view, R.id.iv_close_fragment_dialog, "field 'ivCloseFragmentDidalog'");
  }

  @Override
  public void unbind(T target) {
    target.rgCompanyFilterFragmentDialog = null;
    target.rgAgeRangeFilterFragmentDialog = null;
    target.rgSexFilterFragmentDialog = null;
    target.btnCompleteFilterFragmentDialog = null;
    target.ivCloseFragmentDidalog = null;
  }
}
