/*
 * Shows news as a two-column grid that loads page after page through NewsPresenter as the user
 * scrolls, and opens NewsFlipperActivity on a tap. The view and presenter are created once and
 * kept across onCreateView calls. The first fetch starts when the fragment becomes visible. A
 * shimmer covers the first load and a progress bar covers later pages. The presenter reports back
 * through setNews, setNewsPageUpdate, setBooleanValues and onErrorOccurred. The
 * isMoreDataAvailable and callInProgress flags decide when another fetch may start.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.NewsContractor;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter.NewsAdapter;
import com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter.NewsPresenter;
import com.ralrirex.cricket.Listeners.OnItemClickListener;
import com.ralrirex.cricket.Listeners.RecyclerItemClickListener;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Network.CheckNetworkConnection;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.GridSpacingItemDecoration;

import java.util.ArrayList;

public class NewsFragment extends Fragment implements NewsContractor.NewsViewContract {



  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.NoInternetBanner)
  ImageView NoInternetBanner;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.fragView)
  LinearLayout fragView;
  @BindView(R.id.newsProgessShimmer)
  ShimmerFrameLayout shimmerFrameLayout;
  /**
   * Cached inflated view; when it already exists, onCreateView returns it without binding again or
   * building a second presenter.
   */
  private View rootView;
  private NewsContractor.NewsPresenterContract presenter;
  private Unbinder unbinder;


  /**
   * Set once the view is inflated, since the visibility hint can arrive before the view exists.
   */
  private Boolean viewCreated = false;

  /**
   * Null until the first setBooleanValues call. It is set to false at the start of each fetch, so
   * scrolling during a request does not start another one.
   */
  private Boolean isMoreDataAvailable;
  private Boolean callInProgress = false;

  /**
   * Last page counts from the presenter, passed on to the flipper so it can keep paging.
   */
  private int newsCurrentPage, newsTotalPages;
  private ArrayList<NewsData> dataArrayList;

  public static NewsFragment newInstance() {
    Bundle args = new Bundle();
    NewsFragment fragment = new NewsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_news, container, false);
      unbinder = ButterKnife.bind(this, rootView);
      viewCreated = true;
      presenter = new NewsPresenter(this,
          ((CricketApp) getActivity().getApplication()).providePerRetrofit());
      initScreen();
    }
    return rootView;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Fetches only after the view exists and while no call is running. callInProgress is reset
    // only by an error, so this path fetches at most once unless that fetch failed.
    if (isVisibleToUser && viewCreated) {
      if (!callInProgress) doFetchNews();
    }
  }

  private void initScreen() {
    // The list stays hidden behind the shimmer until setNews shows it with the first page.
    initializeRecyclerView();
    startShimmerAnimation();
    initActions();
  }

  private void initActions() {
    //on recyclerview scroll listener
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast works because the presenter supplies a GridLayoutManager, which extends
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItems = layoutManager.findLastVisibleItemPosition();
        // True when the last adapter item is on screen.
        if (lastVisibleItems == recyclerView.getAdapter().getItemCount() - 1) { //end has been reached
          if (isMoreDataAvailable) { //more data available
            progressBar.setVisibility(View.VISIBLE);
            doFetchNews();
          }
        }
      }
    });
    //Recycler view item click listener
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        try {
          toNewsDetailActivity(position);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }));
  }

  private void initializeRecyclerView() {
    //Hide no internet banner
    NoInternetBanner.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
  }

  /**
   * With no connection nothing happens: no request, no error message, and callInProgress keeps its
   * value.
   */
  private void doFetchNews() {
    if (CheckNetworkConnection.isConnectionAvailable(getContext())) {
      callInProgress = true;
      isMoreDataAvailable = false;
      presenter.fetchNews(getContext());
    }
  }

  @Override
  public void setNews(NewsAdapter adapter, GridSpacingItemDecoration itemDecoration, GridLayoutManager gridLayoutManager, ArrayList<NewsData> dataArrayList) {
    stopShimmerAnimation();
    NoInternetBanner.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setHasFixedSize(false);
    this.dataArrayList = dataArrayList;
  }


  @Override
  public void setNewsPageUpdate() {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void setBooleanValues(boolean isMoreDataAvailable, int newsCurrentPage, int newsTotalPage) {
    this.isMoreDataAvailable = isMoreDataAvailable;
    this.newsCurrentPage = newsCurrentPage;
    this.newsTotalPages = newsTotalPage;
  }

  @Override
  public void onErrorOccurred(Boolean showNoInternet) {
    // Clearing the flag lets a later visibility change try again, in addition to the Retry action.
    callInProgress = false;
    stopShimmerAnimation();
    progressBar.setVisibility(View.GONE);
    if (showNoInternet) {
      NoInternetBanner.setVisibility(View.VISIBLE);
      NoInternetBanner.setImageResource(R.drawable.no_internet_connection);
    } else {
      NoInternetBanner.setVisibility(View.GONE);
    }
    final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(getView(), getActivity(), CricStrings.NO_INTERNET);
    if (snackBar != null) {
      snackBar.setAction("Retry", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          NoInternetBanner.setVisibility(View.GONE);
          // Retry asks the presenter for the page that failed, since onError already lowered its
          // counter.
          doFetchNews();
        }
      });
      snackBar.show();
    }
  }

  private void stopShimmerAnimation() {
    shimmerFrameLayout.stopShimmer();
    shimmerFrameLayout.setVisibility(View.GONE);
  }

  private void startShimmerAnimation() {
    shimmerFrameLayout.setVisibility(View.VISIBLE);
    shimmerFrameLayout.startShimmer();
  }


  /**
   * Builds the list, start position and page counts that NewsFlipperActivity reads from its
   * extras.
   */
  private void toNewsDetailActivity(int newsPosition) {
    try {
      ArrayList<NewsData> subArrayList;
      int position = newsPosition;
      int limit = dataArrayList.size();
      // Very long lists are cut to a window before being passed as an intent extra: from up to 10
      // items before the tap to the end of the list, so the flipper's paging continues after it.
      if (limit > 150 && newsPosition < 150) {
        subArrayList = new ArrayList<>(dataArrayList.subList(Math.max(newsPosition - 10, 0), limit));
        position = newsPosition - Math.max(newsPosition - 10, 0);
      } else if (newsPosition <= 24) {
        subArrayList = dataArrayList;
        position = newsPosition;
      } else {
        // Example: with 100 items, tapping 50 passes items 40 to 99 and position 10; with 200
        // items, tapping 160 passes items 150 to 199.
        subArrayList = new ArrayList<>(dataArrayList.subList(newsPosition-10, dataArrayList.size()));
        position = 10;
      }
      Bundle extras = new Bundle();
      extras.putSerializable("news_data_model", subArrayList);
      extras.putInt("position", position);
      // The page counts let the flipper request the page after the last one loaded here.
      extras.putInt(CricStrings.CURRENT_PAGE, newsCurrentPage);
      extras.putInt(CricStrings.TOTAL_PAGES, newsTotalPages);
      startActivity(new Intent(getActivity(), NewsFlipperActivity.class).putExtras(extras).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
