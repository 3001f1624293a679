/*
 * Binds the view with id map from the given source into the detail activity's mMapView, failing if
 * that view is absent, and clears the field again on unbind.
 */
package com.dallazo.baoxianwang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.dallazo.baoxianwang.R;

public class OrganizationListDetailActivity$$ViewBinder<T extends OrganizationListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
  }
}
