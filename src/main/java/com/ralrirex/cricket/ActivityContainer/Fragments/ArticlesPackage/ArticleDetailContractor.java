package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage;

import com.ralrirex.cricket.Model.ArticlesData;

/**
 * Links the article detail screen to its presenter.
 */
public interface ArticleDetailContractor {
    interface ArticleDetailViewContract {
        void setResponse(ArticlesData data);

        void onError();
    }

    interface ArticleDetailPresenterContract {
        /**
         * id names the one article whose data comes back through setResponse, or whose failure
         * comes through onError.
         */
        void fetchSingleArticle(int id);
    }
}
