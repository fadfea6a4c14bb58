/*
 * fetchSummaryData asks for one page of a series' summary as a raw body and parses it by hand on
 * reply. An item's data comes in several shapes: a list of typed parts for a match, a single list
 * for generic-home, and a tweet array for tweet. parseSummary reads the top-level data array and
 * lets Gson fill a SeriesHomeWithType from each item. It then builds that item's objects by type,
 * calling addPart to turn each named part into a MatchModel or a typed list. For each reply the
 * view gets either onResponse with the finished sections or onError.
 */
package com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Presenter;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralrirex.cricket.Application.RetrofitApi;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.Adapter.SummarySeriesAdapter;
import com.ralrirex.cricket.FeaturedSeries.Fragments.SummayPackage.SeriesSummaryContractor;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.LandingObjects.Tweet.Datum;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Model.SereiesHomeModels.SeriesHomeWithType;
import com.ralrirex.cricket.Utils.CricStrings;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a page of a series' summary and turns its items into the summary adapter's sections:
 * "generic-home" gets one list of news, videos or articles (by sub_type), "tweet" its tweet, and
 * "match" its parts in order (the MatchModel, then the videos, news and articles lists). Empty
 * lists, unknown parts and sections left with nothing are dropped, since no holder shows them.
 */
public class SeriesSummaryPresenter implements SeriesSummaryContractor.SeriesSummaryPresenterContract {

    private static final String VIEWABLE_TYPE = "series";
    /**
     * The view takes a page shorter than 3 as the last one.
     */
    private static final int PER_PAGE = 3;
    /**
     * Part type names as they appear in a match part's type field; generic-home sub_types are
     * mapped onto the last three.
     */
    private static final String PART_MATCH = "match_object";
    private static final String PART_VIDEOS = "videos";
    private static final String PART_NEWS = "news";
    private static final String PART_ARTICLES = "articles";

    private SeriesSummaryContractor.SeriesSummaryViewContract viewContract;
    private RetrofitApi api;
    private final Gson gson = new Gson();

    public SeriesSummaryPresenter(SeriesSummaryContractor.SeriesSummaryViewContract viewContract, RetrofitApi api) {
        this.viewContract = viewContract;
        this.api = api;
    }

    @Override
    public void fetchSummaryData(int seriesId, int page) {
        // The call is asynchronous, and page is sent as given, so the caller keeps track of which
        // page comes next.
        api.getSeriesSummaryData(VIEWABLE_TYPE, seriesId, page, PER_PAGE, CricStrings.GLOBAL_TELCO).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    viewContract.onError();
                    return;
                }
                List<SeriesHomeWithType> sections;
                // Reading and parsing share one try, so an IO error, malformed JSON or an element
                // of the wrong kind ends in onError rather than a crash.
                try {
                    sections = parseSummary(response.body().string());
                } catch (Exception e) {
                    e.printStackTrace();
                    viewContract.onError();
                    return;
                }
                // An empty list is passed on like any other.
                viewContract.onResponse(sections);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                viewContract.onError();
            }
        });
    }

    private List<SeriesHomeWithType> parseSummary(String json) {
        List<SeriesHomeWithType> sections = new ArrayList<>();
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        // A reply without a data field yields no sections. A data field that is not an array
        // throws, and that ends in onError.
        JsonArray items = root.has("data") ? root.getAsJsonArray("data") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            // Gson fills the section from the whole item; its objects list is built separately
            // below from the same item.
            SeriesHomeWithType section = gson.fromJson(item, SeriesHomeWithType.class);
            JsonElement data = item.get("data");
            List<Object> objects = new ArrayList<>();
            // For a match, data holds parts, each an object with its own type and data, and they
            // are added in the order they arrive.
            if (SummarySeriesAdapter.TYPE_MATCH.equals(section.getType()) && data != null && data.isJsonArray()) {
                for (JsonElement part : data.getAsJsonArray()) {
                    addPart(objects, text(part.getAsJsonObject(), "type"), part.getAsJsonObject().get("data"));
                }
            } else if (SummarySeriesAdapter.TYPE_GENERIC_HOME.equals(section.getType())) {
                String subType = text(item, "sub_type");
                // sub_type "video" maps to the videos part, "article" to articles and "news" to
                // news. Anything else maps to "", for which addPart adds nothing, so the section
                // is dropped.
                addPart(objects, "video".equals(subType) ? PART_VIDEOS : "article".equals(subType) ? PART_ARTICLES
                        : "news".equals(subType) ? PART_NEWS : "", data);
            } else if (SummarySeriesAdapter.TYPE_TWEET.equals(section.getType()) && data != null && data.isJsonArray()
                    && data.getAsJsonArray().size() > 0) {
                // Only the first tweet of the array is kept.
                objects.add(gson.fromJson(data.getAsJsonArray().get(0), Datum.class));
            }
            // Sections with nothing to show, including those of unknown type, are left out of the
            // result.
            if (!objects.isEmpty()) {
                section.setObjects(objects);
                sections.add(section);
            }
        }
        return sections;
    }

    private void addPart(List<Object> objects, String type, JsonElement data) {
        // A missing or JSON null part adds nothing.
        if (data == null || data.isJsonNull()) return;
        Type listType;
        // type comes from text or from the constants above, never null, so the string switch
        // cannot throw on it.
        switch (type) {
            case PART_MATCH:
                objects.add(gson.fromJson(data, MatchModel.class));
                return;
            case PART_VIDEOS:
                // The TypeToken keeps the element type, so Gson builds DatumVideoObject items
                // rather than generic maps.
                listType = new TypeToken<List<DatumVideoObject>>() {
                }.getType();
                break;
            case PART_NEWS:
                listType = new TypeToken<List<NewsData>>() {
                }.getType();
                break;
            case PART_ARTICLES:
                listType = new TypeToken<List<ArticlesData>>() {
                }.getType();
                break;
            default:
                return;
        }
        List<?> list = gson.fromJson(data, listType);
        // An empty list is dropped like a missing one, so a match with no videos contributes only
        // its other parts.
        if (list != null && !list.isEmpty()) objects.add(list);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing or null key reads as "", so callers compare strings without null checks. An
        // object value makes getAsString throw, which fetchSummaryData turns into onError.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
