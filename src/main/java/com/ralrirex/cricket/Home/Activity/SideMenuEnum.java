/*
 * Side-menu destinations; the presenter turns each one into a bottom tab, a dialog or an activity.
 */
package com.ralrirex.cricket.Home.Activity;

public enum SideMenuEnum {
    HOME,FOLLOWING,VIDEOS, NEWS,ARTICLES, RESULTS,SERIES,RANKINGS,TEAM,SUBSCRIBE,TEAM_UPCOMMING,UNSUBSCRIBE,TRIVIA,PROFILE
}
