/*
 * Declares the two sides of the home screen's view–presenter split. The view side receives the
 * presenter's results: a full replacement list, appended content, a more-data flag and paging
 * failure. It also receives clicks from the landing cards. The presenter side builds the adapter
 * for a list and starts fetches of home content and live matches.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage;

import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.HomeFragmentAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.util.List;

public interface HomeFragmentContractor {

    /**
     * Extending LandingScreenCallBacks lets any implementing view be passed directly to
     * HomeFragmentAdapter as its callbacks.
     */
    interface HomeFragmentViewContract extends LandingScreenCallBacks {
        void onGenericStreamClick(GenericStreamObject object);

        void setMoreData(boolean moreData);

        void updateDataSet(List<Object> tempObjects);

        void addHomeContent(List<Object> offlineObject);

        void onFailureLandingPaging();

        void onNewsMoreClick();

        void onSeriesMoreClick();

        void onArticleMoreClick();

        void onTimelineMoreClick();

        void onRankingMoreClick();

        void onSeriesVideoClick(DatumVideoObject object);


    }

    interface HomeFragmentPresenterContract {
        /**
         * Returns the adapter built over the given list of landing items.
         */
        HomeFragmentAdapter getAdapter(List<Object> landingObjects);

        void fetchHomeContent(int next);

        void fetchLivematches();

        void refreshLivematches();
    }
}
