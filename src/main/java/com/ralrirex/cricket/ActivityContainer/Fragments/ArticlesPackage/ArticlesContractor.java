package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage;

import android.content.Context;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter.ArticlesAdapter;
import com.ralrirex.cricket.Views.ItemOffsetDecoration;

/**
 * Links the paged articles list to its presenter.
 */
public interface ArticlesContractor {
    /**
     * The first page arrives through setResponse, and each later page through setMoreData; onError
     * serves both.
     */
    interface ArticlesViewContract {
        /**
         * First page: the adapter and its decoration, whether more pages follow, and whether the
         * list is empty (then adapter and decoration are null).
         */
        void setResponse(ArticlesAdapter adapter, ItemOffsetDecoration decoration, Boolean moreData, Boolean noData);

        /**
         * A later page went into the adapter; tells whether still more follow.
         */
        void setMoreData(Boolean moreData);

        void onError();
    }

    /**
     * Each call moves on a page, so a caller should not ask again while a fetch is still out.
     */
    interface ArticlesPresenterContract {
        /**
         * Fetches the next page: the first call page 1, each later call the one after.
         */
        void fetchArticlesData(Context context);
    }
}
