/*
 * Shows a series' points table in a RecyclerView on a pager page, and fetches it only once the
 * page is visible and its views exist. newInstance stores the series id in the arguments, onCreate
 * reads it back, and onCreateView binds the views and builds the presenter. The presenter gets
 * this fragment as its view contract and reports back through setAdapter, onError or noContent,
 * and each of these first hides the shimmer placeholder. On error, a snackbar offers Retry, which
 * repeats the same fetch.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.View;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Adapter.PointsTableAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.PointsTableContractor;
import com.ralrirex.cricket.FeaturedSeries.Fragments.PointsTablePackage.Presenter.PointsTablePresenter;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;

public class SeriesPointsTableFragment extends Fragment implements PointsTableContractor.PointsTableViewContract {
  private static final String SERIES_ID = "series_id";
  @BindView(R.id.nodata)
  TextView nodata;
  private Unbinder unbinder;
  /**
   * Stays null until the first visibility hint arrives, which is why initilization tests it with
   * Boolean.TRUE.equals instead of unboxing it.
   */
  private Boolean isViewVisble;
  @BindView(R.id.rv_data)
  RecyclerView recyclerView;
  @BindView(R.id.pointsShimmerLayout)
  ShimmerFrameLayout shimmerFrameLayout;
  private PointsTableContractor.PointsTablePresenterContract presenter;
  /**
   * Stays 0 when the fragment was created without arguments.
   */
  private int seriesID = 0;
  /**
   * Starts false, so a visibility hint that comes before onCreateView, while presenter is still
   * null, does not try to fetch.
   */
  private Boolean isViewCreated = false;

  public static SeriesPointsTableFragment newInstance(int seriesID) {
    Bundle args = new Bundle();
    // The id goes into the arguments Bundle because Android restores arguments when it re-creates
    // the fragment; onCreate reads it from there.
    args.putInt(SERIES_ID, seriesID);
    SeriesPointsTableFragment fragment = new SeriesPointsTableFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // getInt returns 0 when the key is missing.
      seriesID = getArguments().getInt(SERIES_ID);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_series_points_table, container, false);
    initilization(rootView);
    return rootView;
  }

  private void initilization(View view) {
    unbinder = ButterKnife.bind(this, view);
    // The presenter needs the Retrofit instance kept by the application object, so the application
    // class must be CricketApp for this cast to succeed.
    presenter = new PointsTablePresenter(this, ((CricketApp) getActivity().getApplicationContext()).providePerRetrofit());
    isViewCreated = true;
    // A page already shown before its view existed, as the pager's first page is, fetches now.
    if (Boolean.TRUE.equals(isViewVisble)) setUserVisibleHint(true);
  }

  /**
   * The fetch runs once, as soon as the page is visible and its view exists;
   * resetting isViewCreated stops repeat fetches when the user pages back.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    isViewVisble = isVisibleToUser;
    if (isViewVisble && isViewCreated) {
      isViewCreated = false;
      // If the page is already visible before the view exists, initilization fetches instead.
      presenter.fetchPointsTableData(seriesID, getContext());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void setAdapter(PointsTableAdapter adapter, LinearLayoutManager layoutManager) {
    // The placeholder is hidden before the real rows are attached, so the two never show together.
    stopShimmer();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public void onError() {
    stopShimmer();
    showSnackBar();
  }

  @Override
  public void noContent() {
    stopShimmer();
    // The empty message is revealed only here; the recycler gets no adapter in this case.
    nodata.setVisibility(View.VISIBLE);
  }

  private void showSnackBar() {
    try {
      // The snackbar is anchored to the first child of the activity's content frame. Any exception
      // while finding that view or building the snackbar, for example a null getActivity after
      // detaching, is caught below and logged, and no snackbar is shown.
      final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction((ViewGroup) ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), getActivity(), CricStrings.NO_INTERNET);
      if (snackBar != null) {
        snackBar.setAction("Retry", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            snackBar.dismiss();
            // Retry sends the same seriesID through the presenter again, and its result comes back
            // through the same three callbacks.
            presenter.fetchPointsTableData(seriesID, getContext());
          }
        });
        snackBar.show();
      }

    } catch (Exception e) {
      Log.e("SnakBar", "View not fined for snak bar");
    }


  }

  private void stopShimmer() {
    // Both hides the placeholder and stops its animation, since a gone shimmer view would
    // otherwise keep animating.
    shimmerFrameLayout.setVisibility(View.GONE);
    shimmerFrameLayout.stopShimmer();
  }
}
