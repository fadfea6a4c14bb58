/*
 * Looks up the five views of a match video row (comment, score, ball, length and thumbnail) and
 * stores them on a MatchVideosViewHolder; unbind sets them back to null.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class MatchVideosViewHolder_ViewBinding implements Unbinder {
  private MatchVideosViewHolder target;

  @UiThread
  public MatchVideosViewHolder_ViewBinding(MatchVideosViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so any layout bound
    // here needs all five ids with these types.
    target.commentTV = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'commentTV'", TextView.class);
    target.scoreTV = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'scoreTV'", TextView.class);
    target.ballTV = Utils.findRequiredViewAsType(source, R.id.tv_ball, "field 'ballTV'", TextView.class);
    target.lengthTV = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'lengthTV'", TextView.class);
    target.videoIMG = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'videoIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchVideosViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTV = null;
    target.scoreTV = null;
    target.ballTV = null;
    target.lengthTV = null;
    target.videoIMG = null;
  }
}
