package com.ralrirex.cricket.CustomParser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.Datum;
import com.ralrirex.cricket.Model.MatchDetails.Summary.Overs;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns the match summary JSON into the ordered sections of the summary list. The sections keep
 * the order of the keys in the reply; keys that are not summary sections, and sections without
 * content, are left out.
 */
public class SummaryParser {

    private final Context context;
    private final Gson gson = new Gson();

    public SummaryParser(Context context) {
        this.context = context;
    }

    /**
     * Values: "match" a MatchModel, "overs" a List of Overs (oldest first), "tweet" a Tweet Datum,
     * "videos" and "timeline_videos" a MatchDetailVideos, "articles" a List of ArticlesData. The
     * overs section is kept only with a match, which its row reads too.
     */
    public LinkedHashMap<String, Object> parseSummaryObject(String json) throws JSONException {
        // Android's JSONObject keeps keys in reply order, which the LinkedHashMap carries over.
        JSONObject summary = new JSONObject(json);
        LinkedHashMap<String, Object> sections = new LinkedHashMap<>();
        try {
            Iterator<String> keys = summary.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A JSON null section is left out, so no value in the map is null.
                if (summary.isNull(key)) {
                    continue;
                }
                // The section goes back to JSON text for Gson to read into its model.
                String value = summary.get(key).toString();
                switch (key) {
                    case "match":
                        sections.put(key, gson.fromJson(value, MatchModel.class));
                        break;
                    case "overs":
                        List<Overs> overs = gson.fromJson(value, listOf(Overs.class));
                        // "match" may stand before or after "overs"; has looks at the whole reply.
                        if (!overs.isEmpty() && summary.has("match")) {
                            sections.put(key, overs);
                        }
                        break;
                    case "tweet":
                        Datum tweet = gson.fromJson(value, Datum.class);
                        // A tweet without an id is dropped.
                        if (tweet.getTweet_id() != null) {
                            sections.put(key, tweet);
                        }
                        break;
                    case "videos":
                    case "timeline_videos":
                        MatchDetailVideos videos = gson.fromJson(value, MatchDetailVideos.class);
                        // Both keys read the same model but stay under their own key.
                        if (videos.getTimeLines() != null && !videos.getTimeLines().isEmpty()) {
                            sections.put(key, videos);
                        }
                        break;
                    case "articles":
                        List<ArticlesData> articles = gson.fromJson(value, listOf(ArticlesData.class));
                        if (!articles.isEmpty()) {
                            sections.put(key, articles);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JsonParseException e) {
            // A section of the wrong shape fails the whole summary, as malformed JSON does.
            throw new JSONException(e.getMessage());
        }
        return sections;
    }

    /**
     * Gson needs the element type; with List.class alone the items would come back as maps.
     */
    private static Type listOf(Class<?> itemClass) {
        return TypeToken.getParameterized(List.class, itemClass).getType();
    }
}
