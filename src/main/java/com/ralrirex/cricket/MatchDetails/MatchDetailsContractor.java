package com.ralrirex.cricket.MatchDetails;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

import java.util.List;

/**
 * Contract between the match details screen, which shows the pager of tabs, and its presenter,
 * which loads a match by id and builds the tab fragments.
 */
public interface MatchDetailsContractor {
    interface MatchDetailViewContract {
        void setupData(MatchModel matchModel);

        void showLoading();

        void hideLoading();

        /**
         * The list is in tab order and pairs with the screen's tab titles by index.
         */
        void setPagerAdapter(List<Fragment> fragmentsList);
    }

    interface MatchDetailPresenterContract {
        /**
         * context must be an Activity; the presenter casts it to show errors.
         */
        void fetchDataFromServer(RetrofitApi retrofitApi, int matchId, Context context);

        /**
         * The list is handed to the view through setPagerAdapter rather than returned.
         */
        void getFragmentsList(MatchModel matchModel);
    }
}
