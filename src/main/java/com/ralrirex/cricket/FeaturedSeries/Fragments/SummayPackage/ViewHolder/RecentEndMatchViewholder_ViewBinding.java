/*
 * Fills RecentEndMatchViewholder's view fields for a finished-match card: share button, preview
 * area, result header, each team's flag, name, score and overs, second-innings rows, man of the
 * match and fixture text. The constructor looks up every view by id in the given source view.
 * unbind sets all of them back to null, after which the holder must not touch them.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class RecentEndMatchViewholder_ViewBinding implements Unbinder {
  private RecentEndMatchViewholder target;

  @UiThread
  public RecentEndMatchViewholder_ViewBinding(RecentEndMatchViewholder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes the holder's
    // construction fail with an exception, so layout and field changes must be made together.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    // Field names and ids differ in spelling here (previewLayout and preview_layout), as they do
    // with T1I2 and T2I2 below; the id is what the layout must contain.
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    target.resualtTextHeader = Utils.findRequiredViewAsType(source, R.id.resualtTextHeader, "field 'resualtTextHeader'", TextView.class);
    target.team1Falg_results = Utils.findRequiredViewAsType(source, R.id.team1Falg_results, "field 'team1Falg_results'", ImageView.class);
    target.team1Name_results = Utils.findRequiredViewAsType(source, R.id.team1Name_results, "field 'team1Name_results'", TextView.class);
    target.team1ScoreWithWickets_results = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets_results, "field 'team1ScoreWithWickets_results'", TextView.class);
    target.team1Overs_results = Utils.findRequiredViewAsType(source, R.id.team1Overs_results, "field 'team1Overs_results'", TextView.class);
    target.team2Falg_results = Utils.findRequiredViewAsType(source, R.id.team2Falg_results, "field 'team2Falg_results'", ImageView.class);
    target.team2Name_results = Utils.findRequiredViewAsType(source, R.id.team2Name_results, "field 'team2Name_results'", TextView.class);
    target.team2ScoreWithWickets_results = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets_results, "field 'team2ScoreWithWickets_results'", TextView.class);
    target.team2Overs_results = Utils.findRequiredViewAsType(source, R.id.team2Overs_results, "field 'team2Overs_results'", TextView.class);
    target.manOfTheMatch_results = Utils.findRequiredViewAsType(source, R.id.manOfTheMatch_results, "field 'manOfTheMatch_results'", TextView.class);
    target.matchFixture_results = Utils.findRequiredViewAsType(source, R.id.matchFixture_results, "field 'matchFixture_results'", TextView.class);
    // The pairing is crossed: field and2 takes the view with id and_1, and field and1 takes and_2,
    // so renaming either side must keep that order.
    target.and2 = Utils.findRequiredViewAsType(source, R.id.and_1, "field 'and2'", TextView.class);
    target.and1 = Utils.findRequiredViewAsType(source, R.id.and_2, "field 'and1'", TextView.class);
    // T1I2 and T2I2 are RelativeLayout views bound as team1inn2 and team2inn2; the score and overs
    // views with the suffix 2 are bound separately just after them.
    target.team1inn2 = Utils.findRequiredViewAsType(source, R.id.T1I2, "field 'team1inn2'", RelativeLayout.class);
    target.team2inn2 = Utils.findRequiredViewAsType(source, R.id.T2I2, "field 'team2inn2'", RelativeLayout.class);
    target.team2ScoreWithWickets_results2 = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets_results2, "field 'team2ScoreWithWickets_results2'", TextView.class);
    target.team2Overs_results2 = Utils.findRequiredViewAsType(source, R.id.team2Overs_results2, "field 'team2Overs_results2'", TextView.class);
    target.team1ScoreWithWickets_results2 = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets_results2, "field 'team1ScoreWithWickets_results2'", TextView.class);
    target.team1Overs_results2 = Utils.findRequiredViewAsType(source, R.id.team1Overs_results2, "field 'team1Overs_results2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentEndMatchViewholder target = this.target;
    // The target is read into a local and the field cleared before the views are nulled, so a
    // second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added there needs a matching
    // line here.
    target.shareButton = null;
    target.previewLayout = null;
    target.resualtTextHeader = null;
    target.team1Falg_results = null;
    target.team1Name_results = null;
    target.team1ScoreWithWickets_results = null;
    target.team1Overs_results = null;
    target.team2Falg_results = null;
    target.team2Name_results = null;
    target.team2ScoreWithWickets_results = null;
    target.team2Overs_results = null;
    target.manOfTheMatch_results = null;
    target.matchFixture_results = null;
    target.and2 = null;
    target.and1 = null;
    target.team1inn2 = null;
    target.team2inn2 = null;
    target.team2ScoreWithWickets_results2 = null;
    target.team2Overs_results2 = null;
    target.team1ScoreWithWickets_results2 = null;
    target.team1Overs_results2 = null;
  }
}
