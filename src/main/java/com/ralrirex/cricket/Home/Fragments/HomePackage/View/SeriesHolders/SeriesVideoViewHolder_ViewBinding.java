/*
 * Looks up the five views of a SeriesVideoViewHolder by id and stores them in its fields, then
 * clears them on unbind. Each lookup throws if its id is missing from the layout. unbind can
 * succeed once per binding.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesVideoViewHolder_ViewBinding implements Unbinder {
  private SeriesVideoViewHolder target;

  @UiThread
  public SeriesVideoViewHolder_ViewBinding(SeriesVideoViewHolder target, View source) {
    this.target = target;

    target.videosRecycler = Utils.findRequiredViewAsType(source, R.id.videosRecycler, "field 'videosRecycler'", RecyclerView.class);
    // topVideo is a plain View field, so the untyped findRequiredView is used and no class check
    // is made.
    target.topVideo = Utils.findRequiredView(source, R.id.topVideo, "field 'topVideo'");
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_match_info = Utils.findRequiredViewAsType(source, R.id.tv_match_info, "field 'tv_match_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesVideoViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videosRecycler = null;
    target.topVideo = null;
    target.imgMain = null;
    target.tv_title = null;
    target.tv_match_info = null;
  }
}
