/*
 * Fills the nine view fields of the service detail screen from a layout source and clears them
 * again. bind pairs each resource id with a field and passes a description that Butter Knife
 * reports if the view is absent or of the wrong type. unbind nulls the same nine fields. For the
 * title and address fields the id names differ from the field names, so the id decides which view
 * is bound.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbetor.longyan.R;

public class HealthServiceDetailActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.HealthServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by its cast before the next id is read. Binding therefore stops
        // at the first id the layout lacks, and the later fields stay unset.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.tv_title_healthservice_detail, "field 'tvTitleHealthcostdetail'");
        target.tvTitleHealthcostdetail = finder.castView(view, R.id.tv_title_healthservice_detail, "field 'tvTitleHealthcostdetail'");
        view = finder.findRequiredView(source, R.id.tv_address_healthservice_detail, "field 'tvAddressHealthcostdetail'");
        target.tvAddressHealthcostdetail = finder.castView(view, R.id.tv_address_healthservice_detail, "field 'tvAddressHealthcostdetail'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.blur_mask_container, "field 'blurMaskContainer'");
        target.blurMaskContainer = finder.castView(view, R.id.blur_mask_container, "field 'blurMaskContainer'");
        view = finder.findRequiredView(source, R.id.iv_avator_healthservice, "field 'ivAvatorHealthService'");
        target.ivAvatorHealthService = finder.castView(view, R.id.iv_avator_healthservice, "field 'ivAvatorHealthService'");
    }

    @Override public void unbind(T target) {
        // Nulling these drops the activity's references to the views that bind stored.
        target.titleBack = null;
        target.titleText = null;
        target.titleBar = null;
        target.tvTitleHealthcostdetail = null;
        target.tvAddressHealthcostdetail = null;
        target.tabs = null;
        target.viewpager = null;
        target.blurMaskContainer = null;
        target.ivAvatorHealthService = null;
    }
}
