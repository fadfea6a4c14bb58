/*
 * Connects LandingVideosViewHolder to its layout: a header RelativeLayout, its title text, the
 * more icon and a nested RecyclerView for videos are each looked up by id and stored in the
 * holder, and unbind nulls them all.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingVideosViewHolder_ViewBinding implements Unbinder {
  private LandingVideosViewHolder target;

  @UiThread
  public LandingVideosViewHolder_ViewBinding(LandingVideosViewHolder target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", RelativeLayout.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    // Each lookup throws if its id is missing from source or the view has another type, so the
    // layout must contain all four ids.
    target.videosRecycler = Utils.findRequiredViewAsType(source, R.id.videosRecycler, "field 'videosRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingVideosViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.cardTitle = null;
    target.imgMore = null;
    target.videosRecycler = null;
  }
}
