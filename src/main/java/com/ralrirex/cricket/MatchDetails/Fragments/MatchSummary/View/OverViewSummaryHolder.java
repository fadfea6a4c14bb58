/*
 * Drives one list row that shows a match's overs as a horizontal strip above a vertical list of
 * the balls in one chosen over. bind hands the overs list to OverItemAdapter and opens the details
 * on the newest over, and tapping a strip item swaps the details to that over. Scrolling the strip
 * to its first item pages in earlier overs through RetrofitApi, with callInProgress stopping
 * overlapping requests. Live ball updates from EventBus are added to the last over or start a new
 * over, and the presenter refetches the whole summary when an update does not follow on from what
 * is shown.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Listeners.OnItemClickListener;
import com.ralrirex.cricket.Listeners.RecyclerItemClickListener;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.OverItemAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.Adapters.SelectedOverAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchSummary.SummaryContractor;
import com.ralrirex.cricket.Model.MatchDetails.Summary.Overs;
import com.ralrirex.cricket.Model.MatchDetails.Summary.OversPaginationData;
import com.ralrirex.cricket.Model.MatchDetails.Videos.Ball;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.PusherBallByBallUpdate;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.EventBusWhileAttached;
import com.ralrirex.cricket.Utils.LinearLayoutManagerWithSmoothScroller;
import com.ralrirex.cricket.Views.OversOffsetDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverViewSummaryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.standAloneRecycler)
    RecyclerView standAloneRecycler;
    @BindView(R.id.overDetailsRecycler)
    RecyclerView overDetailsRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Taken from itemView; bind casts it to Activity for OverItemAdapter, so the row must be
     * inflated with an Activity context.
     */
    Context context;
    /**
     * Same list instance passed to OverItemAdapter in bind, oldest over first and newest last;
     * live updates change it in place, and paging and the inning and over lookups read its first
     * over.
     */
    List<Overs> oversList;
    OverItemAdapter overItemAdapter;
    SelectedOverAdapter selectedOverAdapter;

    RetrofitApi retrofitApi;

    /**
     * Set while a page request is running, left true after an empty page so paging stops, and
     * cleared whenever the presenter is asked to refetch the summary.
     */
    boolean callInProgress = false;
    MatchModel matchModel;

    SummaryContractor.SummaryPresenterContract summaryPresenterContract;

    /**
     * Registers itself on the default EventBus while its row is on screen or scrolled off the open
     * list, so the holder receives ball updates then, and the bus lets it go when the list leaves.
     */
    public OverViewSummaryHolder(RetrofitApi _retrofitApi, View itemView, SummaryContractor.SummaryPresenterContract _summaryPresenterContract) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        retrofitApi = _retrofitApi;
        summaryPresenterContract = _summaryPresenterContract;
        if (oversList != null)
            oversList.clear();

        // Resource id 0 removes whatever background the row layout set.
        rootView.setBackgroundResource(0);
        // Each lazy getter is called only here, so each recycler gets its own layout manager
        // instance.
        standAloneRecycler.setLayoutManager(getLinearLayoutManager(RecyclerView.HORIZONTAL));
        // Orientation 0 and 1 match RecyclerView.HORIZONTAL and VERTICAL; only the over strip gets
        // the thick separator drawable.
        standAloneRecycler.addItemDecoration(getOverItemDecoration(R.dimen.series_match_spacing, 0, true));
        overDetailsRecycler.setLayoutManager(getVerticleLinearLayoutManager(RecyclerView.VERTICAL));
        overDetailsRecycler.addItemDecoration(getOverItemDecoration(R.dimen.section_space, 1, false));

        itemView.addOnAttachStateChangeListener(new EventBusWhileAttached(this));
        initiateClickOnOverItem();
    }

    /**
     * Does nothing when overs is null, so earlier adapters stay in place. Expects at least one
     * over, because the strip scrolls to the last (newest) over and the details list is seeded
     * with that over's balls.
     */
    public void bind(MatchModel mMatchModel, List<Overs> overs) {
        matchModel = mMatchModel;
        if (overs != null) {
            oversList = overs;

            overItemAdapter = new OverItemAdapter(matchModel, overs, summaryPresenterContract, (Activity) context);
            standAloneRecycler.setAdapter(overItemAdapter);
            standAloneRecycler.smoothScrollToPosition(overs.size() - 1);
            // The scroll listener is added once however often the holder is bound; the touch
            // listener is added in the constructor.
            standAloneRecycler.removeOnScrollListener(scrollListener);
            standAloneRecycler.addOnScrollListener(scrollListener);
            selectedOverAdapter = new SelectedOverAdapter(overs.get(overs.size() - 1).getBalls(), matchModel.getId(), context);
            overDetailsRecycler.setAdapter(selectedOverAdapter);
        }
    }

    private void initiateClickOnOverItem() {
        standAloneRecycler.addOnItemTouchListener(new RecyclerItemClickListener(context, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (selectedOverAdapter != null) {
                        // The details list follows the tapped over even if the highlight step
                        // below fails.
                        updateDetailsOnClick(oversList.get(position).getBalls(), matchModel.getId());
                        try {
                            // The over number of the ball at index 0 marks the tapped over.
                            // Tapping an over whose title matches the last over's, ignoring case,
                            // passes -1 instead, so tapping the newest over clears the highlight.
                            // An empty balls list or a null title lands in the catch, which also
                            // passes -1.
                            int selectedOverNumber = oversList.get(position).getBalls().get(0).getOverNumber();
                            final boolean isOverSame = oversList.get(position).getTitle().equalsIgnoreCase(oversList.get(oversList.size() - 1).getTitle());
                            overItemAdapter.setSelectedOver(isOverSame ? -1 : selectedOverNumber);
                            selectedOverAdapter.setSelectedOver(isOverSame ? -1 : selectedOverNumber);
                        } catch (Exception e) {
                            overItemAdapter.setSelectedOver(-1);
                            selectedOverAdapter.setSelectedOver(-1);
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }


    /**
     * Builds the spacing decoration for the given dimension and orientation; seprator true also
     * sets the thick separator drawable.
     */
    private RecyclerView.ItemDecoration getOverItemDecoration(int spacing, int orientation, boolean seprator) {
        OversOffsetDecoration itemDecoration = new OversOffsetDecoration(context, spacing, orientation);
        if (seprator) {
            itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.separator_thick));
        }
        return itemDecoration;
    }

    private LinearLayoutManagerWithSmoothScroller linearLayoutManager;
    private LinearLayoutManagerWithSmoothScroller linearLayoutManagerVerticle;

    /**
     * Creates the manager on the first call and returns the cached one afterwards, so
     * scrollingOrientation has no effect once it exists.
     */
    public LinearLayoutManagerWithSmoothScroller getLinearLayoutManager(int scrollingOrientation) {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(context, scrollingOrientation, false);
        }
        return linearLayoutManager;
    }

    /**
     * Same lazy caching as getLinearLayoutManager, kept in its own field so the details list does
     * not share the strip's manager.
     */
    public LinearLayoutManagerWithSmoothScroller getVerticleLinearLayoutManager(int scrollingOrientation) {
        if (linearLayoutManagerVerticle == null) {
            linearLayoutManagerVerticle = new LinearLayoutManagerWithSmoothScroller(context, scrollingOrientation, false);
        }
        return linearLayoutManagerVerticle;
    }


    /**
     * Attached to the strip in bind. It fires on every scroll step, so callInProgress is what
     * keeps repeated callbacks at position 0 from sending duplicate page requests.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast holds because the constructor gave the strip a
            // LinearLayoutManagerWithSmoothScroller.
            LinearLayoutManagerWithSmoothScroller layoutManager = (LinearLayoutManagerWithSmoothScroller) recyclerView.getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !callInProgress) {
                /*Show progress bar and call previous over api*/
                fetchOvers();
            }
        }
    };

    /**
     * Requests the overs before the oldest loaded one, using that over's inning and over number as
     * the cursor, and shows the progress bar until the call ends.
     */
    private void fetchOvers() {
        callInProgress = true;
        progressBar.setVisibility(View.VISIBLE);
        if (oversList != null && oversList.size() > 0) {
            retrofitApi.fetchPreviousOvers(getInningID(), getOverNumber(), CricStrings.GLOBAL_TELCO).enqueue(new Callback<OversPaginationData>() {
                @Override
                public void onResponse(Call<OversPaginationData> call, Response<OversPaginationData> response) {
                    progressBar.setVisibility(View.GONE);
                    callInProgress = false;
                    if (response.isSuccessful() && response.body() != null && response.body().getOvers().size() > 0) {
                        List<Overs> overs = response.body().getOvers();
                        // Each page is reversed before it reaches the adapter, so the adapter gets
                        // the opposite of the server's order.
                        Collections.reverse(overs);
                        overItemAdapter.appendOvers(overs);
                    }
                    // An empty page leaves callInProgress true, so later scrolls to the start send
                    // nothing until a summary refetch clears the flag.
                    if (response.isSuccessful() && response.body() != null && response.body().getOvers().size() == 0) {
                        callInProgress = true;
                    }
                }

                @Override
                public void onFailure(Call<OversPaginationData> call, Throwable t) {
                    // A failed request clears the flag, so the next scroll to the start retries.
                    callInProgress = false;
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reads the inning of the index-0 ball of the oldest loaded over (index 0 is where pushed
     * balls are inserted). Returns -1 when no over or ball is loaded.
     */
    private int getInningID() {
        if (oversList != null && oversList.size() > 0 && oversList.get(0).getBalls() != null && oversList.get(0).getBalls().size() > 0) {
            return oversList.get(0).getBalls().get(0).getInn();
        } else {
            return -1;
        }
    }

    /**
     * Over number from that same ball, sent as the paging cursor; returns -1 in the same cases.
     */
    private int getOverNumber() {
        if (oversList != null && oversList.size() > 0 && oversList.get(0).getBalls() != null && oversList.get(0).getBalls().size() > 0) {
            return oversList.get(0).getBalls().get(0).getOverNumber();
        } else {
            return -1;
        }
    }


    /*
        Method to handle pusher
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PusherBallByBallUpdate ballByBallUpdate) {
        // Runs on the main thread because of ThreadMode.MAIN. A ball whose inning differs from the
        // id of the last innings in matchModel counts as an inning change; with no innings listed,
        // it never does.
        boolean isInningChanged = false;

        if (matchModel.getInnings() != null) {
            if (matchModel.getInnings().size() >= 1) {
                if (ballByBallUpdate.getTimeLine().getBall().getInn() != matchModel.getInnings().get(matchModel.getInnings().size() - 1).getId()) {
                    isInningChanged = true;
                }
            }
        }
        // Updates for other matches are ignored.
        if (matchModel.getId() == ballByBallUpdate.getTimeLine().getMatch()) {
            // A new inning cannot be joined onto the overs on screen, so the presenter refetches
            // the summary and the flag is cleared to let paging run again.
            if (isInningChanged) {
            /*call summary again as it was changed if inning is updated re-call api and start from there*/
                summaryPresenterContract.fetchSummary(matchModel);
                callInProgress = false;
            } else if (oversList != null && oversList.size() > 0) {
                Overs lastOver = oversList.get(oversList.size() - 1);
                if (lastOver != null && lastOver.getBalls() != null && lastOver.getBalls().size() > 0) {
                    // In this branch the balls list is non-empty, so both ternaries pick the ball
                    // at index 0, the latest one. Example: a shown ball order of 37 and an update
                    // whose previous order is 37 means the update follows on directly.
                    if ((lastOver.getBalls().size() == 0 ? lastOver.getBalls().get(lastOver.getBalls().size()) : lastOver.getBalls().get(0)).getBallOrder() == ballByBallUpdate.getTimeLine().getPrevious_ball().getBallOrder()) {

                        /*Update the ball and the adapter objects */
                        Ball last = lastOver.getBalls().get(0);
                        // If the over number is the same, the ball goes to the front of the last
                        // over. If it is one higher, a new over starts. Any other jump means overs
                        // were skipped, so the summary is refetched.
                        if (ballByBallUpdate.getTimeLine().getBall().getOverNumber() == last.getOverNumber()) {
                            oversList.get(oversList.size() - 1).getBalls().add(0, ballByBallUpdate.getTimeLine().getBall());
                            overItemAdapter.appendBall(oversList.get(oversList.size() - 1));
                            updateDetailsOnPusher(oversList.get(oversList.size() - 1).getBalls(), matchModel.getId());
                        } else if (ballByBallUpdate.getTimeLine().getBall().getOverNumber() - 1 == last.getOverNumber()) {
                            addNewOVer(ballByBallUpdate);
                        } else {
                       /*call summary again because we have missed somewhere*/
                            summaryPresenterContract.fetchSummary(matchModel);
                            callInProgress = false;
                        }

                    } else if ((lastOver.getBalls().size() == 0 ? lastOver.getBalls().get(lastOver.getBalls().size()) : lastOver.getBalls().get(0)).getBallOrder() != ballByBallUpdate.getTimeLine().getBall().getBallOrder()) {
                        // Reached when the update neither follows the shown ball nor repeats it.
                        // With shown order 37, an update whose own order is 37 is a repeat and is
                        // dropped, while one whose previous order is 39 causes a refetch.
                        summaryPresenterContract.fetchSummary(matchModel);
                        callInProgress = false;
                    }
                } else {
                 /*call summary again because we have missed somewhere*/
                    summaryPresenterContract.fetchSummary(matchModel);
                    callInProgress = false;
                }
            }
        }
    }

    /**
     * Wraps the pushed ball in a new Overs and adds it as the newest over, at index
     * oversList.size(), to both the shared list and the strip adapter, then shows its balls in the
     * details list.
     */
    private void addNewOVer(PusherBallByBallUpdate ballByBallUpdate) {
        Overs newOver = new Overs();
        List<Ball> balls = new ArrayList<>();
        balls.add(ballByBallUpdate.getTimeLine().getBall());
        newOver.setBalls(balls);
        oversList.add(oversList.size(), newOver);

        overItemAdapter.appendOver(newOver);
        updateDetailsOnPusher(oversList.get(oversList.size() - 1).getBalls(), matchModel.getId());
    }

    /**
     * Replaces the details list with a tapped over's balls; any exception from the adapter is
     * printed and swallowed.
     */
    private void updateDetailsOnClick(List<Ball> balls, int matchId) {
        try {
            if (selectedOverAdapter != null) {
                selectedOverAdapter.setNewOverForDetails(balls, matchId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the details with the live over through updateOverDetail, not the replacing call
     * used for taps; any exception is printed and swallowed.
     */
    private void updateDetailsOnPusher(List<Ball> balls, int matchId) {
        try {
            if (selectedOverAdapter != null) {
                selectedOverAdapter.updateOverDetail(balls, matchId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
