/*
 * Looks up the nested list, more button and card title by id for the in-house card holder, and
 * clears them on unbind. A missing or mistyped view makes the constructor throw.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingInHouseViewHolder_ViewBinding implements Unbinder {
  private LandingInHouseViewHolder target;

  @UiThread
  public LandingInHouseViewHolder_ViewBinding(LandingInHouseViewHolder target, View source) {
    this.target = target;

    target.inHouseRecyclerView = Utils.findRequiredViewAsType(source, R.id.seriesRecyclerView, "field 'inHouseRecyclerView'", RecyclerView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingInHouseViewHolder target = this.target;
    // Unbind may run only once: target is nulled first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inHouseRecyclerView = null;
    target.imgMore = null;
    target.cardTitle = null;
  }
}
