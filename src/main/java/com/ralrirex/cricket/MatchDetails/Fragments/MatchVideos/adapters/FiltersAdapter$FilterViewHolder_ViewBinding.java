/*
 * Attaches the three views of a filter row to a FiltersAdapter.FilterViewHolder and later detaches
 * them. ButterKnife.bind in that holder's constructor reaches this class, so the field names here
 * must match the holder's fields.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class FiltersAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FiltersAdapter.FilterViewHolder target;

  @UiThread
  public FiltersAdapter$FilterViewHolder_ViewBinding(FiltersAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view has another class,
    // so the layout and the field types must agree.
    target.countTV = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'countTV'", TextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
    target.tickIMG = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'tickIMG'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersAdapter.FilterViewHolder target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTV = null;
    target.titleTV = null;
    target.tickIMG = null;
  }
}
