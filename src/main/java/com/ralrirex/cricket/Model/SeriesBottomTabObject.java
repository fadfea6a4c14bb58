package com.ralrirex.cricket.Model;

/**
 * A tab of the featured-series bottom bar: its active and inactive icons and its title.
 */
public class SeriesBottomTabObject {

    private final int navIconsActive;
    private final int navIconsDisable;
    private final String navTitles;

    /**
     * All fields are final and set only here, so a tab's icons and title never change after
     * creation.
     */
    public SeriesBottomTabObject(int navIconsActive, int navIconsDisable, String navTitles) {
        this.navIconsActive = navIconsActive;
        this.navIconsDisable = navIconsDisable;
        this.navTitles = navTitles;
    }

    public int getNavIconsActive() {
        return navIconsActive;
    }

    public int getNavIconsDisable() {
        return navIconsDisable;
    }

    public String getNavTitles() {
        return navTitles;
    }
}
