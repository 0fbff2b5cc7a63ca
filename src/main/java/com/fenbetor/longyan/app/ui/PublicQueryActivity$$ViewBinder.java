/*
 * Connects the query screen's layout to its fields and click handler. bind looks up seven views in
 * the source by resource id, stores each in the matching field of the target activity, and
 * attaches a click listener to six of them that forwards to the single target.onClick method.
 * unbind later clears the same seven fields, so bind must run before the activity touches any of
 * them.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenbetor.longyan.R;

public class PublicQueryActivity$$ViewBinder<T extends com.fenbetor.longyan.app.ui.PublicQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same three steps for each clickable view: find the view by id, cast and store it in
   * the target's field, then install a listener that forwards to target.onClick with the clicked
   * view. That method tells the views apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the quoted text names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.rl_special_medicine_query, "field 'rlSpecialMedicineQuery' and method 'onClick'");
    target.rlSpecialMedicineQuery = finder.castView(view, R.id.rl_special_medicine_query, "field 'rlSpecialMedicineQuery'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // one row does not start two pages.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_special_clinics_query, "field 'rlSpecialClinicsQuery' and method 'onClick'");
    target.rlSpecialClinicsQuery = finder.castView(view, R.id.rl_special_clinics_query, "field 'rlSpecialClinicsQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_designated_medical_institutions_query, "field 'rlDesignatedMedicalInstitutionsQuery' and method 'onClick'");
    target.rlDesignatedMedicalInstitutionsQuery = finder.castView(view, R.id.rl_designated_medical_institutions_query, "field 'rlDesignatedMedicalInstitutionsQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pharmacy_query, "field 'rlPharmacyQuery' and method 'onClick'");
    target.rlPharmacyQuery = finder.castView(view, R.id.rl_pharmacy_query, "field 'rlPharmacyQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_clinics_query, "field 'rlClinicsQuery' and method 'onClick'");
    target.rlClinicsQuery = finder.castView(view, R.id.rl_clinics_query, "field 'rlClinicsQuery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back icon uses the same shared handler; onClick finishes the activity for this id
    // instead of opening a page.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title is only stored, with no listener, because onClick does not handle it.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Sets every field bound above back to null, so any use of these views after unbind throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rlSpecialMedicineQuery = null;
    target.rlSpecialClinicsQuery = null;
    target.rlDesignatedMedicalInstitutionsQuery = null;
    target.rlPharmacyQuery = null;
    target.rlClinicsQuery = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
