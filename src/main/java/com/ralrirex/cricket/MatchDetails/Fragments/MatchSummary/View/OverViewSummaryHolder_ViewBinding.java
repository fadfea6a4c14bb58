/*
 * Looks up the holder's four views by id in the row view, writes them into its fields, and clears
 * them again on unbind.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class OverViewSummaryHolder_ViewBinding implements Unbinder {
  private OverViewSummaryHolder target;

  @UiThread
  public OverViewSummaryHolder_ViewBinding(OverViewSummaryHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.standAloneRecycler = Utils.findRequiredViewAsType(source, R.id.standAloneRecycler, "field 'standAloneRecycler'", RecyclerView.class);
    target.overDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.overDetailsRecycler, "field 'overDetailsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverViewSummaryHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before it nulls the holder's views.
    this.target = null;

    target.rootView = null;
    target.standAloneRecycler = null;
    target.overDetailsRecycler = null;
    target.progressBar = null;
  }
}
