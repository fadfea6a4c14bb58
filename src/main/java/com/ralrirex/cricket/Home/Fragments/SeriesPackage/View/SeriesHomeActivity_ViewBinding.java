/*
 * Binds the series screen: it finds the views, wires the back button to onBackPress, and loads
 * three tab title strings from resources into the activity. The one-argument constructor binds
 * against the window's decor view, so it must run after the content view is set. unbind nulls the
 * view fields and detaches the back listener but leaves the string fields as they are.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class SeriesHomeActivity_ViewBinding implements Unbinder {
  private SeriesHomeActivity target;

  /**
   * Keeps the back button so unbind can remove its listener after the activity's backButton field
   * is nulled.
   */
  private View view7f0a0102;

  @UiThread
  public SeriesHomeActivity_ViewBinding(SeriesHomeActivity target) {
    // The decor view spans the whole window, so any id in the content layout is found; called
    // before setContentView, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesHomeActivity_ViewBinding(final SeriesHomeActivity target, View source) {
    this.target = target;

    View view;
    target.seriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.seriesRecyclerView, "field 'seriesRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'bottomTabs'", TabLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.seriesShimmerLayout, "field 'shimmerLayout'", ShimmerFrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // Found as a plain view so the same reference is cast into backButton, kept in view7f0a0102
    // for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackPress'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view7f0a0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });

    // Strings come from the source view's context, so they follow that context's configuration,
    // such as its locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.stringOngoing = res.getString(R.string.stringSeriesOngoing);
    target.stringUpcoming = res.getString(R.string.stringSeriesUpComing);
    target.stringResults = res.getString(R.string.stringSeriesResults);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above instead of repeating the
    // clean-up.
    this.target = null;

    target.seriesRecyclerView = null;
    target.progressBar = null;
    target.nodata = null;
    target.bottomTabs = null;
    target.toolbarTitle = null;
    target.shimmerLayout = null;
    target.rootView = null;
    target.backButton = null;

    // Detached through the kept view because backButton was nulled above; stringOngoing,
    // stringUpcoming and stringResults are not cleared.
    view7f0a0102.setOnClickListener(null);
    view7f0a0102 = null;
  }
}
