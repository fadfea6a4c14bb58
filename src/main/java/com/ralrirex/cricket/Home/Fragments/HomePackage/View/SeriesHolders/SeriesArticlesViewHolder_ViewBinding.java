/*
 * Binds the series article holder's title text, byline text and image by id from the source view
 * into its fields, and unbind nulls them again. A second unbind call throws because the target is
 * already cleared.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SeriesArticlesViewHolder_ViewBinding implements Unbinder {
  private SeriesArticlesViewHolder target;

  @UiThread
  public SeriesArticlesViewHolder_ViewBinding(SeriesArticlesViewHolder target, View source) {
    this.target = target;

    // The field names differ from the ids they read: txtTitle comes from news_title and imgIcon
    // from news_img.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'txtTitle'", TextView.class);
    target.by = Utils.findRequiredViewAsType(source, R.id.by, "field 'by'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesArticlesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.by = null;
    target.imgIcon = null;
  }
}
