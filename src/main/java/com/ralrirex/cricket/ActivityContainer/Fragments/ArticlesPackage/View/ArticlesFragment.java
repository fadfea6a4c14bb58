package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.ArticlesContractor;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter.ArticlesAdapter;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter.ArticlesPresenter;
import com.ralrirex.cricket.Application.CricketApp;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SnakbarHandler;
import com.ralrirex.cricket.Views.ItemOffsetDecoration;

/**
 * Paged list of articles; the presenter delivers the adapter for the first page and then reports
 * through setMoreData whether further pages exist.
 */
public class ArticlesFragment extends Fragment implements ArticlesContractor.ArticlesViewContract {


    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.no_videos)
    TextView tvNoVideos;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.articlesProgessShimmer)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.articlesLayout)
    RelativeLayout articlesLayout;


    private ArticlesContractor.ArticlesPresenterContract presenter;
    /**
     * moreData acts as a one-shot gate: it is cleared before a page request so that scroll events
     * cannot request the same page twice, and it is set again from the response, or at once when no
     * request could be sent.
     */
    private Boolean moreData = false, isViewVisible = false;
    private Unbinder unbinder;

    public ArticlesFragment() {
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ArticlesFragment.
     */
    public static ArticlesFragment newInstance() {
        ArticlesFragment fragment = new ArticlesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articles, container, false);                                     //Initiallize fragment UI
        unbinder = ButterKnife.bind(this, view);
        // The container is used to reach the application context, so this assumes the fragment is
        // always attached with a non-null parent.
        presenter = new ArticlesPresenter(this, ((CricketApp) container.getContext().getApplicationContext()).providePerRetrofit());         //Prenter setup
        isViewVisible = true;
        startShimmerAnimation();                                                                        //Show animation until data arrives
        fetchDataFromServer();
        scrollListner();                                                                               //Fetch next page when reached at end of list
        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fetchDataFromServer() {
        // The cast assumes the host activity is a BaseActivity; under any other host this throws.
        if (((BaseActivity) getActivity()).isConnectionAvailable())
            presenter.fetchArticlesData(getContext());
        else {
            stopShimmerAnimation();
            // Nothing was requested, so a page that the list still lacks is asked for again on the
            // next scroll to its end.
            setMoreData(rvData.getAdapter() != null);
            showNoInternetSnack();
        }
    }

    private void scrollListner() {
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The check runs on every scroll callback, but a fetch happens only while moreData
                // is true.
                if (((LinearLayoutManager) rvData.getLayoutManager()).findLastVisibleItemPosition() == rvData.getAdapter().getItemCount() - 1)
                    if (moreData) {
                        //last item reached and more pages remain
                        moreData = false;
                        progressBar.setVisibility(View.VISIBLE);
                        fetchDataFromServer();
                    }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only passed on: a page that is off screen still takes its result, so it is shown when
        // the user comes back.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setResponse(ArticlesAdapter adapter, ItemOffsetDecoration decoration, Boolean moreData, Boolean noData) {
        if (!isViewVisible)
            return;
        stopShimmerAnimation();
        // With no data the list is hidden, and moreData keeps its old value, so no further pages
        // are requested.
        if (noData) {
            rvData.setVisibility(View.INVISIBLE);
            tvNoVideos.setVisibility(View.VISIBLE);
            return;
        }
        rvData.setVisibility(View.VISIBLE);
        tvNoVideos.setVisibility(View.INVISIBLE);
        rvData.setAdapter(adapter);
        // Each call adds another decoration, so a second setResponse on the same view stacks item
        // offsets.
        rvData.addItemDecoration(decoration);
        this.moreData = moreData;
    }

    @Override
    public void setMoreData(Boolean moreData) {
        // This is the response to a next-page request, so the footer spinner that the scroll
        // listener showed is hidden here.
        progressBar.setVisibility(View.INVISIBLE);
        this.moreData = moreData;
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.INVISIBLE);
        stopShimmerAnimation();
        showSnackBar();
    }

    void showSnackBar() {
        try {
            final Snackbar snackBar = SnakbarHandler.ErrorSnakbarWithAction(articlesLayout, getActivity(), CricStrings.NO_INTERNET);
            if (snackBar != null) {
                snackBar.setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackBar.dismiss();
                        // Retry goes through the connection check again, so with no network it
                        // shows the plain no-internet snack instead of fetching.
                        fetchDataFromServer();
                    }
                });
                snackBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    void showNoInternetSnack() {
        try {
            // Shown on the activity's content view, which exists even before this fragment's view
            // is returned from onCreateView.
            SnakbarHandler.ErrorSnakbar(getActivity().findViewById(android.R.id.content), getActivity(), CricStrings.NO_INTERNET);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void startShimmerAnimation() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
    }


    private void stopShimmerAnimation() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewVisible = false;
    }
}
