/*
 * Looks up the views of a series match row by id and stores them in the fields of a
 * SeriesMatchViewHolder. It also loads two fonts and two strings from the row's resources into the
 * same holder. The constructor does all of this work in one pass. unbind clears only the view
 * fields and drops the holder reference, so it can succeed once per binding.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

/**
 * Holds the holder from construction until unbind, which makes this object the single owner of the
 * clearing step.
 */
public class SeriesMatchViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private SeriesMatchViewHolder target;

  @UiThread
  public SeriesMatchViewHolder_ViewBinding(SeriesMatchViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error message; every lookup below
    // follows the same rule, so a layout missing any of these ids fails at construction.
    target.upcomingCard = Utils.findRequiredViewAsType(source, R.id.upcomingCard, "field 'upcomingCard'", LinearLayout.class);
    target.resultCard = Utils.findRequiredViewAsType(source, R.id.resultCard, "field 'resultCard'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleUpcoming = Utils.findRequiredViewAsType(source, R.id.titleUpcoming, "field 'titleUpcoming'", TextView.class);
    target.team1Logo = Utils.findRequiredViewAsType(source, R.id.team1Logo, "field 'team1Logo'", ImageView.class);
    target.team2Logo = Utils.findRequiredViewAsType(source, R.id.team2Logo, "field 'team2Logo'", ImageView.class);
    target.team2UpcomingLogo = Utils.findRequiredViewAsType(source, R.id.team2UpcomingLogo, "field 'team2UpcomingLogo'", ImageView.class);
    target.team1UpcomingLogo = Utils.findRequiredViewAsType(source, R.id.team1UpcomingLogo, "field 'team1UpcomingLogo'", ImageView.class);
    target.teamA = Utils.findRequiredViewAsType(source, R.id.teamA, "field 'teamA'", TextView.class);
    target.teamB = Utils.findRequiredViewAsType(source, R.id.teamB, "field 'teamB'", TextView.class);
    target.teamAUpcoming = Utils.findRequiredViewAsType(source, R.id.teamAUpcoming, "field 'teamAUpcoming'", TextView.class);
    target.teamBUpcoming = Utils.findRequiredViewAsType(source, R.id.teamBUpcoming, "field 'teamBUpcoming'", TextView.class);
    target.teamAScore = Utils.findRequiredViewAsType(source, R.id.teamAScore, "field 'teamAScore'", TextView.class);
    target.teamBScore = Utils.findRequiredViewAsType(source, R.id.teamBScore, "field 'teamBScore'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.detailsUpcoming = Utils.findRequiredViewAsType(source, R.id.detailsUpcoming, "field 'detailsUpcoming'", TextView.class);

    // Fonts and strings are resolved through the row view's own context, so they follow that
    // view's configuration such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ResourcesCompat.getFont loads the font resource synchronously on the calling thread, which
    // is the UI thread here.
    target.medium = ResourcesCompat.getFont(context,R.font.roboto_medium_0);
    target.light = ResourcesCompat.getFont(context,R.font.roboto_light_0);
    target.stringResult = res.getString(R.string.stringSeriesResult);
    target.stringUpcoming = res.getString(R.string.stringSeriesUpcoming);
  }

  /**
   * Must run on the same object at most once; subclasses overriding it must call through because
   * of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeriesMatchViewHolder target = this.target;
    // A second call ends here with an exception instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a failure below leaves this
    // binder marked as used.
    this.target = null;

    // Only view references are cleared; medium, light, stringResult and stringUpcoming keep their
    // values on the holder.
    target.upcomingCard = null;
    target.resultCard = null;
    target.container = null;
    target.title = null;
    target.titleUpcoming = null;
    target.team1Logo = null;
    target.team2Logo = null;
    target.team2UpcomingLogo = null;
    target.team1UpcomingLogo = null;
    target.teamA = null;
    target.teamB = null;
    target.teamAUpcoming = null;
    target.teamBUpcoming = null;
    target.teamAScore = null;
    target.teamBScore = null;
    target.details = null;
    target.detailsUpcoming = null;
  }
}
