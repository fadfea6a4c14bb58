/*
 * Wires the holder's view fields to views in the item layout. The constructor looks each one up by
 * ID and casts it to its field type, and unbind sets them all back to null.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.TimeliveVideoHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class TimelineVideoItemViewHolder_ViewBinding implements Unbinder {
    private TimelineVideoItemViewHolder target;

    @UiThread
    public TimelineVideoItemViewHolder_ViewBinding(TimelineVideoItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the ID is missing from the layout
        // or the view has another type. The layout must therefore hold all seven views.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimelineVideoItemViewHolder target = this.target;
        // Only the first unbind call succeeds. A second call throws, because the first one cleared
        // the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call sees the bindings as already gone.
        this.target = null;

        target.container = null;
        target.img_main = null;
        target.img_share = null;
        target.playButton = null;
        target.title1 = null;
        target.title2 = null;
        target.title3 = null;
    }
}
