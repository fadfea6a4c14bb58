/*
 * Connects the schedule fragment to its list, progress bar and shimmer views under the given root,
 * and clears those three fields again on unbind.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class SeriesScheduleFragment_ViewBinding implements Unbinder {
  private SeriesScheduleFragment target;

  @UiThread
  public SeriesScheduleFragment_ViewBinding(SeriesScheduleFragment target, View source) {
    this.target = target;

    // A missing id or wrong view class makes Butterknife throw, and the quoted text names the
    // field in that error.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.scheduleShimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesScheduleFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.progressBar = null;
    target.shimmerFrameLayout = null;
  }
}
