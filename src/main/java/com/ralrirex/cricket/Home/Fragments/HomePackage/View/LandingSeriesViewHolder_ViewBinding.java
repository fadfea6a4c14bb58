/*
 * Connects the title, the more button and the section container of a LandingSeriesViewHolder to
 * the views with those ids in the source view. unbind copies the target into a local and nulls its
 * own reference, then nulls the three fields. A second call therefore throws IllegalStateException
 * instead of clearing twice.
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

public class LandingSeriesViewHolder_ViewBinding implements Unbinder {
  private LandingSeriesViewHolder target;

  @UiThread
  public LandingSeriesViewHolder_ViewBinding(LandingSeriesViewHolder target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.seriesContainer = Utils.findRequiredViewAsType(source, R.id.seriesContainer, "field 'seriesContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingSeriesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.imgMore = null;
    target.seriesContainer = null;
  }
}
