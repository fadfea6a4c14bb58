/*
 * Binds the nested RecyclerView and root ConstraintLayout of a SummaryTimelineViewHolder and
 * clears them on unbind.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryTimelineViewHolder_ViewBinding implements Unbinder {
  private SummaryTimelineViewHolder target;

  /**
   * recyclerView is looked up under the id standAloneRecycler. Both lookups are required, so a
   * missing id or a wrong view class throws during construction.
   */
  @UiThread
  public SummaryTimelineViewHolder_ViewBinding(SummaryTimelineViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.standAloneRecycler, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryTimelineViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootView = null;
  }
}
