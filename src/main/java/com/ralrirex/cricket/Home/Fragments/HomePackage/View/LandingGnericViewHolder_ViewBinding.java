/*
 * Links the card holder's four annotated fields to views found by id in the row, and detaches them
 * on unbind. Each lookup throws if the id is absent or the view has a different type, so the
 * layout must contain all four.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingGnericViewHolder_ViewBinding implements Unbinder {
  private LandingGnericViewHolder target;

  @UiThread
  public LandingGnericViewHolder_ViewBinding(LandingGnericViewHolder target, View source) {
    this.target = target;

    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_match_info = Utils.findRequiredViewAsType(source, R.id.tv_match_info, "field 'tv_match_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingGnericViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind fail here rather than pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playButton = null;
    target.imgMain = null;
    target.tv_title = null;
    target.tv_match_info = null;
  }
}
