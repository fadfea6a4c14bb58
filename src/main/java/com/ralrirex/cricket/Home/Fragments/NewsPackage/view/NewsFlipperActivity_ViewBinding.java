/*
 * Connects the activity's flip view and no-internet banner fields to views in its layout, and
 * clears them again on unbind.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

import se.emilsjolander.flipview.FlipView;

public class NewsFlipperActivity_ViewBinding implements Unbinder {

  private NewsFlipperActivity target;

  @UiThread
  public NewsFlipperActivity_ViewBinding(NewsFlipperActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsFlipperActivity_ViewBinding(NewsFlipperActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the description
    // string appears in that error.
    target.mFlipView = Utils.findRequiredViewAsType(source, R.id.flip_view, "field 'mFlipView'", FlipView.class);
    target.NoInternetBanner = Utils.findRequiredViewAsType(source, R.id.NoInternetBanner, "field 'NoInternetBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFlipperActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlipView = null;
    target.NoInternetBanner = null;
  }
}
