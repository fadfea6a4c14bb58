package com.ralrirex.cricket.CallBacks;

/**
 * Follow/unfollow taps on a team row.
 */
public interface FollowCallBack {
    void onFollowClicked(String action);

    /**
     * The same tap, also giving the row's adapter position and the team's id.
     */
    void onFollowClicked(String action, int adapterPosition, int teamId);
}
