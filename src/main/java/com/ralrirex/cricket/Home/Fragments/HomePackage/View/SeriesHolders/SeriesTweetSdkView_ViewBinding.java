/*
 * Binds the single tweetRootView container of a SeriesTweetSdkView by id and clears it again on
 * unbind. The constructor throws if the layout lacks that id or it is not a LinearLayout. unbind
 * works once and then throws.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesTweetSdkView_ViewBinding implements Unbinder {
  private SeriesTweetSdkView target;

  @UiThread
  public SeriesTweetSdkView_ViewBinding(SeriesTweetSdkView target, View source) {
    this.target = target;

    target.tweetRootView = Utils.findRequiredViewAsType(source, R.id.tweetRootView, "field 'tweetRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesTweetSdkView target = this.target;
    // Guards against clearing twice: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweetRootView = null;
  }
}
