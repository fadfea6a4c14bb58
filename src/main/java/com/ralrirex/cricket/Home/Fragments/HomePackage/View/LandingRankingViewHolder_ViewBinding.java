/*
 * Connects the title, the more button and the row container of a LandingRankingViewHolder to the
 * views with those ids in the source view. unbind nulls all three fields. It clears its own target
 * reference first, so calling it a second time throws IllegalStateException.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingRankingViewHolder_ViewBinding implements Unbinder {
  private LandingRankingViewHolder target;

  @UiThread
  public LandingRankingViewHolder_ViewBinding(LandingRankingViewHolder target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.rankingContainer = Utils.findRequiredViewAsType(source, R.id.rankingContainer, "field 'rankingContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingRankingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.imgMore = null;
    target.rankingContainer = null;
  }
}
