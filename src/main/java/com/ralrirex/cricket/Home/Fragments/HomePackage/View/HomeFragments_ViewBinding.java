/*
 * Connects the four view fields of HomeFragments to the views found by id under the given root
 * view, and nulls them again on unbind. Each lookup uses findRequiredViewAsType, which fails at
 * once if a view is missing or has the wrong type, instead of leaving a null field.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class HomeFragments_ViewBinding implements Unbinder {
  private HomeFragments target;

  @UiThread
  public HomeFragments_ViewBinding(HomeFragments target, View source) {
    this.target = target;

    target.homeRecylerView = Utils.findRequiredViewAsType(source, R.id.homeRecyclerView, "field 'homeRecylerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.homeShimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragments target = this.target;
    // Unbinding works once; a second call throws, because the target reference was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecylerView = null;
    target.swipeContainer = null;
    target.shimmerFrameLayout = null;
    target.progressBar = null;
  }
}
