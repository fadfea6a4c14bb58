/*
 * Wires MatchSummaryFragment to its layout. The constructor looks up each view the fragment needs
 * by id and stores it in the fragment's fields, hooks two click handlers and reads the section
 * spacing; unbind undoes all of it. Every lookup is required, so a missing id or a view of the
 * wrong type fails at bind time, with the quoted field name in the message. The two clickable
 * views are kept here so that unbind can detach their listeners.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.R;

public class MatchSummaryFragment_ViewBinding implements Unbinder {
  private MatchSummaryFragment target;

  /**
   * The cross view, held only so that unbind can clear its click listener.
   */
  private View view7f0a00c1;

  /**
   * The live stream view, held for the same reason.
   */
  private View view7f0a0138;

  @UiThread
  public MatchSummaryFragment_ViewBinding(final MatchSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.summaryRecycler = Utils.findRequiredViewAsType(source, R.id.summaryRecycler, "field 'summaryRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.videoSurface = Utils.findRequiredViewAsType(source, R.id.videoSurface, "field 'videoSurface'", SurfaceView.class);
    target.loading_icon = Utils.findRequiredViewAsType(source, R.id.video_loading_progressBar, "field 'loading_icon'", ProgressBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.videoSurfaceContainer, "field 'root'", RelativeLayout.class);
    target.controls_root = Utils.findRequiredViewAsType(source, R.id.sec_header_tools, "field 'controls_root'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
    // One lookup serves both the field and the onCrossClick handler, so the failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'onCrossClick'");
    target.cross = Utils.castView(view, R.id.cross, "field 'cross'", ImageView.class);
    view7f0a00c1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveStreamView, "field 'liveStreamView' and method 'onLiveStreamViewClick'");
    target.liveStreamView = Utils.castView(view, R.id.liveStreamView, "field 'liveStreamView'", RelativeLayout.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveStreamViewClick();
      }
    });
    target.quality_listview = Utils.findRequiredViewAsType(source, R.id.quality_listview, "field 'quality_listview'", ListView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.summaryShimmer, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted from the dimension resource to whole pixels for the current screen density.
    target.sectionSpace = res.getDimensionPixelSize(R.dimen.section_space);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSummaryFragment target = this.target;
    // A second unbind fails loudly instead of running on a cleared binding. The target is cleared
    // first, so this check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy while the
    // fragment itself stays alive.
    target.summaryRecycler = null;
    target.swipeRefreshLayout = null;
    target.nodata = null;
    target.videoSurface = null;
    target.loading_icon = null;
    target.root = null;
    target.controls_root = null;
    target.imgPlay = null;
    target.imgPause = null;
    target.cross = null;
    target.liveStreamView = null;
    target.quality_listview = null;
    target.shimmerFrameLayout = null;

    // Detaching the listeners drops the references to the fragment that the anonymous classes
    // hold.
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
  }
}
