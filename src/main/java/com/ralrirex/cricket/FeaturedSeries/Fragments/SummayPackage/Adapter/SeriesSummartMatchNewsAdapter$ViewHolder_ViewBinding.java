/*
 * Connects the news row holder's title field to the view with id news, and clears that field on
 * unbind.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesSummartMatchNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesSummartMatchNewsAdapter.ViewHolder target;

  @UiThread
  public SeriesSummartMatchNewsAdapter$ViewHolder_ViewBinding(SeriesSummartMatchNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or is not a TextView, Butterknife throws, naming txtTitle.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSummartMatchNewsAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
