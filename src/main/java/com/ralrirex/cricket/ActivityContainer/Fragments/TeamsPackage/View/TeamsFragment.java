/*
 * Lists cricket teams, either all of them or only the ones the user follows, depending on a flag
 * stored in the fragment arguments. While the first page loads a shimmer placeholder is shown, and
 * onViewCreated asks the presenter for page 1. The presenter calls back into setUpAdapter,
 * setData, addEndlessListener and showNoContent. Two fields drive further loading: page, which the
 * presenter's reply updates, and canCall. The scroll listener clears canCall before asking for
 * more, and setData sets it again only when a full page arrived.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.View;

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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Adapter.TeamsAdapter;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Presenter.TeamsPresenterClass;
import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.TeamsContractor;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.TeamModel;
import com.ralrirex.cricket.R;

import java.util.List;

public class TeamsFragment extends Fragment implements TeamsContractor.TeamsViewContract {

    @BindView(R.id.rv_data)
    RecyclerView teamsRecyclerView;
    @BindView(R.id.teamShimmerLayout)
    ShimmerFrameLayout shimmerFrameLayout;
    TeamsContractor.TeamsPresenterContract mPresenter;
    @BindString(R.string.no_content_found)
    String noTeamToDisplay;
    @BindString(R.string.no_following_available)
    String noFollowdTeam;
    @BindView(R.id.no_videos)
    TextView noContent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The page passed to the next fetch. setData replaces it with the currentPage the presenter
     * reports.
     */
    int page = 1;
    /**
     * Gates the endless-scroll request. It is false while a request is in flight and after a
     * short, last page.
     */
    boolean canCall = true;
    RetrofitApi retrofitApi;
    AppStartModel appStartModel;


    /**
     * The mode is kept in the arguments so it survives re-creation. isShowOnlyFollowed reads it
     * back, so a fragment built with the bare constructor has no arguments to read.
     */
    public static TeamsFragment newInstance(boolean showOnlyFollowed) {
        Bundle args = new Bundle();
        args.putBoolean("showOnlyFollowed", showOnlyFollowed);
        TeamsFragment fragment = new TeamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TeamsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_teams, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity's Application is cast to CricketApp, so this fragment needs that
        // application class.
        retrofitApi = ((CricketApp) getActivity().getApplication()).providePerRetrofit();
        ButterKnife.bind(this, view);
        // The shimmer starts before any request so the placeholder is visible until the first
        // setData or showNoContent stops it.
        startShimmer();
        appStartModel = ((BaseActivity) getActivity()).getAppStart();

        // Placeholder images and the current app start model are handed to the presenter together
        // with the mode, so it can shape its replies for either list.
        mPresenter = new TeamsPresenterClass(this, retrofitApi, ((CricketApp) getActivity().getApplication()).provideGlide(R.drawable.placeholder_news_square, R.drawable.placeholder_news_square),appStartModel,isShowOnlyFollowed());
        if (isShowOnlyFollowed()) {

            mPresenter.fetchUserFollowedTeams(page);

        } else {

            mPresenter.fetchDataFromServer(page);

        }
    }

    @Override
    public void setUpAdapter(TeamsAdapter teamsAdapter) {

        teamsRecyclerView.setVisibility(View.VISIBLE);
        teamsRecyclerView.setAdapter(teamsAdapter);

    }

    @Override
    public void setData(List<TeamModel.data> teams, int currentPage) {

        progressBar.setVisibility(View.GONE);
        stopShimmer();

        // A page with fewer than 12 teams is taken as the last one. For example, 8 teams set
        // canCall to false and stop further scroll loads, while exactly 12 keep loading enabled.
        if (teams.size() < 12) canCall = false;
        else canCall = true;

        // The followed-teams endpoint marks nothing itself, so each team is flagged as followed
        // here. The row then shows the unfollow icon.
        if (isShowOnlyFollowed()) ((TeamsAdapter) teamsRecyclerView.getAdapter()).setData(updateTeams(teams));
        else
            ((TeamsAdapter) teamsRecyclerView.getAdapter()).setData(teams);

        // The empty message only appears for the first page. page is still the old value here
        // because it is updated on the next line.
        if (page == 1 && teams != null && teams.size() == 0) {
            showNoContent(isShowOnlyFollowed());
        }
        page = currentPage;

    }

    @Override
    public void addEndlessListener() {

        // Each call adds a new listener. The presenter is expected to call this once per adapter.
        teamsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) teamsRecyclerView.getLayoutManager();
                // Fires when the last row comes into view. With 12 rows that is position 11.
                if (layoutManager.findLastVisibleItemPosition() == teamsRecyclerView.getAdapter().getItemCount() - 1) {
                    if (canCall) {
                        // Cleared before the request so further scroll events arriving during the
                        // same fetch cannot start duplicate requests.
                        canCall = false;
                        progressBar.setVisibility(View.VISIBLE);
                        if (isShowOnlyFollowed())
                            mPresenter.fetchUserFollowedTeams(page);
                        else
                            mPresenter.fetchDataFromServer(page);

                    }
                }
            }
        });

    }

    @Override
    public TeamsAdapter getTeamAdapter() {
        return (TeamsAdapter) teamsRecyclerView.getAdapter();
    }

    @Override
    public void showNoContent() {

        showNoContent(isShowOnlyFollowed());
        stopShimmer();
    }


    private void startShimmer() {

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }

    private void stopShimmer() {

        shimmerFrameLayout.setVisibility(View.INVISIBLE);
        shimmerFrameLayout.stopShimmer();
    }

    private boolean isShowOnlyFollowed() {
        return getArguments().getBoolean("showOnlyFollowed");
    }

    /**
     * Changes the given items in place and returns the same list.
     */
    private List<TeamModel.data> updateTeams(List<TeamModel.data> teams) {
        for (TeamModel.data team : teams) {
            team.setIs_followed(true);
        }
        return teams;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the activity's app start model again on each resume so the presenter does not
        // keep one that has since been replaced.
        appStartModel = ((BaseActivity) getActivity()).getAppStart();
        if (mPresenter != null) {
            mPresenter.setAppStartModel(appStartModel);
        }

    }

    private void showNoContent(boolean showOnlyFollowed) {

        noContent.setVisibility(View.VISIBLE);
        // The message differs by mode: an empty followed list gets the no-following text, and an
        // empty full list gets the generic no-content text.
        noContent.setText(showOnlyFollowed ? noFollowdTeam : noTeamToDisplay);


    }
}
