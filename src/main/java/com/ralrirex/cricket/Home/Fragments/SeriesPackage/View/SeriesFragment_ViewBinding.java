/*
 * Assigns SeriesFragment's four view fields from views found by id in a source view, and clears
 * them again on unbind. The constructor fails through findRequiredViewAsType when a view is
 * missing or has the wrong type.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  @UiThread
  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moreSeriesRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.seriesShimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.noInternetBanner = Utils.findRequiredViewAsType(source, R.id.NoInternetBanner, "field 'noInternetBanner'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

    target.recyclerView = null;
    target.shimmerLayout = null;
    target.noInternetBanner = null;
    target.progressBar = null;
  }
}
