/*
 * Binds the more-news button of a SummaryNewsCard and resolves the section_space dimension into a
 * pixel size on the same target.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryNewsCard_ViewBinding implements Unbinder {
  private SummaryNewsCard target;

  @UiThread
  public SummaryNewsCard_ViewBinding(SummaryNewsCard target, View source) {
    this.target = target;

    target.moreNewsButton = Utils.findRequiredViewAsType(source, R.id.moreNewsButton, "field 'moreNewsButton'", ImageView.class);

    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels using the resources of the
    // source view's context.
    target.dimension = context.getResources().getDimensionPixelSize(R.dimen.section_space);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryNewsCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is cleared here, and dimension is left as set.
    target.moreNewsButton = null;
  }
}
