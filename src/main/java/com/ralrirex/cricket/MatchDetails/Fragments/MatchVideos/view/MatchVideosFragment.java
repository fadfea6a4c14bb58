/*
 * Runs the videos tab on top of MatchTabFragment's load-once flow. fetch asks the presenter for
 * the filter tags, and their response selects the first tag and asks for its videos. The presenter
 * answers with setAdapter for a first page or upDateAdapter after a further page, each saying
 * whether more remain. The moreData flag is shared by those callbacks, the tag click handler and
 * the scroll listener. It gates paging so that only one older page is requested at a time.
 */
package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.MatchDetails.Fragments.MatchTabFragment;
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
public class MatchVideosFragment extends MatchTabFragment implements MatchVideosContractor.MatchVideosView, FiltersAdapter.ListAdapterListener {
    private RecyclerView filtersRecycler;
    private RecyclerView videosRecycler;
    private TextView noVideos;

    private MatchVideosContractor.MatchVideosPresenterImpl presenter;
    /**
     * Tag of the selected filter; 0 lists every video when the match has no filters.
     */
    private int selectedTagId = 0;
    /**
     * True only while the presenter's last reply said more videos remain and no page request is
     * pending.
     */
    private boolean moreData = false;

    public static MatchVideosFragment newInstance(MatchModel matchModel) {
        return withMatch(new MatchVideosFragment(), matchModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_videos;
    }

    @Override
    protected void initViews() {
        filtersRecycler = rootView.findViewById(R.id.rv_filters);
        videosRecycler = rootView.findViewById(R.id.rv_videos);
        noVideos = rootView.findViewById(R.id.tv_no_videos);
        filtersRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        videosRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        CricketApp app = (CricketApp) getActivity().getApplication();
        // Both placeholders of the Glide manager are the 16:9 placeholder image.
        presenter = new MatchVideosPresenter(this, app.providePerRetrofit(), getContext(), app.provideGlide(R.drawable.placeholder_16_9, R.drawable.placeholder_16_9));
        // Added once here, since initViews runs only when the root view is first made.
        addPagingListener();
    }

    @Override
    protected void fetch() {
        presenter.fetchMatchVideosFilters(matchModel.getId());
    }

    @Override
    public void setMatchVideosFiltersResponse(List<VideoFilterModel.FilterTags> filterTags) {
        // With no tags the strip stays empty and selectedTagId keeps its value, which is 0 on a
        // first load.
        if (filterTags != null && filterTags.size() > 0) {
            filterTags.get(0).setShowSelected(true);
            selectedTagId = filterTags.get(0).getId();
            filtersRecycler.setAdapter(new FiltersAdapter(filterTags, this));
        }
        // The flags are passed the same way here, on a tag click and when paging: grid view off,
        // show all on, show all balls off.
        presenter.fetchMatchVideos(matchModel.getId(), selectedTagId, false, true, false);
    }

    @Override
    public void onClickAtItem(int position, List<VideoFilterModel.FilterTags> filtersList) {
        selectedTagId = filtersList.get(position).getId();
        // Cleared so that the scroll listener cannot ask for an older page of the previous tag
        // while the new tag loads.
        moreData = false;
        progressBar.setVisibility(View.VISIBLE);
        presenter.fetchMatchVideos(matchModel.getId(), selectedTagId, false, true, false);
    }

    @Override
    public void setAdapter(MatchVideosAdapter adapter, Boolean moreData) {
        this.moreData = moreData;
        progressBar.setVisibility(View.GONE);
        videosRecycler.setAdapter(adapter);
        // Resets the text, since onNetworkError may have put its error message in the same view.
        noVideos.setText(R.string.match_no_videos);
        // An empty first page shows the no-videos message instead of a blank list.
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
        // Only a failure before any list was shown releases callInProgress and shows the error
        // text. A failed later page keeps the list on screen.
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
                // Fires when the last item comes into view, for example item 19 of 20. moreData is
                // set back to false first, so further scroll events before the reply do not fetch
                // the same page again.
                if (moreData && layoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                    moreData = false;
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.fetchMatchVideosPrevious(matchModel.getId(), selectedTagId, false, true, false);
                }
            }
        });
    }
}
