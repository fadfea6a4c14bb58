/*
 * Connects a points-table row holder's eight TextView fields to views found by id in its row, and
 * disconnects them again. The constructor fills the fields from the source view. unbind nulls both
 * the fields and its own target, so it can run only once per binding.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class PointsDataViewHolder_ViewBinding implements Unbinder {
  private PointsDataViewHolder target;

  @UiThread
  public PointsDataViewHolder_ViewBinding(PointsDataViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the view to TextView. The
    // quoted field name appears only in the exception that ButterKnife throws when the id is
    // absent or the view has another type.
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvMatches = Utils.findRequiredViewAsType(source, R.id.tv_matches, "field 'tvMatches'", TextView.class);
    target.tvWon = Utils.findRequiredViewAsType(source, R.id.tv_won, "field 'tvWon'", TextView.class);
    target.tvLost = Utils.findRequiredViewAsType(source, R.id.tv_lost, "field 'tvLost'", TextView.class);
    target.tvTied = Utils.findRequiredViewAsType(source, R.id.tv_tied, "field 'tvTied'", TextView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvNetRR = Utils.findRequiredViewAsType(source, R.id.tv_net_rr, "field 'tvNetRR'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsDataViewHolder target = this.target;
    // Once target has been nulled by a first unbind, any further call lands here and throws rather
    // than touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeamName = null;
    target.tvMatches = null;
    target.tvWon = null;
    target.tvLost = null;
    target.tvTied = null;
    target.tvNoResult = null;
    target.tvPoints = null;
    target.tvNetRR = null;
  }
}
