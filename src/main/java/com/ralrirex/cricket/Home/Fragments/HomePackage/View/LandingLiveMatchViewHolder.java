/*
 * Drives the match strip of the landing screen: a horizontal, page-snapping list showing live
 * matches if any exist, else upcoming matches, else recent ones. The holder registers itself with
 * the shared Pusher presenter as soon as it is created and receives score, partnership and
 * ball-by-ball updates. Score and partnership updates patch the matching live match in the object
 * last given to bindData and post it on the default EventBus. They refresh the list only while the
 * live-match adapter is attached. Score updates also write the whole object to the match cache in
 * shared preferences.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter.LandingMatchAdapter;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter.RecentMatchAdapter;
import com.ralrirex.cricket.Home.Fragments.UpcomingMatchesPackage.Adapter.UpcomingMatchesAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.PusherBallByBallUpdate;
import com.ralrirex.cricket.Model.PusherPartnerShipUpdate;
import com.ralrirex.cricket.Model.PusherUpdate;
import com.ralrirex.cricket.Pusher.PusherContract;
import com.ralrirex.cricket.Pusher.PusherPresenterClass;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.DisplayScreen;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Views.CirclePagerIndicatorDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LandingLiveMatchViewHolder extends RecyclerView.ViewHolder implements PusherContract {

    @BindView(R.id.liveMatchRecycler)
    RecyclerView liveMatchRecycler;
    @BindView(R.id.buttonMore)
    public ImageView buttonMore;
    @BindView(R.id.homeTopHeader)
    public RelativeLayout homeTopHeader;
    /**
     * The object last passed to bindData; the Pusher callbacks read and change its live-match
     * list, so updates that arrive before the first bind are ignored.
     */
    HomeMatchesObject homeMatchesObject;
    @BindView(R.id.matchShimmer)
    ShimmerFrameLayout shimmerFrameLayout;

    private PusherPresenterClass pusherPresenterClass;
    private LinearLayoutManager linearLayoutManager;
    RequestManager requestManager;
    Context context;
    LandingScreenCallBacks landingScreenCallBacks;
    int cardHeight;


    public LandingLiveMatchViewHolder(View itemView, RequestManager requestManager, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.requestManager = requestManager;
        context = itemView.getContext();
        this.landingScreenCallBacks = landingScreenCallBacks;
        // The snap helper makes the horizontal list settle on one card at a time, and the
        // decoration draws the page indicator for it.
        CirclePagerIndicatorDecoration decoration = new CirclePagerIndicatorDecoration(context, R.dimen.nospace);
        SnapHelper snapHelper = new PagerSnapHelper();
        liveMatchRecycler.addItemDecoration(decoration);
        liveMatchRecycler.setLayoutManager(getLinearLayoutManager());
        snapHelper.attachToRecyclerView(liveMatchRecycler);
        // Connecting here registers every holder instance as soon as it is created, whether or not
        // bindData is ever called.
        connectPusher();

        // The item view's context is cast to Activity, so the holder must be inflated with an
        // Activity context or this line throws ClassCastException.
        cardHeight = DisplayScreen.getHeight((Activity) context);
    }

    /**
     * Picks by priority. Any live match selects the live adapter with the header hidden. Otherwise
     * any upcoming match selects the upcoming adapter with the header shown. Otherwise the recent
     * adapter is used with the header hidden; a null object reaches this last branch and is passed
     * on unchanged.
     */
    public void bindData(HomeMatchesObject landingMatchObjects) {
        this.homeMatchesObject = landingMatchObjects;
        stopShimmer();
        if (landingMatchObjects != null && landingMatchObjects.getLiveMatches() != null && landingMatchObjects.getLiveMatches().size() > 0) {
            homeTopHeader.setVisibility(View.GONE);

            liveMatchRecycler.setAdapter(getAdapter(landingMatchObjects));

        } else if (landingMatchObjects != null && landingMatchObjects.getUpCommingMatches() != null && landingMatchObjects.getUpCommingMatches().size() > 0) {
            homeTopHeader.setVisibility(View.VISIBLE);

            liveMatchRecycler.setAdapter(getUpcommingAdapter(landingMatchObjects));


        } else {
            homeTopHeader.setVisibility(View.GONE);

            liveMatchRecycler.setAdapter(getRecentEndMatches(landingMatchObjects));

        }

    }

    LandingMatchAdapter getAdapter(HomeMatchesObject landingMatchObjects) {
        return new LandingMatchAdapter(landingMatchObjects, requestManager);
    }

    UpcomingMatchesAdapter getUpcommingAdapter(HomeMatchesObject matchesModels) {
        // The cast requires the upcoming list to be an ArrayList at runtime; any other List type
        // throws here.
        return new UpcomingMatchesAdapter((ArrayList<MatchModel>) matchesModels.getUpCommingMatches(), context, true);
    }

    RecentMatchAdapter getRecentEndMatches(HomeMatchesObject landingMatchObjects) {
        return new RecentMatchAdapter(landingMatchObjects, requestManager);
    }

    LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }
        return linearLayoutManager;

    }

    /**
     * Hides and stops the loading shimmer on the first bind; later calls find it already gone and
     * do nothing.
     */
    void stopShimmer() {
        if (shimmerFrameLayout.getVisibility() != View.GONE) {
            shimmerFrameLayout.setVisibility(View.GONE);
            shimmerFrameLayout.stopShimmer();

        }
    }

    /**
     * Finds the live match with the same id, removes it, merges the update into that object and
     * reinserts it at the same index, so list order is kept. Only the first match with that id
     * changes. Any exception is printed and dropped.
     */
    @Override
    public void onMatchUpdate(MatchModel matchModel) {
        try {
            if (homeMatchesObject != null && homeMatchesObject.getLiveMatches() != null)
                for (int i = 0; i < homeMatchesObject.getLiveMatches().size(); i++) {
                    if (homeMatchesObject.getLiveMatches().get(i).getId() == matchModel.getId()) {
                        MatchModel currentMatch = homeMatchesObject.getLiveMatches().get(i);
                        homeMatchesObject.getLiveMatches().remove(i);
                        MatchModel updatedMatch = updateCurrentMatch(currentMatch, matchModel);
                        PusherUpdate pusherUpdate = new PusherUpdate(updatedMatch);
                        EventBus.getDefault().post(pusherUpdate);
                        homeMatchesObject.getLiveMatches().add(i, updatedMatch);
                        // The cache write has its own try block, so a failed serialization or save
                        // still lets the adapter refresh below.
                        try {
                            String json = new Gson().toJson(homeMatchesObject);
                            SharedPrefs.save(context, SharedPrefs.PREFS_MATCH_CACHE, json);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only the live adapter is refreshed. While upcoming or recent matches are
                        // shown, the patch stays in homeMatchesObject alone.
                        if (liveMatchRecycler.getAdapter() instanceof LandingMatchAdapter) {
                            ((LandingMatchAdapter) liveMatchRecycler.getAdapter()).updateDataSet(homeMatchesObject);
                        }
                        break;
                    }

                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same lookup and in-place replace as onMatchUpdate, but posts a partnership event
     * and writes no cache. It has no catch, so exceptions reach the caller.
     */
    @Override
    public void onPartnershipUpdate(MatchModel matchModel) {

        if (homeMatchesObject != null && homeMatchesObject.getLiveMatches() != null)

            for (int i = 0; i < homeMatchesObject.getLiveMatches().size(); i++) {
                if (homeMatchesObject.getLiveMatches().get(i).getId() == matchModel.getId()) {
                    MatchModel currentMatch = homeMatchesObject.getLiveMatches().get(i);
                    homeMatchesObject.getLiveMatches().remove(i);
                    MatchModel updatedMatch = updateCurrentMatch(currentMatch, matchModel);
                    PusherPartnerShipUpdate pusherPartnerShipUpdate = new PusherPartnerShipUpdate(updatedMatch);
                    EventBus.getDefault().post(pusherPartnerShipUpdate);
                    homeMatchesObject.getLiveMatches().add(i, updatedMatch);
                    if (liveMatchRecycler.getAdapter() instanceof LandingMatchAdapter) {
                        ((LandingMatchAdapter) liveMatchRecycler.getAdapter()).updateDataSet(homeMatchesObject);
                    }
                    break;
                }

            }

    }

    /**
     * Wraps the timeline in an event and posts it, without touching any local state.
     */
    @Override
    public void onBallByBallUpdate(TimeLine timeLine) {
        PusherBallByBallUpdate pusherBallByBallUpdate = new PusherBallByBallUpdate(timeLine);
        EventBus.getDefault().post(pusherBallByBallUpdate);
    }


    /**
     * Changes and returns currentMatch itself. An update that carries a partnership copies only
     * that field. Otherwise innings, match state, title and status are copied and the partnership
     * is left as it was. For example, an update with both partnership and innings set changes only
     * the partnership.
     */
    private MatchModel updateCurrentMatch(MatchModel currentMatch, MatchModel updateMatch) {
        if (updateMatch.getPartnership() != null) {
            currentMatch.setPartnership(updateMatch.getPartnership());
        } else {
            currentMatch.setInnings(updateMatch.getInnings());
            currentMatch.setMatch_state(updateMatch.getMatch_state());
            currentMatch.setTitle(updateMatch.getTitle());
            currentMatch.setMatchStatus(updateMatch.getMatchStatus());
        }
        return currentMatch;
    }

    private void connectPusher() {
        PusherPresenterClass.getInstance().connectPusherToPublic(this, context);
    }
}
