package com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.cricket.MatchDetails.Fragments.MatchVideos.adapters.MatchVideosAdapter;
import com.ralrirex.cricket.Model.VideoFilterModel;

import java.util.List;

/**
 * Contract between the videos tab and its presenter, which loads the filter tags and the videos of
 * the chosen tag page by page.
 */
public interface MatchVideosContractor {
    /**
     * Implemented by the tab. The presenter calls it with results and paging state.
     */
    interface MatchVideosView {
        void onNetworkError();

        void setMatchVideosFiltersResponse(List<VideoFilterModel.FilterTags> filterTags);

        RecyclerView getRecyclerView();

        /**
         * A further page was added to the current list. moreData tells whether another page may
         * follow.
         */
        void upDateAdapter(Boolean moreData);

        /**
         * A new list for the selected tag replaces the old one.
         */
        void setAdapter(MatchVideosAdapter adapter, Boolean moreData);
    }

    interface MatchVideosPresenterImpl {
        /**
         * tagId is 0 when the match has no filter tags.
         */
        void fetchMatchVideos(int matchID, int tagId, boolean isGridViewIsClicked, boolean isShowAll, boolean isShowAllBalls);

        void fetchMatchVideosFilters(int matchID);

        /**
         * Asks for the next older page of the same tag, with the same flags as fetchMatchVideos.
         */
        void fetchMatchVideosPrevious(int matchID, int tagId, boolean isGridViewIsClicked, boolean isShowAll, boolean isShowAllBalls);
    }
}
