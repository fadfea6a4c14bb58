/*
 * Finds five views of the news screen under source and stores them in NewsFragment's fields;
 * unbind nulls them again and throws if called a second time. No listeners are attached, so unbind
 * has nothing else to release.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent under source
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.NoInternetBanner = Utils.findRequiredViewAsType(source, R.id.NoInternetBanner, "field 'NoInternetBanner'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.fragView = Utils.findRequiredViewAsType(source, R.id.fragView, "field 'fragView'", LinearLayout.class);
    // The shimmerFrameLayout field is read from the id newsProgessShimmer; renaming either side
    // means editing this line.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.newsProgessShimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.NoInternetBanner = null;
    target.progressBar = null;
    target.fragView = null;
    target.shimmerFrameLayout = null;
  }
}
