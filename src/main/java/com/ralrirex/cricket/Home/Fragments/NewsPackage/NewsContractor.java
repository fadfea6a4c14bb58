/*
 * Declares the two sides of the news grid. The presenter fetches news and can cancel its request.
 * The view receives a ready adapter together with its layout manager, item decoration and list,
 * plus page counters and error callbacks.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrirex.cricket.Home.Fragments.NewsPackage.presenter.NewsAdapter;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Views.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * Contract between the news grid (NewsFragment) and NewsPresenter.
 */
public interface NewsContractor {

    interface NewsViewContract {
        void setNews(NewsAdapter adapter, GridSpacingItemDecoration itemDecoration, GridLayoutManager gridLayoutManager, ArrayList<NewsData> dataArrayList);

        void setNewsPageUpdate();

        /**
         * Returns paging state so the view can decide whether to request another page.
         */
        void setBooleanValues(boolean isMoreDataAvailable, int newsCurrentPage, int newsTotalPage);

        /**
         * Takes a boxed Boolean, so implementers must handle null.
         */
        void onErrorOccurred(Boolean showNoInternet);
    }

    interface NewsPresenterContract {
        void cancelRequest();

        void fetchNews(Context context);
    }
}
