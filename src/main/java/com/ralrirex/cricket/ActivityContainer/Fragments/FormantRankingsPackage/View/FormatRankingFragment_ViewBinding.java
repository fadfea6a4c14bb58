/*
 * Wires and clears the three view fields of FormatRankingFragment. The constructor looks each one
 * up by id in the inflated layout and assigns it to the fragment. unbind nulls those fields and
 * drops the target, so a second unbind throws.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.View;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class FormatRankingFragment_ViewBinding implements Unbinder {
  private FormatRankingFragment target;

  @UiThread
  public FormatRankingFragment_ViewBinding(FormatRankingFragment target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent or the view has
    // another type.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    target.rankingLayout = Utils.findRequiredViewAsType(source, R.id.rankingLayout, "field 'rankingLayout'", RelativeLayout.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.rankingShimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormatRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.rankingLayout = null;
    target.shimmerFrameLayout = null;
  }
}
