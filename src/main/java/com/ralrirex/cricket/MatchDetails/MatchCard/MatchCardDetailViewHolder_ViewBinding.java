/*
 * Finds each view field of MatchCardDetailViewHolder by resource id in the source view and assigns
 * it, then sets every one back to null on unbind. findRequiredViewAsType fails when an id is
 * absent from the layout or its view has another class, so the layout must contain every id listed
 * here with a matching type. The constructor and unbind must stay in step: a field assigned in one
 * and not cleared in the other keeps its view alive after unbinding.
 */
package com.ralrirex.cricket.MatchDetails.MatchCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

/**
 * The holder's fields must be at least package-visible, since this class writes them directly.
 */
public class MatchCardDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. Its being null is the marker that
     * the bindings are cleared.
     */
    private MatchCardDetailViewHolder target;

    /**
     * Must run on the UI thread. Each lookup passes the field's name as a description, so a failed
     * lookup names the field that could not be bound.
     */
    @UiThread
    public MatchCardDetailViewHolder_ViewBinding(MatchCardDetailViewHolder target, View source) {
        this.target = target;

        // These are the partnership container and the run-rate texts: the match rate, the
        // last-five-overs rate and the second-innings required status.
        target.partnerShipRootView = Utils.findRequiredViewAsType(source, R.id.partnerShipRootView, "field 'partnerShipRootView'", LinearLayout.class);
        target.matchRunRate = Utils.findRequiredViewAsType(source, R.id.match_run_rate, "field 'matchRunRate'", TextView.class);
        target.last5OversRR = Utils.findRequiredViewAsType(source, R.id.last_5_overs_rr, "field 'last5OversRR'", TextView.class);
        target.inning2requiredStatus = Utils.findRequiredViewAsType(source, R.id.inning2requiredStatus, "field 'inning2requiredStatus'", TextView.class);
        // These texts are bound from ids of matching names. Only the Java names differ in case
        // style.
        target.breakStr = Utils.findRequiredViewAsType(source, R.id.break_str, "field 'breakStr'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", TextView.class);
        target.daySession = Utils.findRequiredViewAsType(source, R.id.day_session, "field 'daySession'", TextView.class);
        target.and1 = Utils.findRequiredViewAsType(source, R.id.and1, "field 'and1'", TextView.class);
        target.and2 = Utils.findRequiredViewAsType(source, R.id.and2, "field 'and2'", TextView.class);
        // These are the innings containers for the two layouts, the plain pair and the pair ending
        // in Test. Each is a LinearLayout, so the layout must use that class for these ids.
        target.runratelayout = Utils.findRequiredViewAsType(source, R.id.runratelayout, "field 'runratelayout'", LinearLayout.class);
        target.inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning1LinearLayout, "field 'inning1LinearLayout'", LinearLayout.class);
        target.inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning2LinearLayout, "field 'inning2LinearLayout'", LinearLayout.class);
        target.inning1LinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.inning1LinearLayoutTest, "field 'inning1LinearLayoutTest'", LinearLayout.class);
        target.inning2LinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.inning2LinearLayoutTest, "field 'inning2LinearLayoutTest'", LinearLayout.class);
        // The flag fields read ids spelled team1Falg and team2Falg. Renaming the field alone does
        // not change which id is looked up.
        target.flagTeam1 = Utils.findRequiredViewAsType(source, R.id.team1Falg, "field 'flagTeam1'", ImageView.class);
        target.flagTeam2 = Utils.findRequiredViewAsType(source, R.id.team2Falg, "field 'flagTeam2'", ImageView.class);
        // The team names, scores with wickets and overs for the first layout. The score fields
        // read ids ending in ScoreWithWickets, not the field names.
        target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
        target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
        target.team1Score = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets, "field 'team1Score'", TextView.class);
        target.team2Score = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets, "field 'team2Score'", TextView.class);
        target.team1Overs = Utils.findRequiredViewAsType(source, R.id.team1Overs, "field 'team1Overs'", TextView.class);
        target.team2Overs = Utils.findRequiredViewAsType(source, R.id.team2Overs, "field 'team2Overs'", TextView.class);
        // teamVersusOdiT20 is bound to preview_layout, and teamVersusTest to teams_versus_test.
        // The field names do not match these ids.
        target.teamVersusOdiT20 = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'teamVersusOdiT20'", LinearLayout.class);
        target.teamVersusTest = Utils.findRequiredViewAsType(source, R.id.teams_versus_test, "field 'teamVersusTest'", LinearLayout.class);
        // These are four containers, one for each team and innings, and each holds the matching
        // score and overs texts bound below.
        target.team1inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.team1inning1LinearLayout, "field 'team1inning1LinearLayout'", LinearLayout.class);
        target.team1inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.team1inning2LinearLayout, "field 'team1inning2LinearLayout'", LinearLayout.class);
        target.team2inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.team2inning1LinearLayout, "field 'team2inning1LinearLayout'", LinearLayout.class);
        target.team2inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.team2inning2LinearLayout, "field 'team2inning2LinearLayout'", LinearLayout.class);
        // The per-team, per-innings score and overs texts, named team, innings, then kind. Keep
        // the numbers in a field name and its id identical when editing.
        target.team1inning1ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team1inning1ScoreWithWickets, "field 'team1inning1ScoreWithWickets'", TextView.class);
        target.team1inning2ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team1inning2ScoreWithWickets, "field 'team1inning2ScoreWithWickets'", TextView.class);
        target.team1inning1Overs = Utils.findRequiredViewAsType(source, R.id.team1inning1Overs, "field 'team1inning1Overs'", TextView.class);
        target.team1inning2Overs = Utils.findRequiredViewAsType(source, R.id.team1inning2Overs, "field 'team1inning2Overs'", TextView.class);
        target.team2inning1ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team2inning1ScoreWithWickets, "field 'team2inning1ScoreWithWickets'", TextView.class);
        target.team2inning2ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team2inning2ScoreWithWickets, "field 'team2inning2ScoreWithWickets'", TextView.class);
        target.team2inning1Overs = Utils.findRequiredViewAsType(source, R.id.team2inning1Overs, "field 'team2inning1Overs'", TextView.class);
        target.team2inning2Overs = Utils.findRequiredViewAsType(source, R.id.team2inning2Overs, "field 'team2inning2Overs'", TextView.class);
        // The Test-layout names and flags. The flags again use the Falg spelling in their ids.
        target.team1NameTest = Utils.findRequiredViewAsType(source, R.id.team1NameTest, "field 'team1NameTest'", TextView.class);
        target.team2NameTest = Utils.findRequiredViewAsType(source, R.id.team2NameTest, "field 'team2NameTest'", TextView.class);
        target.flagTeam1Test = Utils.findRequiredViewAsType(source, R.id.team1FalgTest, "field 'flagTeam1Test'", ImageView.class);
        target.flagTeam2Test = Utils.findRequiredViewAsType(source, R.id.team2FalgTest, "field 'flagTeam2Test'", ImageView.class);
        // Two containers bound from ids of the same name, listed second before first.
        target.t20superOVer2 = Utils.findRequiredViewAsType(source, R.id.t20superOVer2, "field 't20superOVer2'", LinearLayout.class);
        target.t20superOVer1 = Utils.findRequiredViewAsType(source, R.id.t20superOVer1, "field 't20superOVer1'", LinearLayout.class);
        // The second set of score and overs texts for each team, from ids ending in _inn2.
        target.team1ScoreWithWickets_inn2 = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets_inn2, "field 'team1ScoreWithWickets_inn2'", TextView.class);
        target.team2ScoreWithWickets_inn2 = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets_inn2, "field 'team2ScoreWithWickets_inn2'", TextView.class);
        target.team1Overs_inn2 = Utils.findRequiredViewAsType(source, R.id.team1Overs_inn2, "field 'team1Overs_inn2'", TextView.class);
        target.team2Overs_inn2 = Utils.findRequiredViewAsType(source, R.id.team2Overs_inn2, "field 'team2Overs_inn2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so the holder's fields
        // can be cleared even though this binding is now marked as used.
        MatchCardDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field releases the views the holder held, and the list must match the
        // constructor's assignments one for one.
        target.partnerShipRootView = null;
        target.matchRunRate = null;
        target.last5OversRR = null;
        target.inning2requiredStatus = null;
        target.breakStr = null;
        target.space = null;
        target.daySession = null;
        target.and1 = null;
        target.and2 = null;
        target.runratelayout = null;
        target.inning1LinearLayout = null;
        target.inning2LinearLayout = null;
        target.inning1LinearLayoutTest = null;
        target.inning2LinearLayoutTest = null;
        target.flagTeam1 = null;
        target.flagTeam2 = null;
        target.team1Name = null;
        target.team2Name = null;
        target.team1Score = null;
        target.team2Score = null;
        target.team1Overs = null;
        target.team2Overs = null;
        target.teamVersusOdiT20 = null;
        target.teamVersusTest = null;
        target.team1inning1LinearLayout = null;
        target.team1inning2LinearLayout = null;
        target.team2inning1LinearLayout = null;
        target.team2inning2LinearLayout = null;
        target.team1inning1ScoreWithWickets = null;
        target.team1inning2ScoreWithWickets = null;
        target.team1inning1Overs = null;
        target.team1inning2Overs = null;
        target.team2inning1ScoreWithWickets = null;
        target.team2inning2ScoreWithWickets = null;
        target.team2inning1Overs = null;
        target.team2inning2Overs = null;
        target.team1NameTest = null;
        target.team2NameTest = null;
        target.flagTeam1Test = null;
        target.flagTeam2Test = null;
        target.t20superOVer2 = null;
        target.t20superOVer1 = null;
        target.team1ScoreWithWickets_inn2 = null;
        target.team2ScoreWithWickets_inn2 = null;
        target.team1Overs_inn2 = null;
        target.team2Overs_inn2 = null;
    }
}
