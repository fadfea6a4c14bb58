/*
 * Fills the three text fields of a SeriesHomeAdapter.ViewHolder from its row by view id, and later
 * clears them. unbind first drops the holder reference and then nulls the fields, so it can
 * succeed only once.
 */
package com.ralrirex.cricket.Home.Fragments.SeriesPackage.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesHomeAdapter.ViewHolder target;

  @UiThread
  public SeriesHomeAdapter$ViewHolder_ViewBinding(SeriesHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a TextView with this id, or it fails with an exception naming the
    // quoted field.
    target.seriesTitle = Utils.findRequiredViewAsType(source, R.id.seriesTitle, "field 'seriesTitle'", TextView.class);
    target.seriesDesc = Utils.findRequiredViewAsType(source, R.id.seriesDesc, "field 'seriesDesc'", TextView.class);
    target.seriesResultDate = Utils.findRequiredViewAsType(source, R.id.seriesResultDate, "field 'seriesResultDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesHomeAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesTitle = null;
    target.seriesDesc = null;
    target.seriesResultDate = null;
  }
}
