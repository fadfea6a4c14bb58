/*
 * Binds the image, separator, title and image container views of a SummaryVideosItemViewHolder and
 * releases them on unbind. It uses the same ids as the article row binding, but binds neither
 * playButton nor by.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryVideosItemViewHolder_ViewBinding implements Unbinder {
  private SummaryVideosItemViewHolder target;

  /**
   * All four lookups are required: an absent id or a view of another class throws with the quoted
   * field name.
   */
  @UiThread
  public SummaryVideosItemViewHolder_ViewBinding(SummaryVideosItemViewHolder target,
      View source) {
    this.target = target;

    target.news_img = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'news_img'", ImageView.class);
    target.seprator = Utils.findRequiredViewAsType(source, R.id.seprator, "field 'seprator'", ImageView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryVideosItemViewHolder target = this.target;
    // Throws on a second call because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and the holder must not read them afterwards.
    target.news_img = null;
    target.seprator = null;
    target.news_title = null;
    target.imageContainer = null;
  }
}
