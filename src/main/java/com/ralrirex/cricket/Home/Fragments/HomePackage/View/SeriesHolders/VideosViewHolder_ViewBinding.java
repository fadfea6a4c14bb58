/*
 * Looks up the five views of a VideosViewHolder by id and stores them in its fields, then clears
 * them on unbind. Each lookup throws if the id is missing or the view has another class. unbind
 * can succeed once per binding.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class VideosViewHolder_ViewBinding implements Unbinder {
  private VideosViewHolder target;

  @UiThread
  public VideosViewHolder_ViewBinding(VideosViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    // The field names differ from the ids: title1 is bound to tv_title and title2 to
    // tv_match_info.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.tv_match_info, "field 'title2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imgMain = null;
    target.playButton = null;
    target.title1 = null;
    target.title2 = null;
  }
}
