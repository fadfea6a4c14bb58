/*
 * Connects SeriesSummaryMatchVideoViewHolder's list, top card, image, title and match-info fields
 * to their views by id, and releases them on unbind.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesSummaryMatchVideoViewHolder_ViewBinding implements Unbinder {
  private SeriesSummaryMatchVideoViewHolder target;

  @UiThread
  public SeriesSummaryMatchVideoViewHolder_ViewBinding(SeriesSummaryMatchVideoViewHolder target,
      View source) {
    this.target = target;

    target.videosRecycler = Utils.findRequiredViewAsType(source, R.id.videosRecycler, "field 'videosRecycler'", RecyclerView.class);
    // topVideo is fetched as a plain View, so a view of any class with that id is accepted; the
    // other four lookups also check the class.
    target.topVideo = Utils.findRequiredView(source, R.id.topVideo, "field 'topVideo'");
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_match_info = Utils.findRequiredViewAsType(source, R.id.tv_match_info, "field 'tv_match_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSummaryMatchVideoViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRecycler = null;
    target.topVideo = null;
    target.imgMain = null;
    target.tv_title = null;
    target.tv_match_info = null;
  }
}
