/*
 * Binds the series footer holder's three tab layouts and their icons by id from the source view,
 * pairing each RelativeLayout with its ImageView; unbind nulls all six fields. The holder sizes
 * the tabs through these fields right after binding, so every id must be present in the footer
 * layout, and a missing one makes construction throw. A second unbind call throws because the
 * target reference is cleared first.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesFooterViewHolder_ViewBinding implements Unbinder {
  private SeriesFooterViewHolder target;

  @UiThread
  public SeriesFooterViewHolder_ViewBinding(SeriesFooterViewHolder target, View source) {
    this.target = target;

    target.seriesHome = Utils.findRequiredViewAsType(source, R.id.seriesHome, "field 'seriesHome'", RelativeLayout.class);
    target.seriesHomeIcon = Utils.findRequiredViewAsType(source, R.id.seriesHomeIcon, "field 'seriesHomeIcon'", ImageView.class);
    target.seriesVideosIcon = Utils.findRequiredViewAsType(source, R.id.seriesVideosIcon, "field 'seriesVideosIcon'", ImageView.class);
    target.seriesVideos = Utils.findRequiredViewAsType(source, R.id.seriesVideos, "field 'seriesVideos'", RelativeLayout.class);
    target.seriesPointsTable = Utils.findRequiredViewAsType(source, R.id.seriesPointsTable, "field 'seriesPointsTable'", RelativeLayout.class);
    target.seriesPointsTableIcon = Utils.findRequiredViewAsType(source, R.id.seriesPointsTableIcon, "field 'seriesPointsTableIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.seriesHome = null;
    target.seriesHomeIcon = null;
    target.seriesVideosIcon = null;
    target.seriesVideos = null;
    target.seriesPointsTable = null;
    target.seriesPointsTableIcon = null;
  }
}
