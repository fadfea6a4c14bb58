/*
 * Looks up the five views that ArticlesFragment uses inside the fragment's inflated layout and
 * assigns them to its fields. unbind clears those fields and the target, and a second call throws.
 * No click listeners are set up here.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class ArticlesFragment_ViewBinding implements Unbinder {
  private ArticlesFragment target;

  @UiThread
  public ArticlesFragment_ViewBinding(ArticlesFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks that id or has a view
    // of another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvNoVideos = Utils.findRequiredViewAsType(source, R.id.no_videos, "field 'tvNoVideos'", TextView.class);
    target.articlesLayout = Utils.findRequiredViewAsType(source, R.id.articlesLayout, "field 'articlesLayout'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.articlesProgessShimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesFragment target = this.target;
    // The target is cleared before the fields, so any later call fails fast instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.tvNoVideos = null;
    target.articlesLayout = null;
    target.shimmerFrameLayout = null;
    target.progressBar = null;
  }
}
