/*
 * Wires the four views of PlayingXIFragment's layout into its fields by id, and clears them again
 * on unbind. The constructor looks up each view in the given root and checks its type. unbind sets
 * the same fields back to null so the fragment no longer holds the views. A second unbind throws,
 * because the target reference was already cleared by the first.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.PlayingXIPackage.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class PlayingXIFragment_ViewBinding implements Unbinder {
  private PlayingXIFragment target;

  @UiThread
  public PlayingXIFragment_ViewBinding(PlayingXIFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, and the quoted field name goes into that error message.
    target.playingXiShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_playingXI, "field 'playingXiShimmer'", ShimmerFrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.playingXiVP = Utils.findRequiredViewAsType(source, R.id.vp_playing_xi, "field 'playingXiVP'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayingXIFragment target = this.target;
    // Clearing target first means a repeated call fails here instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playingXiShimmer = null;
    target.tabLayout = null;
    target.playingXiVP = null;
    target.swipeRefreshLayout = null;
  }
}
