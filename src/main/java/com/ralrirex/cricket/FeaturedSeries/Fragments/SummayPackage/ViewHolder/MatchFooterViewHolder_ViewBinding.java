/*
 * Connects MatchFooterViewHolder's three view fields to their views by id and clears them again on
 * unbind, in the ButterKnife Unbinder form.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class MatchFooterViewHolder_ViewBinding implements Unbinder {
  private MatchFooterViewHolder target;

  @UiThread
  public MatchFooterViewHolder_ViewBinding(MatchFooterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view found is not of the
    // stated class.
    target.matchHome = Utils.findRequiredViewAsType(source, R.id.matchHome, "field 'matchHome'", RelativeLayout.class);
    target.seriesVideos = Utils.findRequiredViewAsType(source, R.id.seriesVideos, "field 'seriesVideos'", RelativeLayout.class);
    target.seriesVideosIcon = Utils.findRequiredViewAsType(source, R.id.seriesVideosIcon, "field 'seriesVideosIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFooterViewHolder target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchHome = null;
    target.seriesVideos = null;
    target.seriesVideosIcon = null;
  }
}
