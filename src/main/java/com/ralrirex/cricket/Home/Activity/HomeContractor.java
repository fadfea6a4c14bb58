/*
 * The presenter drives the home view through HomeViewContract to install the pager, build the
 * bottom tabs, collapse the menu and open screens. The view passes tab and side-menu events back
 * through HomePresenterContract. Item ids for the menu and tabs are plain ints chosen by the
 * presenter.
 */
package com.ralrirex.cricket.Home.Activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.Home.Activity.Adapters.HomeViewPagerAdapter;

public interface HomeContractor {
    interface HomeViewContract{
        void setHomePagerAdapter(HomeViewPagerAdapter adapter);
        void setUpBottomTabs(ViewPager viewPager, int tabId, int count);
        void createTabIcons(int tabCount);
        void collapseSideMenu();
        void updateSideMenuIconState(int itemId);
        void gotoActivity(Intent intent);
        void selectBottomTab(int itemId);
    }
    interface HomePresenterContract{
        void setUp();
        void onTabSelection(TabLayout.Tab tab);
        void onTabUnSelection(TabLayout.Tab tab);
        void sideMenuClick(SideMenuEnum sideMenuEnum);
    }
}
