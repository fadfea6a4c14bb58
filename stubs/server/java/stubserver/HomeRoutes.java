// Stand-in for the app's home endpoints (landing feed, live matches, home videos, teams and
// follows), used by tests and runs. Answers are computed from the Store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Match;
import stubserver.Store.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static stubserver.StubServer.GSON;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*
         * GET /api/v3/view_lists/get_by_name?view=home&page&per_page   (hand-parsed by LandingParser)
         * GET /api/v2/landing_screen?page&per_page                       (same body; no caller today)
         * {"page":1,"per_page":10,"total_pages":2,"data":[item...]}  a page shorter than per_page is the last.
         * Every item is {"type":T,"title":String,"data":...}; types, in feed order:
         *  "video"          data:[DatumVideoObject]                         -> LandingVideoObject
         *  "generic-home"   +"sub_type":"news"|"video"|"article", data:[DatumVideoObject-compatible objects
         *                   (news/article rows carry id,title,by,image,med_image,large_image,published)] -> LandingGnericObject
         *  "series"         +"series":Series, data:[{"type":"matches","data":[match row]},
         *                   {"type":"news","data":[..]},{"type":"article","data":[..]},{"type":"videos","data":[DatumVideoObject]}]
         *                   (match row = MatchModel card JSON plus "card_title","detail"; inner lists only when non-empty)
         *                                                                    -> LandingSeriesObject / Series.Datum
         *  "timeline"       data:[DatumVideoObject] (latest clips of live/recent matches) -> TimeLineModel
         *  "news"           data:[NewsData]                                 -> LandingNewsObject
         *  "articles"       data:[ArticlesData]                             -> LandingArticlesObject
         *  "tweet"          data:[{"tweet_id":"..."}]                       -> LandingTweetObject
         *  "ranking"        data:{"teams":[..],"batsmen":[..],"bowler":[..],"all_rounder":[..]} (ODI) -> LandingRankingsObject
         *  "generic_stream" data:{"url":"http://host/live/ID/master.m3u8","button_text":"Watch live"} (only while a match is live)
         *  "in_house"       data:[DatumVideoObject]                         -> LandingInHouseObject
         */
        StubServer.Handler feed = r -> {
            List<JsonObject> items = landingItems(st);
            int page = r.num("page", 1), per = r.num("per_page", 10);
            JsonObject o = new JsonObject();
            o.addProperty("page", page);
            o.addProperty("per_page", per);
            o.addProperty("total_pages", Store.totalPages(items.size(), per));
            o.add("data", MatchRoutes.arr(Store.page(items, page, per)));
            return o;
        };
        s.get("/api/v3/view_lists/get_by_name", feed);
        s.get("/api/v2/landing_screen", feed);

        /*
         * GET api/v3/main/live_matches  (Gson into HomeMatchesObject)
         * {"live_matches":[MatchModel],"upcoming_matches":[next <=5 scheduled],"recent_matches":[last <=5 finished, newest first],
         *  "trivia_flag":true,"poll_flag":false,"show_trivia":true,"card_display":url,"card_display_full":url}
         * MatchModel here is the card view: teamA/teamB/venue/series/innings (with graph_data), partnership while live.
         */
        s.get("/api/v3/main/live_matches", r -> {
            JsonObject o = new JsonObject();
            synchronized (st) {
                o.add("live_matches", cards(st, MatchRoutes.byState(st, Store.LIVE, false), 20));
                o.add("upcoming_matches", cards(st, MatchRoutes.byState(st, Store.SCHEDULED, false), 5));
                o.add("recent_matches", cards(st, MatchRoutes.byState(st, Store.OVER, true), 5));
            }
            o.addProperty("trivia_flag", true);
            o.addProperty("poll_flag", false);
            o.addProperty("show_trivia", true);
            o.addProperty("card_display", StubServer.BASE + "img/trivia_card.png");
            o.addProperty("card_display_full", StubServer.BASE + "img/trivia_card_full.png");
            return o;
        });

        // GET /userapi/home_videos -> TimeLineModel {"status":1,"title":..,"data":[DatumVideoObject]} (latest timeline clips)
        s.get("/userapi/home_videos", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("title", "Match Moments");
            o.add("data", GSON.toJsonTree(timelineClips(st, 10)));
            return o;
        });

        // Teams and follows per msisdn. TeamModel = {"page","total_pages","data":[{"id","name","short_name","flag_url","full_flag_url","is_followed"}]}
        s.get("/api/teams", r -> {
            String msisdn = r.str("msisdn", "");
            List<Store.Team> all = new ArrayList<>(st.teams.values());
            int page = r.num("page", 1), per = r.num("per_page", 12);
            return teamModel(st, msisdn, Store.page(all, page, per), page, Store.totalPages(all.size(), per));
        });
        s.get("/api/following/user", r -> {
            String msisdn = r.str("msisdn", "");
            Set<Integer> f;
            synchronized (st) {
                f = new TreeSet<>(st.teamFollows.getOrDefault(msisdn, Set.of()));
            }
            return teamModel(st, msisdn, f.stream().map(st::team).collect(Collectors.toList()), 1, 1);
        });
        s.get("/api/following/follow/team", r -> followTeam(st, r.str("msisdn", ""), r.num("id", -1), true));
        s.get("/api/following/unfollow/team", r -> followTeam(st, r.str("msisdn", ""), r.num("id", -1), false));

        // GET /api/follow/match?msisdn&match_start&match_end&inning_alert&match_highlights -> stores the msisdn's alert switches
        s.get("/api/follow/match", r -> {
            String msisdn = r.str("msisdn", "");
            JsonObject o = new JsonObject();
            if (msisdn.isEmpty()) {
                o.addProperty("status", 0);
                o.addProperty("message", "msisdn required");
                return StubServer.Resp.status(400, o);
            }
            Store.MatchAlerts a = new Store.MatchAlerts();
            a.match_start = r.num("match_start", 0);
            a.match_end = r.num("match_end", 0);
            a.inning_alert = r.num("inning_alert", 0);
            a.match_highlights = r.num("match_highlights", 0);
            synchronized (st) {
                st.matchAlerts.put(msisdn, a);
            }
            o = GSON.toJsonTree(a).getAsJsonObject();
            o.addProperty("status", 1);
            o.addProperty("msisdn", msisdn);
            o.addProperty("message", "Alerts saved");
            return o;
        });
    }

    private static JsonArray cards(Store st, List<Match> l, int max) {
        JsonArray a = new JsonArray();
        l.stream().limit(max).forEach(m -> a.add(MatchRoutes.matchJson(st, m, false)));
        return a;
    }

    private static Object followTeam(Store st, String msisdn, int id, boolean follow) {
        Store.Team t = st.team(id);
        if (t == null) return StubServer.Resp.notFound("No such team");
        JsonObject o = new JsonObject();
        if (msisdn.isEmpty()) {
            o.addProperty("status", 0);
            o.addProperty("message", "msisdn required");
            return StubServer.Resp.status(400, o);
        }
        synchronized (st) {
            Set<Integer> f = st.teamFollows.computeIfAbsent(msisdn, k -> new TreeSet<>());
            if (follow) f.add(id);
            else f.remove(id);
        }
        o.addProperty("status", 1);
        o.addProperty("team_id", id);
        o.addProperty("is_followed", follow);
        o.addProperty("message", (follow ? "Following " : "Unfollowed ") + t.name);
        return o;
    }

    private static JsonObject teamModel(Store st, String msisdn, List<Store.Team> teams, int page, int totalPages) {
        Set<Integer> f;
        synchronized (st) {
            f = new TreeSet<>(st.teamFollows.getOrDefault(msisdn, Set.of()));
        }
        JsonArray a = new JsonArray();
        for (Store.Team t : teams) {
            JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
            o.addProperty("is_followed", f.contains(t.id));
            a.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("page", page);
        o.addProperty("total_pages", totalPages);
        o.add("data", a);
        return o;
    }

    static List<Store.Video> timelineClips(Store st, int max) {
        return ContentRoutes.videos(st, v -> v.is_attached_to_timeline_item).stream().limit(max).collect(Collectors.toList());
    }

    static JsonObject item(String type, String title, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.add("data", data);
        return o;
    }

    static JsonObject generic(String title, String subType, JsonElement data) {
        JsonObject o = item("generic-home", title, data);
        o.addProperty("sub_type", subType);
        return o;
    }

    static JsonObject tweet(String title, String tweetId) {
        JsonObject t = new JsonObject();
        t.addProperty("tweet_id", tweetId);
        JsonArray a = new JsonArray();
        a.add(t);
        return item("tweet", title, a);
    }

    static List<JsonObject> landingItems(Store st) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (st) {
            List<Store.Video> general = ContentRoutes.videos(st, v -> !v.is_attached_to_timeline_item);
            List<Store.News> news = new ArrayList<>(st.news.values());
            List<Store.Article> arts = new ArrayList<>(st.articles.values());
            items.add(item("video", "Latest Videos", GSON.toJsonTree(general.subList(0, Math.min(8, general.size())))));
            items.add(generic("Top Story", "news", GSON.toJsonTree(news.subList(0, 1))));
            List<Series> featured = st.series.values().stream().filter(x -> Boolean.TRUE.equals(x.home_featured)).collect(Collectors.toList());
            if (!featured.isEmpty()) items.add(seriesCard(st, featured.get(0)));
            List<Store.Video> clips = timelineClips(st, 10);
            if (!clips.isEmpty()) items.add(item("timeline", "Match Moments", GSON.toJsonTree(clips)));
            items.add(item("news", "News", GSON.toJsonTree(news.subList(0, Math.min(6, news.size())))));
            List<Match> live = MatchRoutes.byState(st, Store.LIVE, false);
            if (!live.isEmpty()) {
                JsonObject d = new JsonObject();
                d.addProperty("url", live.get(0).live_stream_url);
                d.addProperty("button_text", "Watch " + live.get(0).title + " live");
                items.add(item("generic_stream", "Live now", d));
            }
            items.add(item("articles", "Features", GSON.toJsonTree(arts.subList(0, Math.min(6, arts.size())))));
            items.add(tweet("From the boundary", st.matches.values().iterator().next().tweetId));
            JsonObject rank = new JsonObject();
            rank.add("teams", GSON.toJsonTree(st.teamRanks.get("odi")));
            st.playerRanks.get("odi").forEach((k, v) -> rank.add(k, GSON.toJsonTree(v)));
            items.add(item("ranking", "ODI Rankings", rank));
            List<Store.Video> inHouse = general.stream().filter(v -> "general".equals(v.video_type)).limit(6).collect(Collectors.toList());
            items.add(item("in_house", "Cricket Originals", GSON.toJsonTree(inHouse)));
            if (arts.size() > 6) items.add(generic("Must read", "article", GSON.toJsonTree(arts.subList(6, 7))));
            List<Store.Video> hl = general.stream().filter(v -> "highlights".equals(v.video_type)).limit(1).collect(Collectors.toList());
            if (!hl.isEmpty()) items.add(generic("Highlights", "video", GSON.toJsonTree(hl)));
            for (int i = 1; i < featured.size(); i++) items.add(seriesCard(st, featured.get(i)));
        }
        return items;
    }

    static JsonObject seriesCard(Store st, Series x) {
        JsonArray blocks = new JsonArray();
        JsonArray rows = new JsonArray();
        List<Match> ms = st.seriesMatches(x.id);
        ms.sort((a, b) -> rank(a) != rank(b) ? rank(a) - rank(b) : a.match_start.compareTo(b.match_start));
        for (Match m : ms.subList(0, Math.min(4, ms.size()))) {
            JsonObject row = MatchRoutes.matchJson(st, m, false);
            row.addProperty("card_title", Store.ordinal(st.seriesMatches(x.id).indexOf(m) + 1) + " " + m.format + ", " + st.venues.get(m.venue_id).city);
            row.addProperty("detail", Store.OVER.equals(m.match_state) ? m.match_result : m.match_status);
            rows.add(row);
        }
        if (rows.size() > 0) blocks.add(SeriesRoutes.typed("matches", rows));
        List<Store.News> nw = st.news.values().stream().filter(n -> n.series_id == x.id).limit(3).collect(Collectors.toList());
        if (!nw.isEmpty()) blocks.add(SeriesRoutes.typed("news", GSON.toJsonTree(nw)));
        List<Store.Article> ar = st.articles.values().stream().filter(a -> a.series_id == x.id).limit(3).collect(Collectors.toList());
        if (!ar.isEmpty()) blocks.add(SeriesRoutes.typed("article", GSON.toJsonTree(ar)));
        List<Store.Video> vids = ContentRoutes.videos(st, v -> v.series_id == x.id && !v.is_attached_to_timeline_item);
        if (!vids.isEmpty()) blocks.add(SeriesRoutes.typed("videos", GSON.toJsonTree(vids.subList(0, Math.min(6, vids.size())))));
        JsonObject o = item("series", x.title, blocks);
        o.add("series", GSON.toJsonTree(x));
        return o;
    }

    private static int rank(Match m) {
        return Store.LIVE.equals(m.match_state) ? 0 : Store.SCHEDULED.equals(m.match_state) ? 1 : 2;
    }
}
