package com.ralrirex.cricket.MatchDetails.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.R;

/**
 * A match details tab that is made for one match (withMatch) and loads when it is first shown:
 * from onCreateView if it is shown already, else when it becomes visible. Its view (getLayoutId,
 * with a progressBar) is made once and set up in initViews. A failed load clears
 * callInProgress to be tried again on the next showing.
 */
public abstract class MatchTabFragment extends Fragment {
    /**
     * Arguments key under which the match is stored.
     */
    private static final String PARAM = "PARAM";

    protected View rootView;
    protected MatchModel matchModel;
    protected ProgressBar progressBar;
    protected boolean callInProgress = false;

    /**
     * The match travels in the arguments, which come back when the fragment is re-created.
     * MatchModel therefore has to stay Serializable.
     */
    protected static <F extends MatchTabFragment> F withMatch(F fragment, MatchModel matchModel) {
        Bundle args = new Bundle();
        args.putSerializable(PARAM, matchModel);
        fragment.setArguments(args);
        return fragment;
    }

    protected abstract int getLayoutId();

    /**
     * Finds the tab's views in rootView and makes its presenter.
     */
    protected abstract void initViews();

    /**
     * Asks the presenter for the tab's data.
     */
    protected abstract void fetch();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, matchModel stays null and load never fetches.
        if (getArguments() != null) {
            matchModel = (MatchModel) getArguments().getSerializable(PARAM);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls. The views are found, and initViews runs,
        // only once per fragment, and the same view is returned each time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            progressBar = rootView.findViewById(R.id.progressBar);
            initViews();
            // A visibility hint that arrives before the view exists is skipped in
            // setUserVisibleHint. This check picks it up.
            if (getUserVisibleHint()) {
                load();
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView, progressBar and the tab's views are not there yet, so loading
        // waits.
        if (isVisibleToUser && rootView != null) {
            load();
        }
    }

    protected void load() {
        // callInProgress is never cleared here. A tab loads once unless a subclass clears the flag
        // after a failure.
        if (callInProgress || matchModel == null) {
            return;
        }
        callInProgress = true;
        progressBar.setVisibility(View.VISIBLE);
        fetch();
    }
}
