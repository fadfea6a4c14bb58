/*
 * Connects ArticleItemViewHolder to its layout. The constructor looks up each view by id and
 * assigns it to the holder's matching field, failing if a view is missing or has the wrong type.
 * unbind later sets all those fields back to null and may run only once per binding.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.ArticleItemHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class ArticleItemViewHolder_ViewBinding implements Unbinder {
  private ArticleItemViewHolder target;

  @UiThread
  public ArticleItemViewHolder_ViewBinding(ArticleItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view cannot be cast to
    // the given class, and names the field in the message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;

    target.container = null;
    target.img_main = null;
    target.img_share = null;
    target.playButton = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
  }
}
