/*
 * Binds RankingsFragment's tab layout, view pager and three tab-title strings from the inflated
 * view and its resources, and releases the view references on unbind.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class RankingsFragment_ViewBinding implements Unbinder {
  private RankingsFragment target;

  @UiThread
  public RankingsFragment_ViewBinding(RankingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The field
    // name passed in appears in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpRankings = Utils.findRequiredViewAsType(source, R.id.vpRankings, "field 'vpRankings'", ViewPager.class);
    // The strings come from the context of the inflated view, so they are resolved for that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.rankingTest = res.getString(R.string.stringRankingsTest);
    target.rankingT20 = res.getString(R.string.stringRankingsT20);
    target.rankingODI = res.getString(R.string.stringRankngsODI);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are nulled. The strings are plain values and hold no reference to the view
    // hierarchy.
    target.tabLayout = null;
    target.vpRankings = null;
  }
}
