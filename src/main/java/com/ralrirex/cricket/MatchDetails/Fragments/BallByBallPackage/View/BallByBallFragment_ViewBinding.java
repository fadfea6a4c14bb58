/*
 * Binds the six views of the ball-by-ball screen by id when constructed: the timeline and
 * match-card lists, a progress bar, a shimmer placeholder, the swipe-to-refresh container and the
 * empty-content layout. Unbind nulls them again. findRequiredViewAsType throws if any id is
 * missing or its view has another type.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.BallByBallPackage.View;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class BallByBallFragment_ViewBinding implements Unbinder {
  private BallByBallFragment target;

  @UiThread
  public BallByBallFragment_ViewBinding(BallByBallFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ballShimmer = Utils.findRequiredViewAsType(source, R.id.ballShimmer, "field 'ballShimmer'", ShimmerFrameLayout.class);
    // The field emptyContent is bound to the layout id empty_content_layout; the names differ.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content_layout, "field 'emptyContent'", RelativeLayout.class);
    target.matchCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.matchCardRecyclerView, "field 'matchCardRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BallByBallFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.ballShimmer = null;
    target.swipeRefreshLayout = null;
    target.emptyContent = null;
    target.matchCardRecyclerView = null;
  }
}
