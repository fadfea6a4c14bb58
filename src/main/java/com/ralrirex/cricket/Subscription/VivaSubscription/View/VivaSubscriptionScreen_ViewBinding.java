/*
 * Binds the screen's webView field to the signUpView view and clears it again on unbind. A second
 * unbind throws IllegalStateException.
 */
package com.ralrirex.cricket.Subscription.VivaSubscription.View;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class VivaSubscriptionScreen_ViewBinding implements Unbinder {
  private VivaSubscriptionScreen target;

  @UiThread
  public VivaSubscriptionScreen_ViewBinding(VivaSubscriptionScreen target) {
    // Uses the activity's decor view as the root, so the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VivaSubscriptionScreen_ViewBinding(VivaSubscriptionScreen target, View source) {
    this.target = target;

    // A required binding: a missing view or a view of the wrong type makes binding fail instead of
    // leaving webView null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.signUpView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VivaSubscriptionScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
