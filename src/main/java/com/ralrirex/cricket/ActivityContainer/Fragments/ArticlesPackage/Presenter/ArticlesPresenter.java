/*
 * Loads articles page by page from the API for a list view, and loads one article by id for a
 * detail view. Each constructor stores only one of those views, and each fetch uses only its
 * matching view. For the list, CURRENT_PAGE counts pages loaded or in flight. The first successful
 * page builds a new ArticlesAdapter with a spacing decoration and passes both to the view, and
 * later pages are appended to that adapter. After each page, moreData tells the view whether the
 * server has more pages.
 */
package com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.Presenter;

import android.content.Context;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.ArticleDetailContractor;
import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.ArticlesContractor;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.ArticlesFragmentData;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Views.ItemOffsetDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticlesPresenter implements ArticlesContractor.ArticlesPresenterContract,
        ArticleDetailContractor.ArticleDetailPresenterContract {

    private RetrofitApi api;
    private ArticlesContractor.ArticlesViewContract articlesViewContract;
    ArticleDetailContractor.ArticleDetailViewContract detailViewContract;
    private ArticlesAdapter adapter;
    /**
     * Last page loaded or in flight; 0 means none yet, so the first request asks for page 1.
     */
    private int CURRENT_PAGE = 0;
    /**
     * Number of articles requested per page.
     */
    private int PER_PAGE = 12;
    /**
     * True while the page just loaded is below the server's total page count.
     */
    private Boolean moreData = false;


    public ArticlesPresenter(ArticleDetailContractor.ArticleDetailViewContract detailViewContract, RetrofitApi api) {
        this.detailViewContract = detailViewContract;
        this.api = api;
    }
    public ArticlesPresenter(ArticlesContractor.ArticlesViewContract articlesViewContract, RetrofitApi api) {
        this.articlesViewContract=articlesViewContract;
        this.api=api;
    }

    @Override
    public void fetchArticlesData(final Context context) {
        // The page advances before the request is sent and steps back when the call fails, so a
        // retry asks for the same page again.
        CURRENT_PAGE++;
        // Each page request sends the page number, the page size and the telco value from
        // CricStrings.
        Call<ArticlesFragmentData> call = api.fetchArticles(CURRENT_PAGE, PER_PAGE, CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<ArticlesFragmentData>() {
            @Override
            public void onResponse(Call<ArticlesFragmentData> call, Response<ArticlesFragmentData> response) {
                // A response that is not successful is reported as an error, like a failed call.
                if (response.isSuccessful()) {
                    // Page 1 means nothing is shown yet, so a new adapter is built; later pages
                    // reuse that adapter.
                    if (CURRENT_PAGE == 1) {
                        setAdapter(context, response);
                    } else {
                        notifyDataChange(response);
                    }
                } else {
                    CURRENT_PAGE--;
                    articlesViewContract.onError();
                }
            }

            @Override
            public void onFailure(Call<ArticlesFragmentData> call, Throwable t) {
                CURRENT_PAGE--;
                articlesViewContract.onError();
            }
        });
    }

    private void setAdapter(Context context, Response<ArticlesFragmentData> response) {
        // An empty first page reports the empty state and builds no adapter.
        if (response.body().getArticlesData().size() == 0) {
            articlesViewContract.setResponse(null,null,false,true);
            return;
        }
            // With total_pages 3, loading page 1 or 2 sets moreData to true, and loading page 3
            // sets it to false.
            moreData=CURRENT_PAGE < response.body().getTotal_pages() ? true : false;
            adapter=new ArticlesAdapter(response.body().getArticlesData(),context);
            // Spacing between items comes from the section_space dimension.
            ItemOffsetDecoration itemOffsetDecoration=new ItemOffsetDecoration(context,R.dimen.section_space);
            articlesViewContract.setResponse(adapter,itemOffsetDecoration,moreData,false);
    }

    private void notifyDataChange(Response<ArticlesFragmentData> response) {
        moreData=CURRENT_PAGE < response.body().getTotal_pages() ? true : false;
            adapter.addArticles(response.body().getArticlesData());
            // Redraws the whole list after the append, because addArticles does not notify.
            adapter.notifyDataSetChanged();
            // Tells the view whether it may ask for another page.
            articlesViewContract.setMoreData(moreData);
    }

    @Override
    public void fetchSingleArticle(int id) {
        // A single article request sends the same telco value as the page requests.
        Call<ArticlesData> call=api.fetchSingleArticle(id,CricStrings.GLOBAL_TELCO);
        call.enqueue(new Callback<ArticlesData>() {
            @Override
            public void onResponse(Call<ArticlesData> call, Response<ArticlesData> response) {
                // A successful response with no body also counts as an error, so the detail view
                // never receives null.
                if (response.isSuccessful()&&response.body()!=null) {
                    detailViewContract.setResponse(response.body());
                } else {
                    detailViewContract.onError();
                }
            }

            @Override
            public void onFailure(Call<ArticlesData> call, Throwable t) {
                detailViewContract.onError();

            }
        });
    }
}
