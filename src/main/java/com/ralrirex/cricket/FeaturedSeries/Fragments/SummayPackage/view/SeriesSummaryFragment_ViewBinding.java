/*
 * Binds the four view fields of SeriesSummaryFragment to their views in the inflated layout,
 * looked up by id, and clears them again on unbind. The constructor sets the fields, each looked
 * up and cast to its field type.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class SeriesSummaryFragment_ViewBinding implements Unbinder {
  private SeriesSummaryFragment target;

  @UiThread
  public SeriesSummaryFragment_ViewBinding(SeriesSummaryFragment target, View source) {
    this.target = target;

    target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.summaryShimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSummaryFragment target = this.target;
    // unbind clears target the first time it runs, so any later call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views from a layout it no longer shows.
    target.rv_data = null;
    target.nodata = null;
    target.shimmerFrameLayout = null;
    target.progressBar = null;
  }
}
