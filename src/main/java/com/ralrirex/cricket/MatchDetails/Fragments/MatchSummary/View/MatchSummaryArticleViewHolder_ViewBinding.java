/*
 * Binds the article RecyclerView of a MatchSummaryArticleViewHolder from its item view, failing if
 * that id is absent, and clears the reference on unbind.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class MatchSummaryArticleViewHolder_ViewBinding implements Unbinder {
  private MatchSummaryArticleViewHolder target;

  @UiThread
  public MatchSummaryArticleViewHolder_ViewBinding(MatchSummaryArticleViewHolder target, View source) {
    this.target = target;

    target.articleRecyclerView = Utils.findRequiredViewAsType(source, R.id.articleRecyclerView, "field 'articleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSummaryArticleViewHolder target = this.target;
    // Unbinding works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleRecyclerView = null;
  }
}
