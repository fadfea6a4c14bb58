package com.ralrirex.cricket.Listeners;

import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

/**
 * Clicks on the landing cards that leave the card: a stream, a video, or a "more" link.
 */
public interface LandingScreenCallBacks {
    void onGenericStreamClick(GenericStreamObject object);

    /**
     * The "more" clicks carry no item; the method alone says which section was tapped.
     */
    void onRankingMoreClick();

    void onNewsMoreClick();

    void onArticleMoreClick();

    void onTimelineMoreClick();

    void onSeriesMoreClick();

    void onSeriesVideoClick(DatumVideoObject object);
}
