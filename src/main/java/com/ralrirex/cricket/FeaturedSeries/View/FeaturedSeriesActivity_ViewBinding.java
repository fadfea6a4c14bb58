/*
 * Binds the featured-series screen's views onto FeaturedSeriesActivity's fields, wires the back
 * image's click to onBackImgClick, and undoes both in unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root view. Every lookup
 * is required, so a missing id or a view of the wrong type fails when the binding is constructed.
 * unbind may run only once after binding, because a second call throws.
 */
package com.ralrirex.cricket.FeaturedSeries.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class FeaturedSeriesActivity_ViewBinding implements Unbinder {
  private FeaturedSeriesActivity target;

  /**
   * Keeps the back image view so unbind can remove the click listener set on it.
   */
  private View view7f0801ca;

  @UiThread
  public FeaturedSeriesActivity_ViewBinding(FeaturedSeriesActivity target) {
    // Searches the activity's whole window, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedSeriesActivity_ViewBinding(final FeaturedSeriesActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.videosVP = Utils.findRequiredViewAsType(source, R.id.vp_videos, "field 'videosVP'", ViewPager.class);
    target.seriesIMG = Utils.findRequiredViewAsType(source, R.id.img_series, "field 'seriesIMG'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'backIMG' and method 'onBackImgClick'");
    target.backIMG = Utils.castView(view, R.id.img_back, "field 'backIMG'", ImageView.class);
    view7f0801ca = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onBackImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackImgClick();
      }
    });
    target.img_brand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'img_brand'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedSeriesActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind stop here instead of working on an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.videosVP = null;
    target.seriesIMG = null;
    target.backIMG = null;
    target.img_brand = null;
    target.titleTV = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the released activity reachable.
    view7f0801ca.setOnClickListener(null);
    view7f0801ca = null;
  }
}
