/*
 * Connects ArticleDetailActivity's six view fields and its share and back click handling to views
 * found under a source view. unbind reverses the work: it clears those fields and detaches both
 * listeners. The one-argument constructor uses the activity window's decor view as the source, so
 * the views must exist after setContentView.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.RotateLoading;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;
  /**
   * The button views are kept so that unbind can remove their listeners later.
   */
  private View shareButtonView;
  private View backButtonView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.descriptionWV = Utils.findRequiredViewAsType(source, R.id.descriptionWV, "field 'descriptionWV'", WebView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.articleTitle, "field 'articleTitle'", TextView.class);
    target.articleBy = Utils.findRequiredViewAsType(source, R.id.articleBy, "field 'articleBy'", TextView.class);
    target.articleLayout = Utils.findRequiredViewAsType(source, R.id.detailArticleLayout, "field 'articleLayout'", LinearLayout.class);
    target.rotateLoading = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'rotateLoading'", RotateLoading.class);
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'onClick'");
    shareButtonView = view;
    // Both buttons go to the activity's single onClick, which tells them apart by view id; the
    // debouncing listener ignores taps that follow too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionWV = null;
    target.image = null;
    target.articleTitle = null;
    target.articleBy = null;
    target.articleLayout = null;
    target.rotateLoading = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
