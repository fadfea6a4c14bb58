/*
 * Binds HomeActivity's widget fields and string fields using ButterKnife's Utils lookups against a
 * root view, and sends debounced clicks on the menu icon to onMenuButtonClick. The constructor
 * does all binding in one pass on the UI thread. unbind releases the view references and the click
 * listener. It may run only once, because it clears the stored target on its first call.
 */
package com.ralrirex.cricket.Home.Activity.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null after unbind, which is how a second unbind is
   * detected.
   */
  private HomeActivity target;

  /**
   * Keeps the menu icon view so unbind can still remove its click listener after target.menuIcon
   * has been nulled.
   */
  private View view7f0a024a;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it is used in the error reported when
    // the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.menuIcon, "field 'menuIcon' and method 'onMenuButtonClick'");
    target.menuIcon = Utils.castView(view, R.id.menuIcon, "field 'menuIcon'", ImageView.class);
    view7f0a024a = view;
    // The debouncing listener swallows a repeat click that arrives while an earlier one is still
    // being handled, so a double tap opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.homeViewPager, "field 'homePager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.mediaRouteButton = Utils.findRequiredViewAsType(source, R.id.cast_home_btn, "field 'mediaRouteButton'", MediaRouteButton.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.homeTitle, "field 'homeTitle'", TextView.class);
    target.actionBarLogo = Utils.findRequiredViewAsType(source, R.id.actionBarLogo, "field 'actionBarLogo'", ImageView.class);
    target.actionBarCenterLogo = Utils.findRequiredViewAsType(source, R.id.actionBarCenterLogo, "field 'actionBarCenterLogo'", ImageView.class);
    // Strings come from the root view's context, so they follow that context's resource
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.stringHome = res.getString(R.string.stringHome);
    target.stringSeries = res.getString(R.string.stringSeries);
    target.stringNews = res.getString(R.string.stringNews);
    target.stringMore = res.getString(R.string.stringMore);
    target.appName = res.getString(R.string.app_name);
    target.stringVideos = res.getString(R.string.stringVideos);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.menuIcon = null;
    target.navigationView = null;
    target.homePager = null;
    target.slidingTabs = null;
    target.drawerLayout = null;
    target.mediaRouteButton = null;
    target.homeTitle = null;
    target.actionBarLogo = null;
    target.actionBarCenterLogo = null;

    // The anonymous listener captures the activity, so removing it stops the menu view from
    // holding the activity alive.
    view7f0a024a.setOnClickListener(null);
    view7f0a024a = null;
  }
}
