/*
 * Feeds a RecyclerView with a mixed list of landing-screen items and picks one of twelve card
 * layouts for each item from its runtime class. getViewType turns the item at a position into a
 * number from 0 to 11, or -1. getItemViewType hands that number to RecyclerView, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder recomputes the
 * number from the position, casts the item and passes it to the holder's bind method. The list
 * changes through setHomeLandingContent, which appends and notifies the inserted range, or
 * updateWholeData, which swaps in a copy and refreshes everything.
 */
package com.ralrirex.cricket.Home.Fragments.HomePackage.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingArticleViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingGenericStreamViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingGnericViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingInHouseViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingLiveMatchViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingNewsViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingRankingViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingSeriesViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingTimeLineViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.LandingVideosViewHolder;
import com.ralrirex.cricket.Home.Fragments.HomePackage.View.SeriesHolders.SeriesTweetSdkView;
import com.ralrirex.cricket.Home.Fragments.TriviaPackage.TriviaCard;
import com.ralrirex.cricket.Listeners.LandingScreenCallBacks;
import com.ralrirex.cricket.Model.EventBusModel.PlayTrivia;
import com.ralrirex.cricket.Model.LandingObjects.Articles.LandingArticlesObject;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Gneric.LandingGnericObject;
import com.ralrirex.cricket.Model.LandingObjects.News.LandingNewsObject;
import com.ralrirex.cricket.Model.LandingObjects.Rankings.LandingRankingsObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.LandingSeriesObject;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.LandingTweetObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingInHouseObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingVideoObject;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.TimeLine.TimeLineModel;
import com.ralrirex.cricket.R;
import com.ralrirex.cricket.Views.CirclePagerIndicatorDecoration;
import com.ralrirex.cricket.Views.VH_Default;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Reset from the parent every time a holder is created.
     */
    private Context context;
    /**
     * The constructor stores the caller's list itself, so appends in setHomeLandingContent also
     * change that list. After updateWholeData it points at the adapter's own copy.
     */
    List<Object> landingItems;
    RequestManager requestManager;
    Activity activity;
    LandingScreenCallBacks landingScreenCallBacks;
    /**
     * Set when the adapter is attached; it stays null until then.
     */
    RecyclerView recyclerView;

    public HomeFragmentAdapter(List<Object> landingItems, RequestManager requestManager, Activity activity,
                               LandingScreenCallBacks landingScreenCallBacks) {
        this.landingItems = landingItems;
        this.requestManager = requestManager;
        this.activity = activity;
        this.landingScreenCallBacks = landingScreenCallBacks;
    }

    public void setHomeLandingContent(List<Object> landingObjects) {
        // The size before the append is the index of the first new row. For example, 5 existing
        // items plus 3 new ones notify an insert at positions 5 to 7.
        int positionStart = getItemCount();
        landingItems.addAll(landingObjects);
        notifyItemRangeInserted(positionStart, landingObjects.size());
    }

    public void updateWholeData(List<Object> dataObjects) {

        // The argument must be an ArrayList at runtime or the cast throws. clone makes a shallow
        // copy: a new list holding the same item objects, so later adds or removes on the caller's
        // list do not reach the adapter.
        landingItems = (List<Object>) ((ArrayList) dataObjects).clone();
        Log.e("msg", "notifying data");
        // A full refresh is used because the new list may differ from the old one at any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;
        // These numbers must stay in step with getViewType, which produces them.
        switch (viewType) {
            case 0: {
                view = layoutInflater.inflate(R.layout.landing_video, parent, false);
                holder = new LandingVideosViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 1: {
                view = layoutInflater.inflate(R.layout.landing_live_match, parent, false);
                holder = new LandingLiveMatchViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 2: {
                view = layoutInflater.inflate(R.layout.landing_in_house, parent, false);
                holder = new LandingInHouseViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 3: {
                view = layoutInflater.inflate(R.layout.landing_gneric_viewholder, parent, false);
                holder = new LandingGnericViewHolder(view, requestManager);
                break;
            }
            case 4: {
                view = layoutInflater.inflate(R.layout.landing_timeline, parent, false);
                holder = new LandingTimeLineViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 5: {
                view = layoutInflater.inflate(R.layout.landing_series, parent, false);
                holder = new LandingSeriesViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 6: {
                view = layoutInflater.inflate(R.layout.landing_news, parent, false);
                holder = new LandingNewsViewHolder(view, landingScreenCallBacks);
                break;
            }
            case 7: {
                view = layoutInflater.inflate(R.layout.landing_article, parent, false);
                // Each article holder gets its own new pager-indicator decoration, built from the
                // activity and the section spacing dimension.
                holder = new LandingArticleViewHolder(view, requestManager, landingScreenCallBacks,
                        getArticleItemDecoration());
                break;
            }
            case 8: {
                view = layoutInflater.inflate(R.layout.series_tweet_view, parent, false);
                // Unlike most holders here, the tweet holder gets neither the image loader nor the
                // callbacks.
                holder = new SeriesTweetSdkView(view);
                break;
            }
            case 9:{
                view = layoutInflater.inflate(R.layout.landing_ranking, parent, false);
                holder = new LandingRankingViewHolder(view, requestManager, landingScreenCallBacks);
                break;
            }
            case 10:{
                view = layoutInflater.inflate(R.layout.trivia_home_card, parent, false);
                holder = new TriviaCard(view, requestManager,true);
                break;
            }
            case 11:{
                view = layoutInflater.inflate(R.layout.generic_stream_layout, parent, false);
                holder = new LandingGenericStreamViewHolder(view,requestManager,landingScreenCallBacks);
                break;
            }
            // Reached for -1, meaning an item of no known class or a null item. It shows an empty
            // placeholder layout instead of failing.
            default: {
                view = layoutInflater.inflate(R.layout.defulat_empty_layout, parent, false);
                holder = new VH_Default(view);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item rather than read from the holder. The instanceof
        // checks skip binding if the two disagree. Any cast or bind exception is only printed, so
        // one bad item does not stop the rest of the list from binding. There is no case for -1,
        // because the default holder has nothing to bind.
        switch (getViewType(position)) {
            case 0: {
                try {
                    if (holder instanceof LandingVideosViewHolder) {
                        LandingVideosViewHolder videosViewHolder = (LandingVideosViewHolder) holder;
                        LandingVideoObject videoObject = (LandingVideoObject) getData().get(position);
                        videosViewHolder.bindData(videoObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    if (holder instanceof LandingLiveMatchViewHolder) {
                        LandingLiveMatchViewHolder liveMatchViewHolder = (LandingLiveMatchViewHolder) holder;
                        HomeMatchesObject liveMatchObject = (HomeMatchesObject) getData().get(position);
                        liveMatchViewHolder.bindData(liveMatchObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    if (holder instanceof LandingInHouseViewHolder) {
                        LandingInHouseViewHolder inHouseViewHolder = (LandingInHouseViewHolder) holder;
                        LandingInHouseObject inHouseObject = (LandingInHouseObject) getData().get(position);
                        inHouseViewHolder.bindData(inHouseObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    if (holder instanceof LandingGnericViewHolder) {
                        LandingGnericViewHolder gnericViewHolder = (LandingGnericViewHolder) holder;
                        LandingGnericObject gnericObject = (LandingGnericObject) getData().get(position);
                        gnericViewHolder.bindData(gnericObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    if (holder instanceof LandingTimeLineViewHolder) {
                        LandingTimeLineViewHolder timeLineViewHolder = (LandingTimeLineViewHolder) holder;
                        TimeLineModel timeLineModel = (TimeLineModel) getData().get(position);
                        timeLineViewHolder.bindData(timeLineModel);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 5: {
                try {
                    if (holder instanceof LandingSeriesViewHolder) {
                        LandingSeriesViewHolder seriesViewHolder = (LandingSeriesViewHolder) holder;
                        LandingSeriesObject seriesObject = (LandingSeriesObject) getData().get(position);
                        seriesViewHolder.bindData(seriesObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    if (holder instanceof LandingNewsViewHolder) {
                        LandingNewsViewHolder newsViewHolder = (LandingNewsViewHolder) holder;
                        LandingNewsObject newsObject = (LandingNewsObject) getData().get(position);
                        // The news holder receives the activity and the image loader at bind time
                        // rather than when it is created.
                        newsViewHolder.bindData(newsObject,activity,requestManager);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            }
            case 7: {
                try {
                    if (holder instanceof LandingArticleViewHolder) {
                        LandingArticleViewHolder articleViewHolder = (LandingArticleViewHolder) holder;
                        LandingArticlesObject articlesObject = (LandingArticlesObject) getData().get(position);
                        articleViewHolder.bindData(articlesObject);

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            }
            case 8: {
                try {
                    if (holder instanceof SeriesTweetSdkView) {
                        SeriesTweetSdkView tweetSdkView = (SeriesTweetSdkView) holder;
                        // The item, its data list and at least one entry must all be present. Only
                        // the first entry's tweet id is shown; otherwise nothing is bound.
                        if(getData().get(position)!=null
                                &&((LandingTweetObject) getData().get(position)).getData()!=null
                                &&((LandingTweetObject) getData().get(position)).getData().size()>0)
                        tweetSdkView.bindData(((LandingTweetObject) getData().get(position)).getData().get(0).getTweet_id());

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 9:{
                try {
                    if(holder instanceof LandingRankingViewHolder){
                        LandingRankingViewHolder rankingViewHolder = (LandingRankingViewHolder) holder;
                        LandingRankingsObject rankingObject = (LandingRankingsObject) getData().get(position);
                        // The ranking holder takes the data list and the title separately rather
                        // than the whole object.
                        rankingViewHolder.bindData(rankingObject.getData(), rankingObject.getTitle());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            }
            case 10:{
                try {
                    if(holder instanceof TriviaCard){
                        TriviaCard triviaCard = (TriviaCard) holder;
                        PlayTrivia playTrivia = (PlayTrivia) getData().get(position);
                        // Trivia cards are filled through setImage, with the whole PlayTrivia
                        // event object.
                        triviaCard.setImage(playTrivia);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;

            }
            case 11:{
                try {
                    if(holder instanceof LandingGenericStreamViewHolder){
                        LandingGenericStreamViewHolder genericStreamViewHolder = (LandingGenericStreamViewHolder) holder;
                        GenericStreamObject genericStreamObject = (GenericStreamObject) getData().get(position);
                        genericStreamViewHolder.bindData(genericStreamObject);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                break;
            }

        }
    }

    @Override
    public int getItemCount() {
        // Reads through getData, so the count always reflects whichever list is current, including
        // one swapped in by updateWholeData.
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * A new decoration is created on every call, so each holder's list has its own instance.
     */
    private RecyclerView.ItemDecoration getArticleItemDecoration(){
        return new CirclePagerIndicatorDecoration(activity, R.dimen.section_space);
    }


    /**
     * Returns the live list, not a copy. Changes made through it reach the adapter without any
     * change notification.
     */
    public List<Object> getData() {
        return landingItems;
    }

    // Maps the item's class to a view type; -1 for unknown items.
    private int getViewType(int position) {
        // The first three tests are separate ifs, so a later match overwrites an earlier one. From
        // LandingGnericObject on, the tests form one else-if chain in which only the first match
        // counts. A null item matches nothing and stays -1.
        int viewType = -1;
        if (getData().get(position) instanceof LandingVideoObject) {
            viewType = 0;
        }
        if (getData().get(position) instanceof HomeMatchesObject) {
            viewType = 1;
        }
        if (getData().get(position) instanceof LandingInHouseObject) {
            viewType = 2;
        }
        if (getData().get(position) instanceof LandingGnericObject) {
            viewType = 3;
        } else if (getData().get(position) instanceof TimeLineModel) {
            viewType = 4;
        } else if (getData().get(position) instanceof LandingSeriesObject) {
            viewType = 5;
        } else if (getData().get(position) instanceof LandingNewsObject) {
            viewType = 6;
        } else if (getData().get(position) instanceof LandingArticlesObject) {
            viewType = 7;
        } else if (getData().get(position) instanceof LandingTweetObject) {
            viewType = 8;
        } else if (getData().get(position) instanceof LandingRankingsObject) {
            viewType = 9;
        } else if(getData().get(position) instanceof PlayTrivia){
            viewType = 10;
        } else if(getData().get(position) instanceof GenericStreamObject){
            viewType = 11;
        }

        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The list is recorded before the superclass hook runs.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }
}
