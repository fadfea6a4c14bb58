/*
 * Binds and releases the five views of a SummaryVideosViewHolder: the card, a nested RecyclerView,
 * the main image, its title and the clickable container.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryVideosViewHolder_ViewBinding implements Unbinder {
  private SummaryVideosViewHolder target;

  /**
   * Every lookup is required, so the layout must hold each id with a view of the listed class, or
   * construction throws and names the field.
   */
  @UiThread
  public SummaryVideosViewHolder_ViewBinding(SummaryVideosViewHolder target, View source) {
    this.target = target;

    // Field names here match their ids one for one.
    target.summaryVideosCard = Utils.findRequiredViewAsType(source, R.id.summaryVideosCard, "field 'summaryVideosCard'", LinearLayout.class);
    target.videosRecycler = Utils.findRequiredViewAsType(source, R.id.videosRecycler, "field 'videosRecycler'", RecyclerView.class);
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryVideosViewHolder target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so calling bind on it would throw once it
    // reaches a view.
    target.summaryVideosCard = null;
    target.videosRecycler = null;
    target.img_main = null;
    target.title1 = null;
    target.container = null;
  }
}
