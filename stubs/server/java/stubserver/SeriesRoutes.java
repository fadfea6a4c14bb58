// Stand-in for the app's series endpoints (listings, summary, schedule, points table, series
// videos), used by tests and runs. Answers are computed from the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.Innings;
import stubserver.Store.Match;
import stubserver.Store.Series;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.HomeRoutes.addBlock;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.tree;

final class SeriesRoutes {
    private SeriesRoutes() {
    }

    /** Series.state for the app's tab names live / upcoming / recent. */
    static String stateOf(String tab) {
        switch (tab == null ? "" : tab.toLowerCase()) {
            case "live": return "Active";
            case "upcoming": return "upcoming";
            case "recent": return "Over";
            default: return null;
        }
    }

    static List<Series> seriesIn(Store st, String state) {
        synchronized (st) {
            return st.series.values().stream().filter(x -> state == null || x.state.equalsIgnoreCase(state))
                    .sorted(Comparator.comparingInt(x -> x.listing_order)).collect(Collectors.toList());
        }
    }

    static List<Store.Video> seriesVideos(Store st, int seriesId) {
        return ContentRoutes.videos(st, v -> v.series_id == seriesId && !v.is_attached_to_timeline_item);
    }

    static void register(StubServer s) {
        Store st = s.store();

        // GET api/v2/series?per_page -> SeriesListingModel {"live_series":[Series],"upcoming_series":[..],"recent_series":[..]} (first per_page each)
        s.get("/api/v2/series", r -> {
            JsonObject o = obj("status", 1);
            for (String tab : new String[]{"live", "upcoming", "recent"})
                o.add(tab + "_series", tree(new ArrayList<>(Store.page(seriesIn(st, stateOf(tab)), 1, r.num("per_page", 10)))));
            return o;
        });
        // GET /api/v2/series/get_more_series?state=live|upcoming|recent&page&per_page -> {"status","series":[Series]} (that tab's page)
        s.get("/api/v2/series/get_more_series", r -> {
            String state = stateOf(r.str("state", ""));
            return obj("status", state == null ? 0 : 1,
                    "series", state == null ? new ArrayList<>() : new ArrayList<>(Store.page(seriesIn(st, state), r.num("page", 1), r.num("per_page", 10))));
        });

        // GET api/series/{id}/10 -> SeriesModel {"status","page","total_pages","data":[Series + "videos":[video]]}
        s.get("/api/series/{id}/10", r -> {
            Series x = st.series.get(r.varInt("id", -1));
            return x == null ? StubServer.Resp.notFound("No such series") : seriesModel(st, List.of(x), 1, 1);
        });
        // GET /api/v1/user_api/get_new_series?page&per_page -> SeriesModel of the series with videos enabled
        s.get("/api/v1/user_api/get_new_series", r -> {
            List<Series> all = seriesIn(st, null).stream().filter(x -> x.is_videos_enabled).collect(Collectors.toList());
            int page = r.num("page", 1), per = r.num("per_page", 10);
            return seriesModel(st, Store.page(all, page, per), page, Store.totalPages(all.size(), per));
        });
        // GET /api/v1/user_api/get_videos_by_series?series_id&page&per_page -> SeriesVideos {"status","page","total_pages","series","data":[video]}
        s.get("/api/v1/user_api/get_videos_by_series", r -> {
            Series x = st.series.get(r.num("series_id", -1));
            if (x == null) return StubServer.Resp.notFound("No such series");
            List<Store.Video> all = seriesVideos(st, x.id);
            int page = r.num("page", 1), per = r.num("per_page", 10);
            return obj("status", 1, "page", page, "total_pages", Store.totalPages(all.size(), per), "series", x, "data", Store.page(all, page, per));
        });

        // GET api/series_points_table/{series_id} -> PointsTableFragmentData {"status","series_id","data":[row]}; [] without a table
        s.get("/api/series_points_table/{series_id}", r -> {
            Series x = st.series.get(r.varInt("series_id", -1));
            return x == null ? StubServer.Resp.notFound("No such series")
                    : obj("status", 1, "series_id", x.id, "data", x.has_points_table ? pointsTable(st, x) : new JsonArray());
        });

        // GET api/v1/main/series_matches/{series_id}/{page}/{per_page} -> SeriesScheduleFragmentData (MatchesListData shape)
        s.get("/api/v1/main/series_matches/{series_id}/{page}/{per_page}", r -> {
            Series x = st.series.get(r.varInt("series_id", -1));
            return x == null ? StubServer.Resp.notFound("No such series")
                    : MatchRoutes.matchList(st, st.seriesMatches(x.id), r.varInt("page", 1), r.varInt("per_page", 10));
        });

        /*
         * GET /api/v2/view_lists/get_list_items_from_viewable?viewable_type=series&viewable_id=ID&page&per_page
         * (hand-parsed by SeriesSummaryPresenter into List<SeriesHomeWithType>)
         * {"page":1,"per_page":3,"total_pages":4,"data":[item...]}   a page shorter than per_page is the last.
         * item is one of
         *  {"type":"match","title":"KSH vs DDU, 4th T20","series":Series,
         *   "data":[{"type":"match_object","data":MatchModel},
         *           {"type":"videos","data":[DatumVideoObject]},      (the three lists only when non-empty)
         *           {"type":"news","data":[NewsData]},
         *           {"type":"articles","data":[ArticlesData]}]}
         *  {"type":"generic-home","title":"..","sub_type":"news"|"video"|"article","data":[NewsData|DatumVideoObject|ArticlesData]}
         *  {"type":"tweet","title":"..","data":[{"tweet_id":"..."}]}
         * Order: live matches, scheduled ones, finished ones (newest first), then the news, video and article
         * cards and the tweet. Unknown viewable_type / id -> 404 {"status":0,...}.
         */
        s.get("/api/v2/view_lists/get_list_items_from_viewable", r -> {
            Series x = "series".equalsIgnoreCase(r.str("viewable_type", "series")) ? st.series.get(r.num("viewable_id", -1)) : null;
            if (x == null) return StubServer.Resp.notFound("No such viewable");
            List<JsonObject> items = seriesSummaryItems(st, x);
            int page = r.num("page", 1), per = r.num("per_page", 3);
            return obj("page", page, "per_page", per, "total_pages", Store.totalPages(items.size(), per),
                    "data", MatchRoutes.arr(Store.page(items, page, per)));
        });
    }

    static JsonObject seriesModel(Store st, List<Series> list, int page, int totalPages) {
        JsonArray data = new JsonArray();
        for (Series x : list) {
            JsonObject so = tree(x).getAsJsonObject();
            so.add("videos", tree(HomeRoutes.head(seriesVideos(st, x.id), 10)));
            data.add(so);
        }
        return obj("status", 1, "page", page, "total_pages", totalPages, "data", data);
    }

    static List<JsonObject> seriesSummaryItems(Store st, Series x) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (st) {
            List<Match> ms = st.seriesMatches(x.id), ordered = new ArrayList<>(), done = new ArrayList<>();
            for (String state : new String[]{Store.LIVE, Store.SCHEDULED, Store.OVER})
                ms.stream().filter(m -> state.equals(m.match_state)).forEach(state.equals(Store.OVER) ? done::add : ordered::add);
            Collections.reverse(done);
            ordered.addAll(done);
            for (Match m : ordered) {
                String a = st.team(m.team_1_id).name, b = st.team(m.team_2_id).name;
                JsonArray inner = new JsonArray();
                inner.add(obj("type", "match_object", "data", MatchRoutes.matchJson(st, m, false)));
                addBlock(inner, "videos", tree(ContentRoutes.videos(st, v -> v.matchId == m.id && !v.is_attached_to_timeline_item)));
                addBlock(inner, "news", tree(st.news.values().stream().filter(n -> n.series_id == x.id
                        && (n.title.contains(a) || n.title.contains(b))).limit(3).collect(Collectors.toList())));
                addBlock(inner, "articles", tree(st.articles.values().stream().filter(n -> n.series_id == x.id
                        && (n.title.contains(a) || n.title.contains(b))).limit(3).collect(Collectors.toList())));
                items.add(obj("type", "match", "title", m.title, "series", x, "data", inner));
            }
            List<Store.News> nw = st.news.values().stream().filter(n -> n.series_id == x.id).limit(5).collect(Collectors.toList());
            if (!nw.isEmpty()) items.add(HomeRoutes.generic("Latest news: " + x.short_name, "news", nw));
            List<Store.Video> vids = seriesVideos(st, x.id);
            if (!vids.isEmpty()) items.add(HomeRoutes.generic("Videos: " + x.short_name, "video", HomeRoutes.head(vids, 5)));
            List<Store.Article> ar = st.articles.values().stream().filter(n -> n.series_id == x.id).limit(5).collect(Collectors.toList());
            if (!ar.isEmpty()) items.add(HomeRoutes.generic("Features: " + x.short_name, "article", ar));
            if (!ms.isEmpty()) items.add(HomeRoutes.tweet(x.title, ms.get(0).tweetId));
        }
        return items;
    }

    /** Points table from the series' finished matches: 2 points a win, 1 a tie; net run rate as "+0.450". */
    static JsonArray pointsTable(Store st, Series x) {
        Map<Integer, int[]> t = new LinkedHashMap<>(); // played, won, lost, tied, runsFor, ballsFaced, runsAgainst, ballsBowled
        for (int id : x.teamIds) t.put(id, new int[8]);
        synchronized (st) {
            for (Match m : st.seriesMatches(x.id)) {
                int[] a = t.get(m.team_1_id), b = t.get(m.team_2_id);
                if (!Store.OVER.equals(m.match_state) || a == null || b == null) continue;
                a[0]++;
                b[0]++;
                boolean aWon = String.valueOf(m.team_1_id).equals(m.match_won_by_id);
                if (m.match_won_by_id == null) {
                    a[3]++;
                    b[3]++;
                } else {
                    (aWon ? a : b)[1]++;
                    (aWon ? b : a)[2]++;
                }
                for (Innings in : m.innings) {
                    int balls = in.wickets() >= 10 && m.maxOvers > 0 ? m.maxOvers * 6 : in.legalBalls();
                    int[] bat = t.get(in.batting_team_id), bowl = t.get(in.fielding_team_id);
                    bat[4] += in.runs();
                    bat[5] += balls;
                    bowl[6] += in.runs();
                    bowl[7] += balls;
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        t.forEach((id, v) -> {
            Store.Team tm = st.team(id);
            double nrr = (v[5] == 0 ? 0 : v[4] * 6.0 / v[5]) - (v[7] == 0 ? 0 : v[6] * 6.0 / v[7]);
            rows.add(obj("team_id", id, "team_name", tm.name, "short_name", tm.short_name, "flag_url", tm.flag_url, "matches", v[0],
                    "won", v[1], "lost", v[2], "tied", v[3], "no_result", 0, "points", v[1] * 2 + v[3], "net_run_rate", String.format("%+.3f", nrr)));
        });
        rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("points").getAsInt())
                .thenComparingDouble(o -> -Double.parseDouble(o.get("net_run_rate").getAsString())));
        return MatchRoutes.arr(rows);
    }
}
