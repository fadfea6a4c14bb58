/*
 * Binds and releases the six views of a SummaryArticleItemViewHolder by layout id, with each field
 * name matching its id. The constructor must run before unbind, and unbind may run only once.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryArticleItemViewHolder_ViewBinding implements Unbinder {
  private SummaryArticleItemViewHolder target;

  /**
   * Each view is required: an absent id or a view of another class makes ButterKnife throw, naming
   * the field from the description string.
   */
  @UiThread
  public SummaryArticleItemViewHolder_ViewBinding(SummaryArticleItemViewHolder target,
      View source) {
    this.target = target;

    target.news_img = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'news_img'", ImageView.class);
    target.seprator = Utils.findRequiredViewAsType(source, R.id.seprator, "field 'seprator'", ImageView.class);
    // playButton is bound here, so the holder's constructor can hide it right after
    // ButterKnife.bind returns.
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.by = Utils.findRequiredViewAsType(source, R.id.by, "field 'by'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryArticleItemViewHolder target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views, and the holder must not use them afterwards.
    target.news_img = null;
    target.seprator = null;
    target.playButton = null;
    target.news_title = null;
    target.by = null;
    target.imageContainer = null;
  }
}
