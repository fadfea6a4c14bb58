/*
 * Shows a paged list of matches in one of two modes, chosen by the teamId argument: -1 loads
 * recent results and any other id loads that team's upcoming fixtures. One matches list, handed to
 * the adapter, grows with each page. The scroll listener, fetchMatches, setMatches and onError
 * share page and moreData. Scrolling to the last row starts the next request, a good reply appends
 * rows and advances page, and a failure leaves page where it was.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.MatchesPackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.MatchCardAdapter.RecentMatchAdapter;
import com.ralrirex.cricket.Home.Fragments.UpcomingMatchesPackage.Adapter.UpcomingMatchesAdapter;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchesListData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finished matches in the recent-match cards (Results), or one team's coming matches in the
 * upcoming-match cards; a page at a time, the next one when the list is scrolled to its end.
 */
public class MatchesListFragment extends Fragment {

    private static final String TEAM_ID = "TEAM_ID";
    /**
     * Page size is sent only with the team request; the results request passes just the page
     * number.
     */
    private static final int PER_PAGE = 10;

    RecyclerView rvData;
    ProgressBar progressBar;
    TextView emptyView;

    RetrofitApi retrofitApi;
    RecyclerView.Adapter adapter;
    private final ArrayList<MatchModel> matches = new ArrayList<>();
    /**
     * -1 for the results list.
     */
    private int teamId = -1;
    /**
     * The next page to request, starting at 1; it advances only after a page has been added.
     */
    private int page = 1;
    /**
     * Cleared while a page is on its way and after the last one.
     */
    private boolean moreData = false;

    public static MatchesListFragment newInstance() {
        return newInstance(-1);
    }

    public static MatchesListFragment newInstance(int teamId) {
        Bundle args = new Bundle();
        args.putInt(TEAM_ID, teamId);
        MatchesListFragment fragment = new MatchesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matches_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvData = view.findViewById(R.id.rv_data);
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.emptyView);
        // Falls back to -1, the results mode, when the bundle lacks the key.
        teamId = getArguments().getInt(TEAM_ID, -1);
        CricketApp app = (CricketApp) getActivity().getApplication();
        retrofitApi = app.provideHomeContentRetrofit();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both modes get the same matches list and differ only in the card adapter: recent-match
        // cards wrapped in a HomeMatchesObject, or upcoming-match cards.
        if (teamId == -1) {
            HomeMatchesObject recent = new HomeMatchesObject();
            recent.setRecentMatches(matches);
            adapter = new RecentMatchAdapter(recent, app.provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9));
        } else {
            adapter = new UpcomingMatchesAdapter(matches, getContext(), false);
        }
        rvData.setAdapter(adapter);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last row is visible. Clearing moreData before fetching keeps the
                // many scroll events that follow from starting a second request for the same page,
                // and a list with no more pages never triggers.
                if (moreData && ((LinearLayoutManager) rvData.getLayoutManager()).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    moreData = false;
                    fetchMatches();
                }
            }
        });
        fetchMatches();
    }

    private void fetchMatches() {
        progressBar.setVisibility(View.VISIBLE);
        Call<MatchesListData> call = teamId == -1 ? retrofitApi.fetchRecentMatches(page)
                : retrofitApi.fetchTeamUpcomingMatches(teamId, page, PER_PAGE, CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<MatchesListData>() {
            @Override
            public void onResponse(Call<MatchesListData> call, Response<MatchesListData> response) {
                // A reply arriving after the fragment has left its activity is dropped, since the
                // views and getActivity would no longer be usable.
                if (!isAdded())
                    return;
                // A body without a match list is treated like a failure rather than as an empty
                // page.
                if (response.isSuccessful() && response.body() != null && response.body().getMatchModelArrayList() != null) {
                    setMatches(response.body());
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(Call<MatchesListData> call, Throwable t) {
                if (isAdded())
                    onError();
            }
        });
    }

    private void setMatches(MatchesListData data) {
        progressBar.setVisibility(View.GONE);
        // Rows are appended after those already shown, so only the new range is reported. For
        // example, 10 rows shown plus 10 new ones notifies positions 10 to 19.
        int start = matches.size();
        matches.addAll(data.getMatchModelArrayList());
        adapter.notifyItemRangeInserted(start, data.getMatchModelArrayList().size());
        // With total_pages 3, after page 1 moreData is true and page becomes 2. After page 3, 3 <
        // 3 is false, so scrolling stops asking even though page moves on to 4.
        moreData = page < data.getTotal_pages();
        page++;
        // Checked after the append, so the empty text appears only when no page so far, the first
        // included, has brought any match.
        if (matches.isEmpty()) {
            emptyView.setText(teamId == -1 ? R.string.no_results : R.string.no_team_matches);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Retry asks for the same page again.
     */
    private void onError() {
        progressBar.setVisibility(View.GONE);
        // Rows already on screen stay visible, and only the snackbar reports the error.
        if (matches.isEmpty()) {
            emptyView.setText(CricStrings.SOME_THING_WENT_WRONG);
            emptyView.setVisibility(View.VISIBLE);
        }
        SnakbarHandler.ErrorSnakbarWithRetry(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG, new Runnable() {
            @Override
            public void run() {
                // Scrolling cannot restart the paging after an error, because moreData stays
                // false; this Runnable is the only way back.
                fetchMatches();
            }
        });
    }
}
