/*
 * Connects a card holder to its layout's child views and resource values. The constructor looks up
 * sixteen views by id under the given root and assigns them to the holder's fields, then reads one
 * color and three strings from the root's context. unbind reverses only the view assignments and
 * may run only once per binding object.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SchedulePackage.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class CardSeriesScheduleHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as already cleared.
   */
  private CardSeriesScheduleHolder target;

  @UiThread
  public CardSeriesScheduleHolder_ViewBinding(CardSeriesScheduleHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; if the id is missing,
    // Butterknife throws, and the quoted field text names the field in that error.
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.matchNews = Utils.findRequiredViewAsType(source, R.id.matchNews, "field 'matchNews'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateText'", TextView.class);
    target.teamAScore = Utils.findRequiredViewAsType(source, R.id.teamAScore, "field 'teamAScore'", TextView.class);
    target.teamBScore = Utils.findRequiredViewAsType(source, R.id.teamBScore, "field 'teamBScore'", TextView.class);
    target.teamA = Utils.findRequiredViewAsType(source, R.id.teamA, "field 'teamA'", TextView.class);
    target.teamB = Utils.findRequiredViewAsType(source, R.id.teamB, "field 'teamB'", TextView.class);
    target.singleLineTeamView = Utils.findRequiredViewAsType(source, R.id.singleLineTeamView, "field 'singleLineTeamView'", LinearLayout.class);
    target.matchState = Utils.findRequiredViewAsType(source, R.id.matchState, "field 'matchState'", TextView.class);
    target.teamsView = Utils.findRequiredViewAsType(source, R.id.teamsView, "field 'teamsView'", RelativeLayout.class);
    target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1Logo, "field 'team1Logo'", ImageView.class);
    target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2Logo, "field 'team2Logo'", ImageView.class);
    target.team1SingleLogo = Utils.findRequiredViewAsType(source, R.id.team1SingleLogo, "field 'team1SingleLogo'", ImageView.class);
    target.team2SingleLogo = Utils.findRequiredViewAsType(source, R.id.team2SingleLogo, "field 'team2SingleLogo'", ImageView.class);
    target.teamASingle = Utils.findRequiredViewAsType(source, R.id.teamASingle, "field 'teamASingle'", TextView.class);
    target.teamBSingle = Utils.findRequiredViewAsType(source, R.id.teamBSingle, "field 'teamBSingle'", TextView.class);

    // These values come from the context of the view being bound, so they follow that view's theme
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, not the resource id.
    target.liveRed= ContextCompat.getColor(context, R.color.live_section_red);
    target.stringSeriesResult = res.getString(R.string.stringSeriesResult);
    target.stringSeriesLiveNow = res.getString(R.string.stringSeriesLiveNow);
    target.stringSeriesUpcoming = res.getString(R.string.stringSeriesUpcoming);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSeriesScheduleHolder target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the holder's fields are touched, so the binding does not
    // keep the holder alive after this call.
    this.target = null;

    // Only the view fields are nulled; liveRed and the three strings are plain values and stay set
    // on the holder.
    target.liveTitle = null;
    target.matchNews = null;
    target.dateText = null;
    target.teamAScore = null;
    target.teamBScore = null;
    target.teamA = null;
    target.teamB = null;
    target.singleLineTeamView = null;
    target.matchState = null;
    target.teamsView = null;
    target.team1Logo = null;
    target.team2Logo = null;
    target.team1SingleLogo = null;
    target.team2SingleLogo = null;
    target.teamASingle = null;
    target.teamBSingle = null;
  }
}
