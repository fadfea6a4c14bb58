// Stand-in for the app's series endpoints (listings, summary, schedule, points table, series
// videos), used by tests and runs. Answers are computed from the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.Innings;
import stubserver.Store.Match;
import stubserver.Store.Series;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.GSON;

final class SeriesRoutes {
    private SeriesRoutes() {
    }

    /** Series.state values by the app's tab names. */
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

    static void register(StubServer s) {
        Store st = s.store();

        // GET api/v2/series?per_page -> SeriesListingModel {"live_series":[Series],"upcoming_series":[..],"recent_series":[..]} (first per_page of each)
        s.get("/api/v2/series", r -> {
            int per = r.num("per_page", 10);
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            for (String tab : new String[]{"live", "upcoming", "recent"})
                o.add(tab + "_series", GSON.toJsonTree(Store.page(seriesIn(st, stateOf(tab)), 1, per)));
            return o;
        });

        // GET /api/v2/series/get_more_series?state=live|upcoming|recent&page&per_page -> {"series":[Series]} (page of that tab)
        s.get("/api/v2/series/get_more_series", r -> {
            String state = stateOf(r.str("state", ""));
            JsonObject o = new JsonObject();
            o.addProperty("status", state == null ? 0 : 1);
            o.add("series", GSON.toJsonTree(state == null ? List.of() : Store.page(seriesIn(st, state), r.num("page", 1), r.num("per_page", 10))));
            return o;
        });

        // GET api/series/{id}/10 -> SeriesModel {"status":1,"data":[Series + "videos":[video]]} for that series
        s.get("/api/series/{id}/10", r -> {
            Series x = st.series.get(r.varInt("id", -1));
            if (x == null) return StubServer.Resp.notFound("No such series");
            return seriesModel(st, List.of(x), 1, 1, 10);
        });
        // GET /api/v1/user_api/get_new_series?page&per_page -> SeriesModel for series with videos enabled
        s.get("/api/v1/user_api/get_new_series", r -> {
            List<Series> all = seriesIn(st, null).stream().filter(x -> x.is_videos_enabled).collect(Collectors.toList());
            int page = r.num("page", 1), per = r.num("per_page", 10);
            return seriesModel(st, Store.page(all, page, per), page, Store.totalPages(all.size(), per), 10);
        });

        // GET api/series_points_table/{series_id} -> {"status":1,"series_id":..,"data":[row]} sorted by points, then net run rate
        s.get("/api/series_points_table/{series_id}", r -> {
            Series x = st.series.get(r.varInt("series_id", -1));
            if (x == null) return StubServer.Resp.notFound("No such series");
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("series_id", x.id);
            o.add("data", x.has_points_table ? pointsTable(st, x) : new JsonArray());
            return o;
        });

        // GET api/v1/main/series_matches/{series_id}/{page}/{per_page} -> MatchesListData shape {"per_page","page_number","total_pages","matches":[MatchModel]}
        s.get("/api/v1/main/series_matches/{series_id}/{page}/{per_page}", r -> {
            Series x = st.series.get(r.varInt("series_id", -1));
            if (x == null) return StubServer.Resp.notFound("No such series");
            return MatchRoutes.matchList(st, st.seriesMatches(x.id), r.varInt("page", 1), r.varInt("per_page", 10));
        });

        /*
         * GET /api/v2/view_lists/get_list_items_from_viewable?viewable_type=series&viewable_id=ID&page&per_page
         * (hand-parsed by SeriesSummaryPresenter into List<SeriesHomeWithType>)
         * {"page":1,"per_page":3,"total_pages":2,"data":[item...]}   (a page shorter than per_page is the last)
         * item is one of
         *  {"type":"match","title":"RFA vs KSH, 1st T20","series":Series,
         *   "data":[{"type":"match_object","data":MatchModel},
         *           {"type":"videos","data":[DatumVideoObject]},      (inner lists only when non-empty)
         *           {"type":"news","data":[NewsData]},
         *           {"type":"articles","data":[ArticlesData]}]}
         *  {"type":"generic-home","title":"..","sub_type":"news"|"video"|"article","data":[NewsData|DatumVideoObject|ArticlesData]}
         *  {"type":"tweet","title":"..","data":[{"tweet_id":"..."}]}
         * Order: live matches, then scheduled, then finished (newest first), then the generic cards and the tweet.
         * Unknown viewable_type / id -> 404 {"status":0,...}.
         */
        s.get("/api/v2/view_lists/get_list_items_from_viewable", r -> {
            Series x = "series".equalsIgnoreCase(r.str("viewable_type", "series")) ? st.series.get(r.num("viewable_id", -1)) : null;
            if (x == null) return StubServer.Resp.notFound("No such viewable");
            List<JsonObject> items = seriesSummaryItems(st, x);
            int page = r.num("page", 1), per = r.num("per_page", 3);
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("per_page", per);
            o.addProperty("total_pages", Store.totalPages(items.size(), per));
            o.add("data", MatchRoutes.arr(Store.page(items, page, per)));
            return o;
        });

        // GET /api/v1/user_api/get_videos_by_series?series_id&page&per_page -> SeriesVideos {"status":1,"page","total_pages","series":Series,"data":[video]}
        s.get("/api/v1/user_api/get_videos_by_series", r -> {
            Series x = st.series.get(r.num("series_id", -1));
            if (x == null) return StubServer.Resp.notFound("No such series");
            List<Store.Video> all = ContentRoutes.videos(st, v -> v.series_id == x.id && !v.is_attached_to_timeline_item);
            int page = r.num("page", 1), per = r.num("per_page", 10);
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("page", page);
            o.addProperty("total_pages", Store.totalPages(all.size(), per));
            o.add("series", GSON.toJsonTree(x));
            o.add("data", GSON.toJsonTree(Store.page(all, page, per)));
            return o;
        });
    }

    static JsonObject seriesModel(Store st, List<Series> list, int page, int totalPages, int videosEach) {
        JsonArray data = new JsonArray();
        for (Series x : list) {
            JsonObject so = GSON.toJsonTree(x).getAsJsonObject();
            so.add("videos", GSON.toJsonTree(ContentRoutes.videos(st, v -> v.series_id == x.id && !v.is_attached_to_timeline_item)
                    .stream().limit(videosEach).collect(Collectors.toList())));
            data.add(so);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("page", page);
        o.addProperty("total_pages", totalPages);
        o.add("data", data);
        return o;
    }

    static List<JsonObject> seriesSummaryItems(Store st, Series x) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (st) {
            List<Match> ms = st.seriesMatches(x.id);
            List<Match> ordered = new ArrayList<>();
            ms.stream().filter(m -> Store.LIVE.equals(m.match_state)).forEach(ordered::add);
            ms.stream().filter(m -> Store.SCHEDULED.equals(m.match_state)).forEach(ordered::add);
            List<Match> done = ms.stream().filter(m -> Store.OVER.equals(m.match_state)).collect(Collectors.toList());
            java.util.Collections.reverse(done);
            ordered.addAll(done);
            for (Match m : ordered) {
                JsonArray inner = new JsonArray();
                inner.add(typed("match_object", MatchRoutes.matchJson(st, m, false)));
                List<Store.Video> vids = ContentRoutes.videos(st, v -> v.matchId == m.id && !v.is_attached_to_timeline_item);
                if (!vids.isEmpty()) inner.add(typed("videos", GSON.toJsonTree(vids)));
                List<Store.News> nw = st.news.values().stream().filter(n -> n.series_id == x.id
                        && (n.title.contains(st.team(m.team_1_id).name) || n.title.contains(st.team(m.team_2_id).name))).limit(3).collect(Collectors.toList());
                if (!nw.isEmpty()) inner.add(typed("news", GSON.toJsonTree(nw)));
                List<Store.Article> ar = st.articles.values().stream().filter(a -> a.series_id == x.id
                        && (a.title.contains(st.team(m.team_1_id).name) || a.title.contains(st.team(m.team_2_id).name))).limit(3).collect(Collectors.toList());
                if (!ar.isEmpty()) inner.add(typed("articles", GSON.toJsonTree(ar)));
                JsonObject it = new JsonObject();
                it.addProperty("type", "match");
                it.addProperty("title", m.title);
                it.add("series", GSON.toJsonTree(x));
                it.add("data", inner);
                items.add(it);
            }
            List<Store.News> nw = st.news.values().stream().filter(n -> n.series_id == x.id).limit(5).collect(Collectors.toList());
            if (!nw.isEmpty()) items.add(HomeRoutes.generic("Latest news: " + x.short_name, "news", GSON.toJsonTree(nw)));
            List<Store.Video> vids = ContentRoutes.videos(st, v -> v.series_id == x.id && !v.is_attached_to_timeline_item);
            if (!vids.isEmpty()) items.add(HomeRoutes.generic("Videos: " + x.short_name, "video", GSON.toJsonTree(vids.subList(0, Math.min(5, vids.size())))));
            List<Store.Article> ar = st.articles.values().stream().filter(a -> a.series_id == x.id).limit(5).collect(Collectors.toList());
            if (!ar.isEmpty()) items.add(HomeRoutes.generic("Features: " + x.short_name, "article", GSON.toJsonTree(ar)));
            if (!ms.isEmpty()) items.add(HomeRoutes.tweet(x.title, ms.get(0).tweetId));
        }
        return items;
    }

    static JsonObject typed(String type, com.google.gson.JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return o;
    }

    /** Points table from the series' finished limited-overs matches: 2 points a win, 1 a tie. */
    static JsonArray pointsTable(Store st, Series x) {
        Map<Integer, int[]> t = new LinkedHashMap<>(); // played, won, lost, tied, nr, runsFor, ballsFaced, runsAgainst, ballsBowled
        for (int id : x.teamIds) t.put(id, new int[9]);
        synchronized (st) {
            for (Match m : st.seriesMatches(x.id)) {
                if (!Store.OVER.equals(m.match_state)) continue;
                int[] a = t.get(m.team_1_id), b = t.get(m.team_2_id);
                if (a == null || b == null) continue;
                a[0]++;
                b[0]++;
                if (m.match_won_by_id == null) {
                    a[3]++;
                    b[3]++;
                } else {
                    boolean aWon = m.match_won_by_id.equals(String.valueOf(m.team_1_id));
                    (aWon ? a : b)[1]++;
                    (aWon ? b : a)[2]++;
                }
                for (Innings in : m.innings) {
                    int balls = in.wickets() >= 10 && m.maxOvers > 0 ? m.maxOvers * 6 : in.legalBalls();
                    int[] bat = t.get(in.batting_team_id), bowl = t.get(in.fielding_team_id);
                    bat[5] += in.runs();
                    bat[6] += balls;
                    bowl[7] += in.runs();
                    bowl[8] += balls;
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : t.entrySet()) {
            int[] v = e.getValue();
            Store.Team tm = st.team(e.getKey());
            double nrr = (v[6] == 0 ? 0 : v[5] * 6.0 / v[6]) - (v[8] == 0 ? 0 : v[7] * 6.0 / v[8]);
            JsonObject o = new JsonObject();
            o.addProperty("team_id", tm.id);
            o.addProperty("team_name", tm.name);
            o.addProperty("short_name", tm.short_name);
            o.addProperty("flag_url", tm.flag_url);
            o.addProperty("matches", v[0]);
            o.addProperty("won", v[1]);
            o.addProperty("lost", v[2]);
            o.addProperty("tied", v[3]);
            o.addProperty("no_result", v[4]);
            o.addProperty("points", v[1] * 2 + v[3]);
            o.addProperty("net_run_rate", String.format("%+.3f", nrr));
            rows.add(o);
        }
        rows.sort((p, q) -> p.get("points").getAsInt() != q.get("points").getAsInt() ? q.get("points").getAsInt() - p.get("points").getAsInt()
                : Double.compare(Double.parseDouble(q.get("net_run_rate").getAsString()), Double.parseDouble(p.get("net_run_rate").getAsString())));
        return MatchRoutes.arr(rows);
    }
}
