package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.view;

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
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.MatchVideosContractor;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters.FiltersAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters.MatchVideosAdapter;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.presenter.MatchVideosPresenter;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.VideoFilterModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

import java.util.List;

/**
 * Videos tab: a strip of filter tags over the videos of the chosen tag, which page older videos in
 * as the list reaches its end. Loads when the tab is first shown.
 */
public class MatchVideosFragment extends Fragment implements MatchVideosContractor.MatchVideosView, FiltersAdapter.ListAdapterListener {
    private static final String PARAM = "PARAM";

    private RecyclerView filtersRecycler;
    private RecyclerView videosRecycler;
    private ProgressBar progressBar;
    private TextView noVideos;

    private View rootView;
    private MatchModel matchModel;
    private MatchVideosContractor.MatchVideosPresenterImpl presenter;
    /**
     * Tag of the selected filter; 0 lists every video when the match has no filters.
     */
    private int selectedTagId = 0;
    private boolean moreData = false;
    private boolean callInProgress = false;

    public static MatchVideosFragment newInstance(MatchModel matchModel) {
        Bundle args = new Bundle();
        MatchVideosFragment fragment = new MatchVideosFragment();
        args.putSerializable(PARAM, matchModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchModel = (MatchModel) getArguments().getSerializable(PARAM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_match_videos, container, false);
            filtersRecycler = rootView.findViewById(R.id.rv_filters);
            videosRecycler = rootView.findViewById(R.id.rv_videos);
            progressBar = rootView.findViewById(R.id.progressBar);
            noVideos = rootView.findViewById(R.id.tv_no_videos);
            filtersRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            videosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            CricketApp app = (CricketApp) getActivity().getApplication();
            presenter = new MatchVideosPresenter(this, app.providePerRetrofit(), getContext(), app.provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9));
            addPagingListener();
            if (getUserVisibleHint()) {
                load();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null) {
            load();
        }
    }

    private void load() {
        if (callInProgress || matchModel == null) {
            return;
        }
        callInProgress = true;
        progressBar.setVisibility(View.VISIBLE);
        presenter.fetchMatchVideosFilters(matchModel.getId());
    }

    @Override
    public void setMatchVideosFiltersResponse(List<VideoFilterModel.FilterTags> filterTags) {
        if (filterTags != null && filterTags.size() > 0) {
            filterTags.get(0).setShowSelected(true);
            selectedTagId = filterTags.get(0).getId();
            filtersRecycler.setAdapter(new FiltersAdapter(filterTags, this));
        }
        presenter.fetchMatchVideos(matchModel.getId(), selectedTagId, false, true, false);
    }

    @Override
    public void onClickAtItem(int position, List<VideoFilterModel.FilterTags> filtersList) {
        selectedTagId = filtersList.get(position).getId();
        moreData = false;
        progressBar.setVisibility(View.VISIBLE);
        presenter.fetchMatchVideos(matchModel.getId(), selectedTagId, false, true, false);
    }

    @Override
    public void setAdapter(MatchVideosAdapter adapter, Boolean moreData) {
        this.moreData = moreData;
        progressBar.setVisibility(View.GONE);
        videosRecycler.setAdapter(adapter);
        noVideos.setText(R.string.match_no_videos);
        noVideos.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void upDateAdapter(Boolean moreData) {
        this.moreData = moreData;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return videosRecycler;
    }

    /**
     * A failed first load leaves the tab to be tried again the next time it is shown.
     */
    @Override
    public void onNetworkError() {
        progressBar.setVisibility(View.GONE);
        if (videosRecycler.getAdapter() == null) {
            callInProgress = false;
            noVideos.setText(R.string.match_videos_error);
            noVideos.setVisibility(View.VISIBLE);
        }
        SnakbarHandler.ErrorSnakbar(getView(), getActivity(), CricStrings.SOME_THING_WENT_WRONG);
    }

    private void addPagingListener() {
        videosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (moreData && layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    moreData = false;
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.fetchMatchVideosPrevious(matchModel.getId(), selectedTagId, false, true, false);
                }
            }
        });
    }
}
