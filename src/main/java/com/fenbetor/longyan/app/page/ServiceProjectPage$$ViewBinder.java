/*
 * Binds and unbinds the eight view fields of a ServiceProjectPage. bind looks up each view by
 * resource id in the given source through the ButterKnife finder, casts it to the field's declared
 * type and assigns it to the target. unbind clears the same fields, so the page stops holding
 * those views. bind has to run before any page code reads these fields.
 */
package com.fenbetor.longyan.app.page;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenbetor.longyan.R;

public class ServiceProjectPage$$ViewBinder<T extends ServiceProjectPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment does a required lookup by id, then a cast to the field's type. The
        // quoted field name is only there to describe the field if the lookup or the cast fails.
        target.rvDatalistServiceproject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_serviceproject, "field 'rvDatalistServiceproject'"), R.id.rv_serviceproject, "field 'rvDatalistServiceproject'");
        target.tvTotalPriceServiceProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price_service_project, "field 'tvTotalPriceServiceProject'"), R.id.tv_total_price_service_project, "field 'tvTotalPriceServiceProject'");
        target.llPayHealthcost = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pay_healthcost, "field 'llPayHealthcost'"), R.id.ll_pay_healthcost, "field 'llPayHealthcost'");
        target.ivBuycarServiceProject = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_buycar_service_project, "field 'ivBuycarServiceProject'"), R.id.iv_buycar_service_project, "field 'ivBuycarServiceProject'");
        target.flBuycarServiceProjcet = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_buycar_service_project, "field 'flBuycarServiceProjcet'"), R.id.fl_buycar_service_project, "field 'flBuycarServiceProjcet'");
        target.tvSpotServiceProject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_spot_service_project, "field 'tvSpotServiceProject'"), R.id.tv_spot_service_project, "field 'tvSpotServiceProject'");
        target.pbServiceproject = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_serviceproject, "field 'pbServiceproject'"), R.id.pb_serviceproject, "field 'pbServiceproject'");
        target.flServiceProject = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_service_project, "field 'flServiceProject'"), R.id.fl_service_project, "field 'flServiceProject'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the eight fields that bind set. Any page code that touches them after this
        // call gets null.
        target.rvDatalistServiceproject = null;
        target.tvTotalPriceServiceProject = null;
        target.llPayHealthcost = null;
        target.ivBuycarServiceProject = null;
        target.flBuycarServiceProjcet = null;
        target.tvSpotServiceProject = null;
        target.pbServiceproject = null;
        target.flServiceProject = null;
    }
}
