/*
 * Shows a tabbed pager with one ranking page per cricket format. After the view is created,
 * ButterKnife fills the views and tab strings, then a presenter built on the child fragment
 * manager is started with initiateScreen. Through the contract, this view supplies the tab titles
 * and page fragments and receives the finished adapter in populateViewPager. The isVisible flag
 * makes populateViewPager do nothing once the fragment has been destroyed.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.Adapters.AllPagerAdapters;
import com.ralrirex.cricket.ActivityContainer.Fragments.FormantRankingsPackage.View.FormatRankingFragment;
import com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.Presenter.RankingsPresenterClass;
import com.ralrirex.cricket.ActivityContainer.Fragments.RankingsPackage.RankingsContractor;
import com.ralrirex.cricket.R;

import java.util.ArrayList;
import java.util.List;

public class RankingsFragment extends Fragment implements RankingsContractor.RankingsViewContract {
   @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vpRankings)
    ViewPager vpRankings;
    @BindString(R.string.stringRankingsT20)
    String rankingT20;
    @BindString(R.string.stringRankingsTest)
    String rankingTest;
    @BindString(R.string.stringRankngsODI)
    String rankingODI;

    RankingsContractor.RankingsPresenterContract mPresenter;

    /**
     * Cleared in onDestroy. A populateViewPager call that arrives after that returns before it
     * touches views that are already torn down.
     */
    private Boolean isVisible =true;

    public RankingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_rankings, container, false);
    }

    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the presenter starts, because getRankingsTitles and
        // populateViewPager read the bound strings and views; before binding these are still null.
        ButterKnife.bind(this, view);
        // The child fragment manager is passed because the ranking pages are fragments nested
        // inside this one, not fragments of the activity.
        mPresenter = new RankingsPresenterClass(this,getChildFragmentManager());
        mPresenter.initiateScreen();

    }

    @Override
    public List<String> getRankingsTitles() {
        // Titles are added ODI, T20, Test, the same order getRankingsFragments uses. Index 0 is
        // the ODI tab and the ODI page, and so on.
        List<String> titles = new ArrayList<>();
        titles.add(rankingODI);
        titles.add(rankingT20);
        titles.add(rankingTest);
        return titles;
    }

    @Override
    public List<Fragment> getRankingsFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of adds is what pairs each page with its tab title.
        fragmentList.add(FormatRankingFragment.newInstance(FormatRankingFragment.FORMAT_ODI)); // ONE DAY
        fragmentList.add(FormatRankingFragment.newInstance(FormatRankingFragment.FORMAT_T20)); // T20
        fragmentList.add(FormatRankingFragment.newInstance(FormatRankingFragment.FORMAT_TEST)); // TEST
        return fragmentList;
    }

    @Override
    public void populateViewPager(AllPagerAdapters allPagerAdapters) {
        if (!isVisible)
            return;
        vpRankings.setAdapter(allPagerAdapters);
        // Called after setAdapter so the tab layout builds its tabs from the adapter that is now
        // attached.
        tabLayout.setupWithViewPager(vpRankings);
        // The limit equals the page count, 3 here. Every format page stays alive, so switching
        // tabs does not recreate a page or reload it.
        vpRankings.setOffscreenPageLimit(allPagerAdapters.getCount());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVisible=false;
    }
}
