/*
 * Connects the stream card holder's title and container fields to their views by id under the row
 * view, and nulls them on unbind; a missing view makes the lookup fail at once.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingGenericStreamViewHolder_ViewBinding implements Unbinder {
  private LandingGenericStreamViewHolder target;

  @UiThread
  public LandingGenericStreamViewHolder_ViewBinding(LandingGenericStreamViewHolder target,
      View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardContainer = Utils.findRequiredViewAsType(source, R.id.generic_stream_container, "field 'cardContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingGenericStreamViewHolder target = this.target;
    // Unbinding works once; a second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.cardContainer = null;
  }
}
