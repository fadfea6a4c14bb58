package com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage;

import com.ralrirex.cricket.ActivityContainer.Fragments.TeamsPackage.Adapter.TeamsAdapter;
import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.TeamModel;

import java.util.List;

/**
 * Links the teams (or followed teams) list to its presenter.
 */
public interface TeamsContractor {
    interface TeamsViewContract {
        void setUpAdapter(TeamsAdapter teamsAdapter);

        /**
         * One page of teams; currentPage is the next page the view should ask for.
         */
        void setData(List<TeamModel.data> teams, int currentPage);

        /**
         * The view asks for later pages through this listener.
         */
        void addEndlessListener();

        TeamsAdapter getTeamAdapter();

        /**
         * Shown when the first page fails.
         */
        void showNoContent();
    }

    interface TeamsPresenterContract {
        void fetchUserFollowedTeams(int page);

        void fetchDataFromServer(int page);

        void setAppStartModel(AppStartModel appStartModel);
    }
}
