/*
 * Binds the holder's txtTitle field to the R.id.news TextView found under the source view. unbind
 * clears both that field and the stored target, so a second unbind call throws
 * IllegalStateException.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesNewsAdapter.ViewHolder target;

  @UiThread
  public SeriesNewsAdapter$ViewHolder_ViewBinding(SeriesNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or has the wrong
    // type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
