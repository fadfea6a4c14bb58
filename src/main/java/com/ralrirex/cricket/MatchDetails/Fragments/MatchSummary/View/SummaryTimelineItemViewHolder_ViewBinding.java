/*
 * Binds the seven views of a SummaryTimelineItemViewHolder by layout id and releases them in
 * unbind. Construction must come first, and unbind may run only once.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class SummaryTimelineItemViewHolder_ViewBinding implements Unbinder {
  private SummaryTimelineItemViewHolder target;

  /**
   * Each lookup is required, so an id missing from source or a view of another class makes
   * ButterKnife throw with the quoted field name.
   */
  @UiThread
  public SummaryTimelineItemViewHolder_ViewBinding(SummaryTimelineItemViewHolder target,
      View source) {
    this.target = target;

    // videoHighLight1 is typed as ImageButton, so the view at that id must be an ImageButton or a
    // subclass for the lookup to succeed.
    target.videoHighLight1 = Utils.findRequiredViewAsType(source, R.id.videoHighLight1, "field 'videoHighLight1'", ImageButton.class);
    target.imagePlay1 = Utils.findRequiredViewAsType(source, R.id.imagePlay1, "field 'imagePlay1'", ImageView.class);
    target.new_tag = Utils.findRequiredViewAsType(source, R.id.new_tag, "field 'new_tag'", TextView.class);
    // Three fields differ from their ids: VideoTitle1 reads video_title_1, tagTitle1 reads
    // tag_title_1 and VideoTitleBg1 reads title_bg_1.
    target.VideoTitle1 = Utils.findRequiredViewAsType(source, R.id.video_title_1, "field 'VideoTitle1'", TextView.class);
    target.tagTitle1 = Utils.findRequiredViewAsType(source, R.id.tag_title_1, "field 'tagTitle1'", TextView.class);
    target.VideoTitleBg1 = Utils.findRequiredViewAsType(source, R.id.title_bg_1, "field 'VideoTitleBg1'", LinearLayout.class);
    target.videoHighLightLayout1 = Utils.findRequiredViewAsType(source, R.id.videoHighLightLayout1, "field 'videoHighLightLayout1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryTimelineItemViewHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled, so the holder's views are unavailable after this.
    target.videoHighLight1 = null;
    target.imagePlay1 = null;
    target.new_tag = null;
    target.VideoTitle1 = null;
    target.tagTitle1 = null;
    target.VideoTitleBg1 = null;
    target.videoHighLightLayout1 = null;
  }
}
