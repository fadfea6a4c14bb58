/*
 * Connects the points-table fragment's RecyclerView, shimmer layout and no-data TextView to views
 * by id, and nulls them on unbind. ButterKnife.bind in the fragment creates this binding and
 * returns it as the Unbinder the fragment keeps.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class SeriesPointsTableFragment_ViewBinding implements Unbinder {
  private SeriesPointsTableFragment target;

  @UiThread
  public SeriesPointsTableFragment_ViewBinding(SeriesPointsTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.pointsShimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesPointsTableFragment target = this.target;
    // Because the first unbind nulls target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shimmerFrameLayout = null;
    target.nodata = null;
  }
}
