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

import static stubserver.StubServer.BASE;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.tree;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*
         * GET /api/v3/view_lists/get_by_name?view=home&page&per_page   (hand-parsed by CustomParser.LandingParser)
         * GET /api/v2/landing_screen?page&per_page                       (same body; no caller today)
         * {"page":1,"per_page":10,"total_pages":2,"data":[item...]}  a page shorter than per_page is the last.
         * Every item is {"type":T,"title":String,"data":...}; types, in feed order:
         *  "video"          data:[DatumVideoObject]                                   -> LandingVideoObject
         *  "generic-home"   +"sub_type":"news"|"video"|"article", data:[one DatumVideoObject-compatible object
         *                   (news/article rows carry id,title,by,image,med_image,large_image,published)] -> LandingGnericObject
         *  "series"         +"series":Series, data:[{"type":"matches","data":[match row]},{"type":"news","data":[..]},
         *                   {"type":"article","data":[..]},{"type":"videos","data":[DatumVideoObject]}] (only non-empty blocks;
         *                   match row = MatchModel card JSON plus "card_title","detail")  -> LandingSeriesObject / Series.Datum
         *  "timeline"       data:[DatumVideoObject] (latest clips of matches)         -> TimeLineModel
         *  "news"           data:[NewsData]                                           -> LandingNewsObject
         *  "generic_stream" data:{"url":"http://host/live/ID/master.m3u8","button_text":..} (only while a match is live)
         *  "articles"       data:[ArticlesData]                                       -> LandingArticlesObject
         *  "tweet"          data:[{"tweet_id":"..."}]                                 -> LandingTweetObject
         *  "ranking"        data:{"teams":[TeamRank],"batsmen":[PlayerProfile],"bowler":[..],"all_rounder":[..]} (ODI)
         *  "in_house"       data:[DatumVideoObject]                                   -> LandingInHouseObject
         *  then "generic-home" article and video cards and further home-featured series cards.
         */
        StubServer.Handler feed = r -> {
            List<JsonObject> items = landingItems(st);
            int page = r.num("page", 1), per = r.num("per_page", 10);
            return obj("page", page, "per_page", per, "total_pages", Store.totalPages(items.size(), per),
                    "data", MatchRoutes.arr(Store.page(items, page, per)));
        };
        s.get("/api/v3/view_lists/get_by_name", feed);
        s.get("/api/v2/landing_screen", feed);

        /*
         * GET api/v3/main/live_matches  (Gson into HomeMatchesObject)
         * {"live_matches":[MatchModel],"upcoming_matches":[next <=5 scheduled],"recent_matches":[last <=5 finished, newest first],
         *  "trivia_flag":true,"poll_flag":false,"show_trivia":true,"card_display":url,"card_display_full":url}
         * MatchModel here is the card view (MatchRoutes.matchJson, not full): with partnership while live.
         */
        s.get("/api/v3/main/live_matches", r -> {
            synchronized (st) {
                return obj("live_matches", cards(st, MatchRoutes.byState(st, Store.LIVE, false), 20),
                        "upcoming_matches", cards(st, MatchRoutes.byState(st, Store.SCHEDULED, false), 5),
                        "recent_matches", cards(st, MatchRoutes.byState(st, Store.OVER, true), 5),
                        "trivia_flag", true, "poll_flag", false, "show_trivia", true,
                        "card_display", BASE + "img/trivia_card.png", "card_display_full", BASE + "img/trivia_card_full.png");
            }
        });

        // GET /userapi/home_videos -> TimeLineModel {"status":1,"title":..,"data":[DatumVideoObject]} (latest timeline clips)
        s.get("/userapi/home_videos", r -> obj("status", 1, "title", "Match Moments", "data", timelineClips(st, 10)));

        // Teams and follows per msisdn. TeamModel = {"page","total_pages","data":[Team + "is_followed"]}
        s.get("/api/teams", r -> {
            List<Store.Team> all = new ArrayList<>(st.teams.values());
            int page = r.num("page", 1), per = r.num("per_page", 12);
            return teamModel(st, r.str("msisdn", ""), Store.page(all, page, per), page, Store.totalPages(all.size(), per));
        });
        s.get("/api/following/user", r -> teamModel(st, r.str("msisdn", ""),
                follows(st, r.str("msisdn", "")).stream().map(st::team).collect(Collectors.toList()), 1, 1));
        // follow / unfollow -> {"status":1,"team_id","is_followed","message"}; unknown team 404, no msisdn 400
        s.get("/api/following/follow/team", r -> followTeam(st, r.str("msisdn", ""), r.num("id", -1), true));
        s.get("/api/following/unfollow/team", r -> followTeam(st, r.str("msisdn", ""), r.num("id", -1), false));

        // GET /api/follow/match?msisdn&match_start&match_end&inning_alert&match_highlights -> stores the msisdn's alert switches
        s.get("/api/follow/match", r -> {
            String msisdn = r.str("msisdn", "");
            if (msisdn.isEmpty()) return StubServer.Resp.status(400, StubServer.error("msisdn required"));
            Store.MatchAlerts a = new Store.MatchAlerts();
            a.match_start = r.num("match_start", 0);
            a.match_end = r.num("match_end", 0);
            a.inning_alert = r.num("inning_alert", 0);
            a.match_highlights = r.num("match_highlights", 0);
            synchronized (st) {
                st.matchAlerts.put(msisdn, a);
            }
            JsonObject o = tree(a).getAsJsonObject();
            o.addProperty("status", 1);
            o.addProperty("msisdn", msisdn);
            o.addProperty("message", "Alerts saved");
            return o;
        });
    }

    private static Set<Integer> follows(Store st, String msisdn) {
        synchronized (st) {
            return new TreeSet<>(st.teamFollows.getOrDefault(msisdn, Set.of()));
        }
    }

    private static JsonArray cards(Store st, List<Match> l, int max) {
        JsonArray a = new JsonArray();
        l.stream().limit(max).forEach(m -> a.add(MatchRoutes.matchJson(st, m, false)));
        return a;
    }

    private static Object followTeam(Store st, String msisdn, int id, boolean follow) {
        Store.Team t = st.team(id);
        if (t == null) return StubServer.Resp.notFound("No such team");
        if (msisdn.isEmpty()) return StubServer.Resp.status(400, StubServer.error("msisdn required"));
        synchronized (st) {
            Set<Integer> f = st.teamFollows.computeIfAbsent(msisdn, k -> new TreeSet<>());
            if (follow) f.add(id);
            else f.remove(id);
        }
        return obj("status", 1, "team_id", id, "is_followed", follow, "message", (follow ? "Following " : "Unfollowed ") + t.name);
    }

    private static JsonObject teamModel(Store st, String msisdn, List<Store.Team> teams, int page, int totalPages) {
        Set<Integer> f = follows(st, msisdn);
        JsonArray a = new JsonArray();
        for (Store.Team t : teams) {
            JsonObject o = tree(t).getAsJsonObject();
            o.addProperty("is_followed", f.contains(t.id));
            a.add(o);
        }
        return obj("status", 1, "page", page, "total_pages", totalPages, "data", a);
    }

    static List<Store.Video> timelineClips(Store st, int max) {
        return ContentRoutes.videos(st, v -> v.is_attached_to_timeline_item).stream().limit(max).collect(Collectors.toList());
    }

    static JsonObject item(String type, String title, Object data) {
        return obj("type", type, "title", title, "data", data);
    }

    static JsonObject generic(String title, String subType, Object data) {
        return obj("type", "generic-home", "title", title, "sub_type", subType, "data", data);
    }

    static JsonObject tweet(String title, String tweetId) {
        JsonArray a = new JsonArray();
        a.add(obj("tweet_id", tweetId));
        return item("tweet", title, a);
    }

    static <T> List<T> head(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    static List<JsonObject> landingItems(Store st) {
        List<JsonObject> items = new ArrayList<>();
        synchronized (st) {
            List<Store.Video> general = ContentRoutes.videos(st, v -> !v.is_attached_to_timeline_item);
            List<Store.News> news = new ArrayList<>(st.news.values());
            List<Store.Article> arts = new ArrayList<>(st.articles.values());
            List<Series> featured = st.series.values().stream().filter(x -> Boolean.TRUE.equals(x.home_featured)).collect(Collectors.toList());
            List<Match> live = MatchRoutes.byState(st, Store.LIVE, false);
            items.add(item("video", "Latest Videos", head(general, 8)));
            items.add(generic("Top Story", "news", head(news, 1)));
            if (!featured.isEmpty()) items.add(seriesCard(st, featured.get(0)));
            List<Store.Video> clips = timelineClips(st, 10);
            if (!clips.isEmpty()) items.add(item("timeline", "Match Moments", clips));
            items.add(item("news", "News", head(news, 6)));
            if (!live.isEmpty())
                items.add(item("generic_stream", "Live now", obj("url", live.get(0).live_stream_url, "button_text", "Watch " + live.get(0).title + " live")));
            items.add(item("articles", "Features", head(arts, 6)));
            items.add(tweet("From the boundary", st.matches.values().iterator().next().tweetId));
            JsonObject rank = obj("teams", st.teamRanks.get("odi"));
            st.playerRanks.get("odi").forEach((k, v) -> rank.add(k, tree(v)));
            items.add(item("ranking", "ODI Rankings", rank));
            items.add(item("in_house", "Cricket Originals", general.stream().filter(v -> "general".equals(v.video_type)).limit(6).collect(Collectors.toList())));
            if (arts.size() > 6) items.add(generic("Must read", "article", arts.subList(6, 7)));
            general.stream().filter(v -> "highlights".equals(v.video_type)).findFirst().ifPresent(v -> items.add(generic("Highlights", "video", List.of(v))));
            for (int i = 1; i < featured.size(); i++) items.add(seriesCard(st, featured.get(i)));
        }
        return items;
    }

    static JsonObject seriesCard(Store st, Series x) {
        JsonArray blocks = new JsonArray(), rows = new JsonArray();
        List<Match> all = st.seriesMatches(x.id), ms = new ArrayList<>(all);
        ms.sort((a, b) -> rank(a) != rank(b) ? rank(a) - rank(b) : a.match_start.compareTo(b.match_start));
        for (Match m : head(ms, 4)) {
            JsonObject row = MatchRoutes.matchJson(st, m, false);
            row.addProperty("card_title", Store.ordinal(all.indexOf(m) + 1) + " " + m.format + ", " + st.venues.get(m.venue_id).city);
            row.addProperty("detail", Store.OVER.equals(m.match_state) ? m.match_result : m.match_status);
            rows.add(row);
        }
        addBlock(blocks, "matches", rows);
        addBlock(blocks, "news", tree(st.news.values().stream().filter(n -> n.series_id == x.id).limit(3).collect(Collectors.toList())));
        addBlock(blocks, "article", tree(st.articles.values().stream().filter(a -> a.series_id == x.id).limit(3).collect(Collectors.toList())));
        addBlock(blocks, "videos", tree(head(ContentRoutes.videos(st, v -> v.series_id == x.id && !v.is_attached_to_timeline_item), 6)));
        JsonObject o = item("series", x.title, blocks);
        o.add("series", tree(x));
        return o;
    }

    /** Adds {"type":type,"data":list} when the list is not empty. */
    static void addBlock(JsonArray blocks, String type, JsonElement list) {
        if (list.getAsJsonArray().size() > 0) blocks.add(obj("type", type, "data", list));
    }

    private static int rank(Match m) {
        return Store.LIVE.equals(m.match_state) ? 0 : Store.SCHEDULED.equals(m.match_state) ? 1 : 2;
    }
}
