/*
 * Fills MatchDetailsScreen's view fields, the ones marked with @BindView, from its window's views
 * and connects the back button to onBackPress. Each lookup is required, so a layout missing any of
 * these ids fails at bind time. unbind reverses the binding and may be called only once.
 */
package com.ralrirex.cricket.MatchDetails.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class MatchDetailsScreen_ViewBinding implements Unbinder {
    private MatchDetailsScreen target;

    private View view7f0a0089;

    @UiThread
    public MatchDetailsScreen_ViewBinding(MatchDetailsScreen target) {
        // With no view given, the lookups search the activity window's decor view, which holds the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchDetailsScreen_ViewBinding(final MatchDetailsScreen target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'viewPager'", ViewPager.class);
        target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.headerLogo = Utils.findRequiredViewAsType(source, R.id.ic_board, "field 'headerLogo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.screen_title_text, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.screen_subtitle_text, "field 'subTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackPress'");
        view7f0a0089 = view;
        // DebouncingOnClickListener passes only one of several quick clicks to doClick, so a rapid
        // double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchDetailsScreen target = this.target;
        // The target is cleared on the first unbind, so a second call throws IllegalStateException
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.sliding_tabs = null;
        target.toolbar = null;
        target.headerLogo = null;
        target.title = null;
        target.subTitle = null;

        // Removing the listener drops the inner class's reference to the activity held by the back
        // button.
        view7f0a0089.setOnClickListener(null);
        view7f0a0089 = null;
    }
}
