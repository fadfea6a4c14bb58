/*
 * Wires the views of one over-details row to the fields of a SelectedOverDetailsViewHolder and
 * later releases them. The constructor looks up each view in source by layout id and stores it on
 * the target. unbind drops the target reference and then nulls every field the constructor set.
 * The calls must come in the order construct, then unbind once.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SelectedOverDetailsViewHolder_ViewBinding implements Unbinder {
  private SelectedOverDetailsViewHolder target;

  /**
   * Every lookup is required. If an id is missing from source, or its view is not of the requested
   * class, ButterKnife throws and uses the quoted field description in the message, so the layout
   * and these types must stay in step.
   */
  @UiThread
  public SelectedOverDetailsViewHolder_ViewBinding(SelectedOverDetailsViewHolder target,
      View source) {
    this.target = target;

    target.overDetailsLayout = Utils.findRequiredViewAsType(source, R.id.overDetailsLayout, "field 'overDetailsLayout'", LinearLayout.class);
    // Several field names differ from their ids: overEndingTitle reads overEndingText,
    // batsman1Name reads batsman1, bowler1Name reads bowler1 and ballScoreBackground reads
    // ballBackground. Renaming an id therefore means editing the id here, not the field.
    target.overEndingTitle = Utils.findRequiredViewAsType(source, R.id.overEndingText, "field 'overEndingTitle'", TextView.class);
    target.batsman1Name = Utils.findRequiredViewAsType(source, R.id.batsman1, "field 'batsman1Name'", TextView.class);
    target.batsman1Runs = Utils.findRequiredViewAsType(source, R.id.batsman1Runs, "field 'batsman1Runs'", TextView.class);
    target.batsman1Boundries = Utils.findRequiredViewAsType(source, R.id.batsman1Boundries, "field 'batsman1Boundries'", TextView.class);
    target.bowler1Name = Utils.findRequiredViewAsType(source, R.id.bowler1, "field 'bowler1Name'", TextView.class);
    target.bowler1BowlingDetails = Utils.findRequiredViewAsType(source, R.id.bowler1BowlingDetails, "field 'bowler1BowlingDetails'", TextView.class);
    target.batsman2Name = Utils.findRequiredViewAsType(source, R.id.batsman2, "field 'batsman2Name'", TextView.class);
    target.batsman2Runs = Utils.findRequiredViewAsType(source, R.id.batsman2Runs, "field 'batsman2Runs'", TextView.class);
    target.batsman2Boundries = Utils.findRequiredViewAsType(source, R.id.batsman2Boundries, "field 'batsman2Boundries'", TextView.class);
    target.bowler2 = Utils.findRequiredViewAsType(source, R.id.bowler2, "field 'bowler2'", TextView.class);
    target.bowler2BowlingDetails = Utils.findRequiredViewAsType(source, R.id.bowler2BowlingDetails, "field 'bowler2BowlingDetails'", TextView.class);
    target.ballScore = Utils.findRequiredViewAsType(source, R.id.ballScore, "field 'ballScore'", TextView.class);
    target.totalOvers = Utils.findRequiredViewAsType(source, R.id.totalOvers, "field 'totalOvers'", TextView.class);
    target.ballDescription = Utils.findRequiredViewAsType(source, R.id.ballDescription, "field 'ballDescription'", TextView.class);
    target.ballScoreBackground = Utils.findRequiredViewAsType(source, R.id.ballBackground, "field 'ballScoreBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedOverDetailsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so clearing can happen only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding no longer refers to the holder, and the fields below are cleared
    // through the local copy.
    this.target = null;

    // Nulling each view field stops the holder from keeping the views reachable, and the holder
    // must not touch these fields after unbind.
    target.overDetailsLayout = null;
    target.overEndingTitle = null;
    target.batsman1Name = null;
    target.batsman1Runs = null;
    target.batsman1Boundries = null;
    target.bowler1Name = null;
    target.bowler1BowlingDetails = null;
    target.batsman2Name = null;
    target.batsman2Runs = null;
    target.batsman2Boundries = null;
    target.bowler2 = null;
    target.bowler2BowlingDetails = null;
    target.ballScore = null;
    target.totalOvers = null;
    target.ballDescription = null;
    target.ballScoreBackground = null;
  }
}
