/*
 * Wires the holder's six view fields to views in the item layout by ID when constructed. It nulls
 * them again on unbind, which may be called only once.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View.VideoHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrirex.cricket.R;

public class VideosItemViewHolder_ViewBinding implements Unbinder {
    private VideosItemViewHolder target;

    @UiThread
    public VideosItemViewHolder_ViewBinding(VideosItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, if the ID is missing from the layout or the
        // view has another type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideosItemViewHolder target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above catches any repeat call.
        this.target = null;

        target.container = null;
        target.img_main = null;
        target.img_share = null;
        target.title1 = null;
        target.title2 = null;
        target.title3 = null;
    }
}
