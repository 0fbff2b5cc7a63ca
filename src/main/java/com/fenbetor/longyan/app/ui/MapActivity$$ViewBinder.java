/*
 * Binds the six views that MapActivity declares with @Bind to their layout ids, and clears them
 * again. bind looks up each id in the source, failing through ButterKnife's Finder if a required
 * view is missing, and casts the view to the field's type; the quoted field names appear only in
 * those error messages.
 */
package com.fenbetor.longyan.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.fenbetor.longyan.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview_map, "field 'mapviewMap'");
    target.mapviewMap = finder.castView(view, R.id.mapview_map, "field 'mapviewMap'");
    view = finder.findRequiredView(source, R.id.ll_bottom_map, "field 'llBottomMap'");
    target.llBottomMap = finder.castView(view, R.id.ll_bottom_map, "field 'llBottomMap'");
    view = finder.findRequiredView(source, R.id.rl_tel_map, "field 'rlTelMap'");
    target.rlTelMap = finder.castView(view, R.id.rl_tel_map, "field 'rlTelMap'");
    view = finder.findRequiredView(source, R.id.rl_tolocation_map, "field 'rlTolocationMap'");
    target.rlTolocationMap = finder.castView(view, R.id.rl_tolocation_map, "field 'rlTolocationMap'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; any use of them afterwards
   * finds null.
   */
  @Override public void unbind(T target) {
    target.mapviewMap = null;
    target.llBottomMap = null;
    target.rlTelMap = null;
    target.rlTolocationMap = null;
    target.titleBack = null;
    target.titleText = null;
  }
}
