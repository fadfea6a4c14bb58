/*
 * Home-list row for an articles card, with a title, a "more" icon and a horizontal inner list that
 * snaps one page at a time. The constructor sets the inner list's decoration, layout manager and
 * snap helper once for each holder. Each call to bindData or bind attaches a new
 * LandingArticleAdapter and resets the more-icon listener. When no callbacks are given, the top
 * bar is hidden.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.ArticleAdapters.LandingArticleAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingObjects.Articles.LandingArticlesObject;
import com.ralrirex.cricket.R;

import java.util.List;

public class LandingArticleViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.articleRecyclerView) RecyclerView articleRecyclerView;
    @BindView(R.id.topBar) RelativeLayout topBar;
    @BindView(R.id.imgMore) ImageView imgMore;
    @BindView(R.id.cardTitle) TextView cardTitle;
    RequestManager requestManager;
    Context context;
    LandingScreenCallBacks landingScreenCallBacks;
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * Created on first request and reused afterwards, because a LayoutManager can belong to only
     * one RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;


    public LandingArticleViewHolder(@NonNull View itemView, RequestManager requestManager,LandingScreenCallBacks landingScreenCallBacks,RecyclerView.ItemDecoration itemDecoration) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.requestManager = requestManager;
        this.context = itemView.getContext();
        this.landingScreenCallBacks = landingScreenCallBacks;
        this.itemDecoration = itemDecoration;
        SnapHelper snapHelper = new PagerSnapHelper();

        // Added here in the constructor, not at bind time, so recycling the holder does not stack
        // the spacing again and again.
        articleRecyclerView.addItemDecoration(itemDecoration);
        articleRecyclerView.setLayoutManager(getLinearLayoutManager());
        // PagerSnapHelper stops each horizontal fling with one article aligned in view.
        snapHelper.attachToRecyclerView(articleRecyclerView);
        // With no callbacks, the bar holding the more icon is hidden, so its listener, which calls
        // the callbacks, cannot be tapped.
        if(landingScreenCallBacks == null){
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title and then replaces the inner adapter with one built on this card's articles.
     */
    public void bindData(LandingArticlesObject article){
        cardTitle.setText(article.getTitle());
        LandingArticleAdapter adapter = getAdapter(article.getData());
        articleRecyclerView.setAdapter(adapter);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landingScreenCallBacks.onArticleMoreClick();
            }
        });

    }

    LandingArticleAdapter getAdapter(List<ArticlesData> data){
        return new LandingArticleAdapter(data, requestManager);
    }

    LinearLayoutManager getLinearLayoutManager(){
        if(linearLayoutManager == null){
            linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            return linearLayoutManager;
        }
        return linearLayoutManager;
    }

    /**
     * Works like bindData but leaves the title unchanged, so the row keeps whatever title it
     * showed before.
     */
    public void bind(List<ArticlesData> articles) {
        LandingArticleAdapter adapter = getAdapter(articles);
        articleRecyclerView.setAdapter(adapter);
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landingScreenCallBacks.onArticleMoreClick();
            }
        });
    }
}
