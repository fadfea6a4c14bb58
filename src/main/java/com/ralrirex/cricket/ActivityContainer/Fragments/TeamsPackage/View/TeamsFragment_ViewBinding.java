/*
 * Binds TeamsFragment's list, empty-state text, shimmer and progress bar from the inflated view,
 * loads its two message strings from resources, and releases the view references on unbind.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class TeamsFragment_ViewBinding implements Unbinder {
  private TeamsFragment target;

  @UiThread
  public TeamsFragment_ViewBinding(TeamsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from fragment_teams or the view has the wrong type.
    // The quoted field name appears in that error.
    target.teamsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'teamsRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_videos, "field 'noContent'", TextView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.teamShimmerLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // These are the two empty-state messages showNoContent chooses between.
    target.noTeamToDisplay = res.getString(R.string.no_content_found);
    target.noFollowdTeam = res.getString(R.string.no_following_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views are cleared. The strings keep no reference to the layout.
    target.teamsRecyclerView = null;
    target.noContent = null;
    target.shimmerFrameLayout = null;
    target.progressBar = null;
  }
}
