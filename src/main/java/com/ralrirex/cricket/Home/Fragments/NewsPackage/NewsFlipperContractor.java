/*
 * Declares paged fetches for the news flipper, either by page number or by a single news id. It
 * also declares the view callbacks for each outcome: a page of news, one item, an empty reply, an
 * error, and the paging state.
 */
package com.ralrirex.cricket.Home.Fragments.NewsPackage;

import android.content.Context;

import com.ralrirex.cricket.Model.NewsData;

import java.util.ArrayList;

/**
 * Contract between the news flipper (NewsFlipperActivity) and NewsPresenter.
 */
public interface NewsFlipperContractor {

    interface NewsFlipperViewContract {
        void stepDownCounter();

        void onRespone(ArrayList<NewsData> dataArrayList);

        void setBooleanValues(Boolean isMoreDataAvailable, int newsCurrentPage, int newsTotalPage);

        void onSingleNewsResponse(ArrayList<NewsData> dataArrayList);

        void onError();

        void onEmptyResponse();
    }

    interface NewsFlipperPresenterContract {
        void fetchFlipperNews(Context context, int pageNumber);

        void fetchFlipperNewsByID(int newsID);
    }
}
