/*
 * Binds the trivia card's image view by id when constructed and clears it on unbind. The target
 * reference is cleared first, so a second unbind throws instead of silently passing.
 */
package com.ralrirex.cricket.Home.Fragments.TriviaPackage;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class TriviaCard_ViewBinding implements Unbinder {
  private TriviaCard target;

  @UiThread
  public TriviaCard_ViewBinding(TriviaCard target, View source) {
    this.target = target;

    target.triviaImage = Utils.findRequiredViewAsType(source, R.id.triviaImage, "field 'triviaImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriviaCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triviaImage = null;
  }
}
