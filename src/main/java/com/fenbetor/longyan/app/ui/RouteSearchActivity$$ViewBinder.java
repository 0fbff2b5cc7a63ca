/*
 * Copies the views of the route search layout into the fields of a RouteSearchActivity, and clears
 * those fields again. bind looks up each id in source through the ButterKnife finder, converts the
 * view to the field's declared type and assigns it. unbind sets the same fields back to null. Both
 * methods must stay in step with the @Bind fields of the activity: a field added there needs a
 * lookup pair in bind and a null assignment in unbind.
 */
package com.fenbetor.longyan.app.ui;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenbetor.longyan.R;

/**
 * The bound T extends RouteSearchActivity, so the binder can assign the package-private fields of
 * that activity, or of any subclass, directly and without reflection.
 */
public class RouteSearchActivity$$ViewBinder<T extends RouteSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description when the id
   * is absent from source. A layout missing one of these ids stops binding at that view, and the
   * fields after it stay unset. The description string appears only in such error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast come in pairs. castView converts the found View to the type of the receiving
    // field and reports the same description if the view has another type.
    view = finder.findRequiredView(source, R.id.title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.title_back, "field 'ivBack'");
    // The three underline views are plain View fields in the activity, so they are assigned
    // directly with no castView.
    view = finder.findRequiredView(source, R.id.view_line_walk_route_search, "field 'viewLineWalkRouteSearch'");
    target.viewLineWalkRouteSearch = view;
    view = finder.findRequiredView(source, R.id.ll_walk_route_search, "field 'llWalkRouteSearch'");
    target.llWalkRouteSearch = finder.castView(view, R.id.ll_walk_route_search, "field 'llWalkRouteSearch'");
    view = finder.findRequiredView(source, R.id.view_line_bus_route_search, "field 'viewLineBusRouteSearch'");
    target.viewLineBusRouteSearch = view;
    view = finder.findRequiredView(source, R.id.ll_bus_route_search, "field 'llBusRouteSearch'");
    target.llBusRouteSearch = finder.castView(view, R.id.ll_bus_route_search, "field 'llBusRouteSearch'");
    view = finder.findRequiredView(source, R.id.view_line_car_route_search, "field 'viewLineCarRouteSearch'");
    target.viewLineCarRouteSearch = view;
    view = finder.findRequiredView(source, R.id.ll_car_route_search, "field 'llCarRouteSearch'");
    target.llCarRouteSearch = finder.castView(view, R.id.ll_car_route_search, "field 'llCarRouteSearch'");
    view = finder.findRequiredView(source, R.id.iv_change_location_route_search, "field 'ivChangeLocationRouteSearch'");
    target.ivChangeLocationRouteSearch = finder.castView(view, R.id.iv_change_location_route_search, "field 'ivChangeLocationRouteSearch'");
    view = finder.findRequiredView(source, R.id.et_orignal_location_route_search, "field 'etOrignalLocationRouteSearch'");
    target.etOrignalLocationRouteSearch = finder.castView(view, R.id.et_orignal_location_route_search, "field 'etOrignalLocationRouteSearch'");
    view = finder.findRequiredView(source, R.id.et_target_location_route_search, "field 'etTargetLocationRouteSearch'");
    target.etTargetLocationRouteSearch = finder.castView(view, R.id.et_target_location_route_search, "field 'etTargetLocationRouteSearch'");
    view = finder.findRequiredView(source, R.id.ll_search_route_search, "field 'llSearchRouteSearch'");
    target.llSearchRouteSearch = finder.castView(view, R.id.ll_search_route_search, "field 'llSearchRouteSearch'");
    // The map view is only found and stored here. The activity makes its lifecycle calls, starting
    // with onCreate right after binding.
    view = finder.findRequiredView(source, R.id.mapview_route_search, "field 'mapviewRouteSearch'");
    target.mapviewRouteSearch = finder.castView(view, R.id.mapview_route_search, "field 'mapviewRouteSearch'");
    view = finder.findRequiredView(source, R.id.iv_walk_route_search, "field 'ivWalkRouteSearch'");
    target.ivWalkRouteSearch = finder.castView(view, R.id.iv_walk_route_search, "field 'ivWalkRouteSearch'");
    view = finder.findRequiredView(source, R.id.tv_walk_route_search, "field 'tvWalkRouteSearch'");
    target.tvWalkRouteSearch = finder.castView(view, R.id.tv_walk_route_search, "field 'tvWalkRouteSearch'");
    view = finder.findRequiredView(source, R.id.iv_bus_route_search, "field 'ivBusRouteSearch'");
    target.ivBusRouteSearch = finder.castView(view, R.id.iv_bus_route_search, "field 'ivBusRouteSearch'");
    view = finder.findRequiredView(source, R.id.tv_bus_route_search, "field 'tvBusRouteSearch'");
    target.tvBusRouteSearch = finder.castView(view, R.id.tv_bus_route_search, "field 'tvBusRouteSearch'");
    view = finder.findRequiredView(source, R.id.iv_car_route_search, "field 'ivCarRouteSearch'");
    target.ivCarRouteSearch = finder.castView(view, R.id.iv_car_route_search, "field 'ivCarRouteSearch'");
    view = finder.findRequiredView(source, R.id.tv_car_route_search, "field 'tvCarRouteSearch'");
    target.tvCarRouteSearch = finder.castView(view, R.id.tv_car_route_search, "field 'tvCarRouteSearch'");
    // Field name and id differ here. The view with id fl_mapview_route_search is held as
    // bottomSheetLayout, so the layout must declare it as a BottomSheetLayout or castView fails.
    view = finder.findRequiredView(source, R.id.fl_mapview_route_search, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.fl_mapview_route_search, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.fab_route_search, "field 'floatingActionButton'");
    target.floatingActionButton = finder.castView(view, R.id.fab_route_search, "field 'floatingActionButton'");
    view = finder.findRequiredView(source, R.id.ll_status_route_search, "field 'llStatusRouteSearch'");
    target.llStatusRouteSearch = finder.castView(view, R.id.ll_status_route_search, "field 'llStatusRouteSearch'");
    view = finder.findRequiredView(source, R.id.tv_distance_route_search, "field 'tvDistanceRouteSearch'");
    target.tvDistanceRouteSearch = finder.castView(view, R.id.tv_distance_route_search, "field 'tvDistanceRouteSearch'");
    view = finder.findRequiredView(source, R.id.tv_time_route_search, "field 'tvTimeRouteSearch'");
    target.tvTimeRouteSearch = finder.castView(view, R.id.tv_time_route_search, "field 'tvTimeRouteSearch'");
  }

  /**
   * Nulls every bound field in the same order as bind, so the activity keeps no view references
   * after unbinding. It looks nothing up and does not change the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.viewLineWalkRouteSearch = null;
    target.llWalkRouteSearch = null;
    target.viewLineBusRouteSearch = null;
    target.llBusRouteSearch = null;
    target.viewLineCarRouteSearch = null;
    target.llCarRouteSearch = null;
    target.ivChangeLocationRouteSearch = null;
    target.etOrignalLocationRouteSearch = null;
    target.etTargetLocationRouteSearch = null;
    target.llSearchRouteSearch = null;
    target.mapviewRouteSearch = null;
    target.ivWalkRouteSearch = null;
    target.tvWalkRouteSearch = null;
    target.ivBusRouteSearch = null;
    target.tvBusRouteSearch = null;
    target.ivCarRouteSearch = null;
    target.tvCarRouteSearch = null;
    target.bottomSheetLayout = null;
    target.floatingActionButton = null;
    target.llStatusRouteSearch = null;
    target.tvDistanceRouteSearch = null;
    target.tvTimeRouteSearch = null;
  }
}
