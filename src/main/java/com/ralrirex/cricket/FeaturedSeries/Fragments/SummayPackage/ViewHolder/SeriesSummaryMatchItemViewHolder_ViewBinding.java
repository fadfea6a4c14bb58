/*
 * Binds SeriesSummaryMatchItemViewHolder's standAloneRecycler field to the RecyclerView with that
 * id, and nulls it again on unbind.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.ViewHolder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesSummaryMatchItemViewHolder_ViewBinding implements Unbinder {
  private SeriesSummaryMatchItemViewHolder target;

  @UiThread
  public SeriesSummaryMatchItemViewHolder_ViewBinding(SeriesSummaryMatchItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception when the id is absent or names a view that is not a
    // RecyclerView.
    target.standAloneRecycler = Utils.findRequiredViewAsType(source, R.id.standAloneRecycler, "field 'standAloneRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSummaryMatchItemViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standAloneRecycler = null;
  }
}
