package com.ralrirex.cricket.CustomParser;

import android.content.Context;

import com.google.gson.Gson;
import com.ralrirex.cricket.Model.LandingObjects.Articles.LandingArticlesObject;
import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;
import com.ralrirex.cricket.Model.LandingObjects.Gneric.LandingGnericObject;
import com.ralrirex.cricket.Model.LandingObjects.News.LandingNewsObject;
import com.ralrirex.cricket.Model.LandingObjects.Rankings.LandingRankingsObject;
import com.ralrirex.cricket.Model.LandingObjects.Series.LandingSeriesObject;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.LandingTweetObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingInHouseObject;
import com.ralrirex.cricket.Model.LandingObjects.Video.LandingVideoObject;
import com.ralrirex.cricket.Model.TimeLine.TimeLineModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one page of the home feed, {"data":[{"type":T,"title":...,"data":...},...]}, into the
 * landing models that the home adapter shows, one per item and in the feed's order. An item of an
 * unknown type stays in the list as its JSONObject, which the adapter shows as an empty row, so
 * the count still tells a full page from the last one.
 */
public class LandingParser {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IN_HOUSE = "in_house";
    public static final String TYPE_GENERIC = "generic-home";
    public static final String TYPE_TIMELINE = "timeline";
    public static final String TYPE_SERIES = "series";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_ARTICLES = "articles";
    public static final String TYPE_TWEET = "tweet";
    public static final String TYPE_RANKING = "ranking";
    public static final String TYPE_GENERIC_STREAM = "generic_stream";

    private final Context context;
    private final Gson gson = new Gson();

    public LandingParser(Context context) {
        this.context = context;
    }

    /**
     * Returns an ArrayList. Throws JSONException for a null, empty or malformed page.
     */
    public List<Object> parseLandingJson(String json) throws JSONException {
        // new JSONObject("") throws as well, so a null and an empty page both end as
        // JSONException.
        if (json == null) {
            throw new JSONException("No landing content");
        }
        // A page without a "data" array throws JSONException, and so does an item that is not an
        // object.
        JSONArray items = new JSONObject(json).getJSONArray("data");
        ArrayList<Object> landingObjects = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // optString gives "" for a missing type, which falls to the default and keeps the item
            // as its JSONObject.
            Class<?> model = getModelClass(item.optString("type"));
            // Gson reads the whole item, "type" and "title" included, and skips fields the model
            // lacks.
            landingObjects.add(model == null ? item : gson.fromJson(item.toString(), model));
        }
        return landingObjects;
    }

    /**
     * Returns null for a type not listed; a new feed type needs a constant and a case here.
     */
    private Class<?> getModelClass(String type) {
        switch (type) {
            case TYPE_VIDEO:
                return LandingVideoObject.class;
            case TYPE_IN_HOUSE:
                return LandingInHouseObject.class;
            case TYPE_GENERIC:
                return LandingGnericObject.class;
            case TYPE_TIMELINE:
                return TimeLineModel.class;
            case TYPE_SERIES:
                return LandingSeriesObject.class;
            case TYPE_NEWS:
                return LandingNewsObject.class;
            case TYPE_ARTICLES:
                return LandingArticlesObject.class;
            case TYPE_TWEET:
                return LandingTweetObject.class;
            case TYPE_RANKING:
                return LandingRankingsObject.class;
            case TYPE_GENERIC_STREAM:
                return GenericStreamObject.class;
            default:
                return null;
        }
    }
}
