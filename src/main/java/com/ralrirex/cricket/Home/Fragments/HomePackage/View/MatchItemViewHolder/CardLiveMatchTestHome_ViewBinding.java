/*
 * Wires a live Test-match card holder to its layout. The constructor finds every required view
 * under source and stores it in the holder's fields. It also attaches click listeners that forward
 * to onFollowClicked, shareCard and onLiveStreamButtonClick on the holder. unbind reverses both
 * steps: it nulls the holder's fields and detaches the three listeners, and it can succeed only
 * once per binding. The constructor must run on the UI thread, against a layout that contains
 * every id it asks for.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.MatchItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

/**
 * Binds the views and the three click handlers of a CardLiveMatchTestHome, and clears them again
 * in unbind.
 */
public class CardLiveMatchTestHome_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set in the constructor and cleared by unbind, which treats null
   * here as proof that unbinding already happened.
   */
  private CardLiveMatchTestHome target;

  /**
   * This field and the next two keep the raw views that received click listeners, so unbind can
   * still detach them after the holder's own fields are nulled.
   */
  private View viewImgFollow;

  private View viewShareLiveCard;

  private View viewLiveStreamView;

  @UiThread
  public CardLiveMatchTestHome_ViewBinding(final CardLiveMatchTestHome target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing under source
    // or the view has a different type. A layout edit that drops or retypes one of these views
    // therefore fails at bind time, not at first use.
    target.inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning1LinearLayout, "field 'inning1LinearLayout'", LinearLayout.class);
    target.inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning2LinearLayout, "field 'inning2LinearLayout'", LinearLayout.class);
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
    target.team1Falg = Utils.findRequiredViewAsType(source, R.id.team1Falg, "field 'team1Falg'", ImageView.class);
    target.team1inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.team1inning1LinearLayout, "field 'team1inning1LinearLayout'", LinearLayout.class);
    target.team1inning1ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team1inning1ScoreWithWickets, "field 'team1inning1ScoreWithWickets'", TextView.class);
    target.team1inning1Overs = Utils.findRequiredViewAsType(source, R.id.team1inning1Overs, "field 'team1inning1Overs'", TextView.class);
    target.team1and = Utils.findRequiredViewAsType(source, R.id.team1and, "field 'team1and'", TextView.class);
    target.team1inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.team1inning2LinearLayout, "field 'team1inning2LinearLayout'", LinearLayout.class);
    target.team1inning2ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team1inning2ScoreWithWickets, "field 'team1inning2ScoreWithWickets'", TextView.class);
    target.team1inning2Overs = Utils.findRequiredViewAsType(source, R.id.team1inning2Overs, "field 'team1inning2Overs'", TextView.class);
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
    target.team2Falg = Utils.findRequiredViewAsType(source, R.id.team2Falg, "field 'team2Falg'", ImageView.class);
    target.team2inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.team2inning1LinearLayout, "field 'team2inning1LinearLayout'", LinearLayout.class);
    target.team2inning1ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team2inning1ScoreWithWickets, "field 'team2inning1ScoreWithWickets'", TextView.class);
    target.team2inning1Overs = Utils.findRequiredViewAsType(source, R.id.team2inning1Overs, "field 'team2inning1Overs'", TextView.class);
    target.team2and = Utils.findRequiredViewAsType(source, R.id.team2and, "field 'team2and'", TextView.class);
    target.team2inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.team2inning2LinearLayout, "field 'team2inning2LinearLayout'", LinearLayout.class);
    target.team2inning2ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team2inning2ScoreWithWickets, "field 'team2inning2ScoreWithWickets'", TextView.class);
    target.team2inning2Overs = Utils.findRequiredViewAsType(source, R.id.team2inning2Overs, "field 'team2inning2Overs'", TextView.class);
    // Field names and ids differ on this line and the next: matchCRR reads tv_current_run_rate and
    // matchRRR reads tv_run_rate, so renaming either side means editing these lines.
    target.matchCRR = Utils.findRequiredViewAsType(source, R.id.tv_current_run_rate, "field 'matchCRR'", TextView.class);
    target.matchRRR = Utils.findRequiredViewAsType(source, R.id.tv_run_rate, "field 'matchRRR'", TextView.class);
    target.liveTextHeader = Utils.findRequiredViewAsType(source, R.id.liveTextHeader, "field 'liveTextHeader'", TextView.class);
    // Views with a click handler are first found as plain views. That one reference is then cast
    // into the holder field, kept for unbind and given the listener; the description names both
    // field and method for the error message.
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'img_follow' and method 'onFollowClicked'");
    target.img_follow = Utils.castView(view, R.id.img_follow, "field 'img_follow'", ImageView.class);
    viewImgFollow = view;
    // The listener captures the final target, so clicks keep reaching the holder's method until
    // unbind clears the listener; DebouncingOnClickListener filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
    target.cardToShare = Utils.findRequiredViewAsType(source, R.id.cardToShare, "field 'cardToShare'", LinearLayout.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
    target.inning2requiredStatus = Utils.findRequiredViewAsType(source, R.id.inning2requiredStatus, "field 'inning2requiredStatus'", TextView.class);
    // Same pattern as the follow icon: the share icon is cast into shareLiveCard, kept for unbind,
    // and routed to shareCard.
    view = Utils.findRequiredView(source, R.id.shareLiveCard, "field 'shareLiveCard' and method 'shareCard'");
    target.shareLiveCard = Utils.castView(view, R.id.shareLiveCard, "field 'shareLiveCard'", ImageView.class);
    viewShareLiveCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCard();
      }
    });
    target.liveMatchFixture = Utils.findRequiredViewAsType(source, R.id.liveMatchFixture, "field 'liveMatchFixture'", TextView.class);
    // The live-stream control is a RelativeLayout, not an ImageView, so the whole area is
    // clickable and forwards to onLiveStreamButtonClick.
    view = Utils.findRequiredView(source, R.id.liveStreamView, "field 'liveStreamView' and method 'onLiveStreamButtonClick'");
    target.liveStreamView = Utils.castView(view, R.id.liveStreamView, "field 'liveStreamView'", RelativeLayout.class);
    viewLiveStreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardLiveMatchTestHome target = this.target;
    // A second unbind finds target already null and throws, instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above holds even if a later line throws.
    this.target = null;

    target.inning1LinearLayout = null;
    target.inning2LinearLayout = null;
    target.team1Name = null;
    target.team1Falg = null;
    target.team1inning1LinearLayout = null;
    target.team1inning1ScoreWithWickets = null;
    target.team1inning1Overs = null;
    target.team1and = null;
    target.team1inning2LinearLayout = null;
    target.team1inning2ScoreWithWickets = null;
    target.team1inning2Overs = null;
    target.team2Name = null;
    target.team2Falg = null;
    target.team2inning1LinearLayout = null;
    target.team2inning1ScoreWithWickets = null;
    target.team2inning1Overs = null;
    target.team2and = null;
    target.team2inning2LinearLayout = null;
    target.team2inning2ScoreWithWickets = null;
    target.team2inning2Overs = null;
    target.matchCRR = null;
    target.matchRRR = null;
    target.liveTextHeader = null;
    target.img_follow = null;
    target.cardToShare = null;
    target.previewLayout = null;
    target.inning2requiredStatus = null;
    target.shareLiveCard = null;
    target.liveMatchFixture = null;
    target.liveStreamView = null;

    // Listeners are removed through the kept views because the holder's fields were nulled just
    // above. Without this the views would keep the anonymous listeners, which hold a reference to
    // the holder.
    viewImgFollow.setOnClickListener(null);
    viewImgFollow = null;
    viewShareLiveCard.setOnClickListener(null);
    viewShareLiveCard = null;
    viewLiveStreamView.setOnClickListener(null);
    viewLiveStreamView = null;
  }
}
