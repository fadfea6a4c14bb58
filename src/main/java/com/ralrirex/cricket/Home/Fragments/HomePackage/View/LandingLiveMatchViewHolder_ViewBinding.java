/*
 * Finds the live-match list, header, shimmer and more button by id for the live-match holder, and
 * clears the four fields on unbind. Each lookup throws if its id is missing or the view class
 * differs, so any layout used for this holder must contain all four.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class LandingLiveMatchViewHolder_ViewBinding implements Unbinder {
  private LandingLiveMatchViewHolder target;

  @UiThread
  public LandingLiveMatchViewHolder_ViewBinding(LandingLiveMatchViewHolder target, View source) {
    this.target = target;

    target.liveMatchRecycler = Utils.findRequiredViewAsType(source, R.id.liveMatchRecycler, "field 'liveMatchRecycler'", RecyclerView.class);
    target.homeTopHeader = Utils.findRequiredViewAsType(source, R.id.homeTopHeader, "field 'homeTopHeader'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.matchShimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.buttonMore = Utils.findRequiredViewAsType(source, R.id.buttonMore, "field 'buttonMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingLiveMatchViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveMatchRecycler = null;
    target.homeTopHeader = null;
    target.shimmerFrameLayout = null;
    target.buttonMore = null;
  }
}
