/*
 * Connects InHouseItemViewHolder to its layout by assigning three views, found by id, to the
 * holder's fields. unbind clears those fields and throws if it is called a second time.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.InHouseItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class InHouseItemViewHolder_ViewBinding implements Unbinder {
  private InHouseItemViewHolder target;

  @UiThread
  public InHouseItemViewHolder_ViewBinding(InHouseItemViewHolder target, View source) {
    this.target = target;

    // The img_main field is filled from the news_img id, so here the field name and the layout id
    // differ.
    target.img_main = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'img_main'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.show_time = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'show_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InHouseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_main = null;
    target.news_title = null;
    target.show_time = null;
  }
}
