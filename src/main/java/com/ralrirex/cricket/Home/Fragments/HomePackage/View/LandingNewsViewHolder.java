/*
 * Fills a news card from one LandingNewsObject. The first entry of its data becomes the top story,
 * with a Glide-loaded image and its title. The remaining entries go to a vertical inner list.
 * Tapping the top story copies its fields into a new news Datum and posts that on the default
 * EventBus. The more button calls the screen's callback and is wired once in the constructor,
 * because it does not depend on the bound item.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.View;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter.SeriesAdapters.SeriesNewsAdapter;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.LandingObjects.News.Datum;
import com.ralrirex.cricket.Model.LandingObjects.News.LandingNewsObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.R;

import org.greenrobot.eventbus.EventBus;

/**
 * News card: the first story large with its image, the others as headlines below it. A tap
 * posts the story as a news Datum; "more" opens the News tab.
 */
public class LandingNewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.imgMore) ImageView imgMore;
    @BindView(R.id.topNews) RelativeLayout topNews;
    @BindView(R.id.img_main) ImageView imgMain;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.newsRecycler) RecyclerView newsRecycler;
    LandingScreenCallBacks landingScreenCallBacks;

    public LandingNewsViewHolder(View itemView, LandingScreenCallBacks landingScreenCallBacks) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.landingScreenCallBacks = landingScreenCallBacks;
        newsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LandingNewsViewHolder.this.landingScreenCallBacks.onNewsMoreClick();
            }
        });
    }

    public void bindData(LandingNewsObject newsObject, Activity activity, RequestManager requestManager) {
        cardTitle.setText(newsObject.getTitle());
        // The data list must hold at least one entry, since get(0) throws on an empty list.
        final DatumVideoObject topStory = newsObject.getData().get(0);
        requestManager.load(topStory.getImage()).into(imgMain);
        tvTitle.setText(topStory.getTitle());
        topNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top story is held as a DatumVideoObject, so a Datum is built from its by,
                // id, image, published and title at tap time and then posted. Subscribers receive
                // the Datum type, not the video object.
                Datum news = new Datum();
                news.setBy(topStory.getBy());
                news.setId(topStory.getId());
                news.setImage(topStory.getImage());
                news.setPublished(topStory.getPublished());
                news.setTitle(topStory.getTitle());
                EventBus.getDefault().post(news);
            }
        });
        // subList(1, size) skips the top story: four entries give the inner list entries 1 to 3,
        // and one entry gives it an empty list. The sublist is a view backed by the data list.
        newsRecycler.setAdapter(new SeriesNewsAdapter(activity, newsObject.getData().subList(1, newsObject.getData().size())));
    }
}
