/*
 * Looks up each view of a live T20 home card by id in the source view, checks it against the
 * field's type, and stores it on the card. Three of those views also get click listeners that call
 * the card's own handlers: live stream, share and follow. The clickable views are also kept in
 * this object's own fields. That lets unbind remove their listeners after the card's fields are
 * nulled. unbind can run only once per binding; a second call throws.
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
 * Binds the views and the three click handlers of a CardLiveMatchT20Home, and clears them again
 * in unbind.
 */
public class CardLiveMatchT20Home_ViewBinding implements Unbinder {
  private CardLiveMatchT20Home target;

  /**
   * These clickable views are held here rather than read back from the card, because unbind nulls
   * the card's fields before it removes these listeners.
   */
  private View viewLiveStreamView;

  private View viewShareLiveCard;

  private View viewImgFollow;

  @UiThread
  public CardLiveMatchT20Home_ViewBinding(final CardLiveMatchT20Home target, View source) {
    this.target = target;

    // Reused local for the clickable views: findRequiredView gets the view and castView assigns it
    // to the card field with a type check. The same reference then gets the listener and is saved
    // for unbind.
    View view;
    target.team2Name = Utils.findRequiredViewAsType(source, R.id.team2Name, "field 'team2Name'", TextView.class);
    target.team2ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets, "field 'team2ScoreWithWickets'", TextView.class);
    target.team2Overs = Utils.findRequiredViewAsType(source, R.id.team2Overs, "field 'team2Overs'", TextView.class);
    target.team1Name = Utils.findRequiredViewAsType(source, R.id.team1Name, "field 'team1Name'", TextView.class);
    target.team1ScoreWithWickets = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets, "field 'team1ScoreWithWickets'", TextView.class);
    target.team1Overs = Utils.findRequiredViewAsType(source, R.id.team1Overs, "field 'team1Overs'", TextView.class);
    target.team2ScoreWithWickets_inn2 = Utils.findRequiredViewAsType(source, R.id.team2ScoreWithWickets_inn2, "field 'team2ScoreWithWickets_inn2'", TextView.class);
    target.team2Overs_inn2 = Utils.findRequiredViewAsType(source, R.id.team2Overs_inn2, "field 'team2Overs_inn2'", TextView.class);
    target.team1ScoreWithWickets_inn2 = Utils.findRequiredViewAsType(source, R.id.team1ScoreWithWickets_inn2, "field 'team1ScoreWithWickets_inn2'", TextView.class);
    target.team1Overs_inn2 = Utils.findRequiredViewAsType(source, R.id.team1Overs_inn2, "field 'team1Overs_inn2'", TextView.class);
    target.inning1LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning1LinearLayout, "field 'inning1LinearLayout'", LinearLayout.class);
    target.inning2LinearLayout = Utils.findRequiredViewAsType(source, R.id.inning2LinearLayout, "field 'inning2LinearLayout'", LinearLayout.class);
    target.run_rate_view = Utils.findRequiredViewAsType(source, R.id.run_rate_view, "field 'run_rate_view'", LinearLayout.class);
    // The description names both the field and the handler, so a missing id reports what depends
    // on it.
    view = Utils.findRequiredView(source, R.id.liveStreamView, "field 'liveStreamView' and method 'onLiveStreamButtonClick'");
    target.liveStreamView = Utils.castView(view, R.id.liveStreamView, "field 'liveStreamView'", RelativeLayout.class);
    viewLiveStreamView = view;
    // DebouncingOnClickListener drops further clicks on all such listeners until it re-enables
    // them on the main thread. A quick double tap therefore calls onLiveStreamButtonClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not this.target, so the listener still
        // reaches the card after unbind nulls this.target. Only removing the listener stops it.
        target.onLiveStreamButtonClick();
      }
    });
    target.liveTextHeader = Utils.findRequiredViewAsType(source, R.id.liveTextHeader, "field 'liveTextHeader'", TextView.class);
    target.team1Falg = Utils.findRequiredViewAsType(source, R.id.team1Falg, "field 'team1Falg'", ImageView.class);
    target.team2Falg = Utils.findRequiredViewAsType(source, R.id.team2Falg, "field 'team2Falg'", ImageView.class);
    target.inning2requiredStatus = Utils.findRequiredViewAsType(source, R.id.inning2requiredStatus, "field 'inning2requiredStatus'", TextView.class);
    target.cardToShare = Utils.findRequiredViewAsType(source, R.id.cardToShare, "field 'cardToShare'", LinearLayout.class);
    // The share button follows the same pattern: it is looked up, cast, saved for unbind, and its
    // click calls shareCard.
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
    // The follow icon follows the same pattern; its debounced click calls onFollowClicked.
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'img_follow' and method 'onFollowClicked'");
    target.img_follow = Utils.castView(view, R.id.img_follow, "field 'img_follow'", ImageView.class);
    viewImgFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
    target.tvRunRate = Utils.findRequiredViewAsType(source, R.id.tv_run_rate, "field 'tvRunRate'", TextView.class);
    target.tvCurrentRunRate = Utils.findRequiredViewAsType(source, R.id.tv_current_run_rate, "field 'tvCurrentRunRate'", TextView.class);
    target.tvRequiredRunRate = Utils.findRequiredViewAsType(source, R.id.tv_required_rr, "field 'tvRequiredRunRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardLiveMatchT20Home target = this.target;
    // The first unbind sets this.target to null, so a second call stops here. Without this check
    // it would reach setOnClickListener on the already-nulled saved views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team2Name = null;
    target.team2ScoreWithWickets = null;
    target.team2Overs = null;
    target.team1Name = null;
    target.team1ScoreWithWickets = null;
    target.team1Overs = null;
    target.team2ScoreWithWickets_inn2 = null;
    target.team2Overs_inn2 = null;
    target.team1ScoreWithWickets_inn2 = null;
    target.team1Overs_inn2 = null;
    target.inning1LinearLayout = null;
    target.inning2LinearLayout = null;
    target.run_rate_view = null;
    target.liveStreamView = null;
    target.liveTextHeader = null;
    target.team1Falg = null;
    target.team2Falg = null;
    target.inning2requiredStatus = null;
    target.cardToShare = null;
    target.shareLiveCard = null;
    target.liveMatchFixture = null;
    target.img_follow = null;
    target.tvRunRate = null;
    target.tvCurrentRunRate = null;
    target.tvRequiredRunRate = null;

    // Removing each listener drops the view's reference back to the card. The saved views are then
    // nulled so this object holds no views either.
    viewLiveStreamView.setOnClickListener(null);
    viewLiveStreamView = null;
    viewShareLiveCard.setOnClickListener(null);
    viewShareLiveCard = null;
    viewImgFollow.setOnClickListener(null);
    viewImgFollow = null;
  }
}
