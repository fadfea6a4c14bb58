/*
 * Connects a LandingNewsViewHolder's six view fields to the views with the matching ids inside the
 * source view. Each lookup also checks the view's type against the field's type. unbind nulls
 * those fields again. findRequiredViewAsType throws, naming the field, when an id is missing from
 * the layout.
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

public class LandingNewsViewHolder_ViewBinding implements Unbinder {
  private LandingNewsViewHolder target;

  @UiThread
  public LandingNewsViewHolder_ViewBinding(LandingNewsViewHolder target, View source) {
    this.target = target;

    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.topNews = Utils.findRequiredViewAsType(source, R.id.topNews, "field 'topNews'", RelativeLayout.class);
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.newsRecycler, "field 'newsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingNewsViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields twice. Copying target into a local first lets the fields be cleared after the
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTitle = null;
    target.imgMore = null;
    target.topNews = null;
    target.imgMain = null;
    target.tvTitle = null;
    target.newsRecycler = null;
  }
}
