/*
 * Connects the article card holder's inner list, more icon, title and top bar to their views by id
 * under the row view, and nulls them on unbind. A view that is missing or of the wrong type makes
 * the lookup fail at once.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class LandingArticleViewHolder_ViewBinding implements Unbinder {
  private LandingArticleViewHolder target;

  @UiThread
  public LandingArticleViewHolder_ViewBinding(LandingArticleViewHolder target, View source) {
    this.target = target;

    target.articleRecyclerView = Utils.findRequiredViewAsType(source, R.id.articleRecyclerView, "field 'articleRecyclerView'", RecyclerView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingArticleViewHolder target = this.target;
    // Unbinding works once; a second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleRecyclerView = null;
    target.imgMore = null;
    target.cardTitle = null;
    target.topBar = null;
  }
}
