/*
 * Connects each view of an article row to the matching field of ArticlesAdapter.Viewholder, and
 * clears those fields again. The constructor looks up six views by id in the row view and stores
 * them in the holder; unbind then sets the same six fields to null and drops the holder. Every
 * lookup is required, so a row layout that lacks one of these ids, or holds a view of another
 * type, fails as soon as the binding is built.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class ArticlesAdapter$Viewholder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run.
   */
  private ArticlesAdapter.Viewholder target;

  @UiThread
  public ArticlesAdapter$Viewholder_ViewBinding(ArticlesAdapter.Viewholder target, View source) {
    this.target = target;

    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.summayView = Utils.findRequiredViewAsType(source, R.id.summayView, "field 'summayView'", RelativeLayout.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.articleText = Utils.findRequiredViewAsType(source, R.id.articleText, "field 'articleText'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesAdapter.Viewholder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_main = null;
    target.summayView = null;
    target.img_share = null;
    target.articleText = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
