/*
 * Fills a SeriesAdapter.ViewHolder's view fields from its inflated row by view id, and later
 * clears them. The constructor looks up each required view and casts it to the field's type.
 * unbind drops the holder reference first and then nulls the same eight fields, so it can succeed
 * only once per binding.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null marks bindings as cleared.
   */
  private SeriesAdapter.ViewHolder target;

  @UiThread
  public SeriesAdapter$ViewHolder_ViewBinding(SeriesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view with this id of the given type, or it fails with an exception
    // that names the quoted field.
    target.logoIV = Utils.findRequiredViewAsType(source, R.id.seriesLogo, "field 'logoIV'", ImageView.class);
    target.headerTV = Utils.findRequiredViewAsType(source, R.id.seriesTextHeader, "field 'headerTV'", TextView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.seriesHeaderTitleText, "field 'headerTitleTV'", TextView.class);
    target.seriesNameTV = Utils.findRequiredViewAsType(source, R.id.seriesNameTitle, "field 'seriesNameTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.seriesDate, "field 'dateTV'", TextView.class);
    target.venueTV = Utils.findRequiredViewAsType(source, R.id.seriesVenue, "field 'venueTV'", TextView.class);
    target.shareIB = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareIB'", ImageButton.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.preview_layout, "field 'previewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesAdapter.ViewHolder target = this.target;
    // A second unbind call ends here with an exception, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIV = null;
    target.headerTV = null;
    target.headerTitleTV = null;
    target.seriesNameTV = null;
    target.dateTV = null;
    target.venueTV = null;
    target.shareIB = null;
    target.previewLayout = null;
  }
}
