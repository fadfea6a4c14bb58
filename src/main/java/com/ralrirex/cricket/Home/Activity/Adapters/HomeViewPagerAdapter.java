/*
 * Supplies the five pages of the home ViewPager: home, series, videos and news fragments, plus a
 * blank fragment in the last slot, along with a title for each position. The callbacks passed in
 * go only to the home fragment, so its "more" and video clicks reach whoever created the adapter.
 * getItem builds a new fragment for a position. FragmentPagerAdapter calls it only when the
 * fragment manager does not already hold a fragment for that position.
 */
package com.ralrirex.cricket.Home.Activity.Adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrirex.cricket.Home.Fragments.HomePackage.View.HomeFragments;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.view.NewsFragment;
import com.ralrirex.cricket.Home.Fragments.SeriesPackage.View.SeriesFragment;
import com.ralrirex.cricket.Home.Fragments.VideosPackage.View.VideosFragment;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Receives the home fragment's click events; HomePresenterClass passes itself here.
     */
    LandingScreenCallBacks landingScreenCallBacks;

    public HomeViewPagerAdapter(FragmentManager fm, LandingScreenCallBacks landingScreenCallBacks) {
        super(fm);
        this.landingScreenCallBacks = landingScreenCallBacks;

    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0–4 match no case and return null, but getCount keeps the pager from
        // asking for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = HomeFragments.newInstance();
                ((HomeFragments) fragment).setLandingScreenCallBack(landingScreenCallBacks);
                break;
            case 1:
                fragment = SeriesFragment.newInstance();
                break;
            case 2:
                fragment = VideosFragment.newInstance();
                break;
            case 3:
                fragment = NewsFragment.newInstance();
                break;
            case 4:
                fragment = new Fragment();
                break;
        }
        return fragment;


    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle, because the presenter reads this value
        // to build the same number of bottom tabs.
        return 5;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the fragment order and the bottom tabs: the empty page at 4 is "More".
        String title = "";
        switch (position) {
            case 0:
                title = "Home";
                break;
            case 1:
                title = "Series";
                break;
            case 2:
                title = "Videos";
                break;
            case 3:
                title = "News";
                break;
            case 4:
                title = "More";
                break;
        }
        return title;
    }
}
