/*
 * Binds the series item holder's single nested RecyclerView from the standAloneRecycler id in the
 * source view. unbind nulls it again and throws if the binding was already cleared.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesItemViewHolder_ViewBinding implements Unbinder {
  private SeriesItemViewHolder target;

  @UiThread
  public SeriesItemViewHolder_ViewBinding(SeriesItemViewHolder target, View source) {
    this.target = target;

    // The lookup checks the type, so this id must name a RecyclerView in the layout.
    target.standAloneRecycler = Utils.findRequiredViewAsType(source, R.id.standAloneRecycler, "field 'standAloneRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standAloneRecycler = null;
  }
}
