// Stand-in for the app's match endpoints (summary, overs, timeline, videos, playing XI, scorecard,
// chart, match lists), used by tests and runs. Also holds the shared MatchModel JSON views.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Store.Ball;
import stubserver.Store.Innings;
import stubserver.Store.Match;
import stubserver.Store.Player;
import stubserver.Store.TimelineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stubserver.StubServer.GSON;

final class MatchRoutes {
    private MatchRoutes() {
    }

    static final int TIMELINE_PAGE = 20;

    static void register(StubServer s) {
        Store st = s.store();

        /*
         * GET /api/v4/matches/{id}/summary  (hand-parsed by SummaryParser into an ordered map)
         * One JSON object; key order is screen order; a key is present only when it has data:
         * {
         *   "match":  MatchModel (full: teamA/teamB/venue/series/innings with graph_data,
         *             batting_scorecard, bowling_scorecard, falls_of_wickets; partnership when live),
         *   "overs":  [Overs] last <=5 overs of the current innings, oldest -> newest; each
         *             {"title":"Over 12","over_number":11,"runs":..,"wickets":..,"bowler_name":..,
         *              "balls":[Ball newest first]}   (absent before the first ball),
         *   "tweet":  {"tweet_id":"1200000000000004000"},
         *   "videos": {"time_lines":[TimeLine with a video, newest first, <=10]},
         *   "articles": [ArticlesData of the match's series, <=5],
         *   "timeline_videos": {"time_lines":[latest TimeLine items, newest first, <=10]}
         * }
         * Unknown id -> 404 with {"status":0,...}.
         */
        s.get("/api/v4/matches/{id}/summary", r -> {
            synchronized (st) {
                Match m = st.match(r.varInt("id", -1));
                if (m == null) return StubServer.Resp.notFound("No such match");
                JsonObject o = new JsonObject();
                o.add("match", matchJson(st, m, true));
                Innings in = st.current(m);
                if (in != null && !in.balls.isEmpty()) {
                    List<JsonObject> overs = overs(in);
                    o.add("overs", arr(overs.subList(Math.max(0, overs.size() - 5), overs.size())));
                }
                JsonObject tweet = new JsonObject();
                tweet.addProperty("tweet_id", m.tweetId);
                o.add("tweet", tweet);
                List<TimelineItem> tl = st.timeline(m.id);
                Collections.reverse(tl);
                List<TimelineItem> withVideo = tl.stream().filter(t -> t.video != null).limit(10).collect(Collectors.toList());
                if (!withVideo.isEmpty()) o.add("videos", timeLines(withVideo, false));
                List<Store.Article> arts = st.articles.values().stream().filter(a -> a.series_id == m.series_id).limit(5).collect(Collectors.toList());
                if (!arts.isEmpty()) o.add("articles", GSON.toJsonTree(arts));
                if (!tl.isEmpty()) o.add("timeline_videos", timeLines(tl.subList(0, Math.min(10, tl.size())), false));
                return o;
            }
        });

        // GET /api/v3/innings/{id}/get_previous_overs?over_number=N -> {"overs":[Overs with over_number < N, newest first, <=5]}
        s.get("/api/v3/innings/{id}/get_previous_overs", r -> {
            synchronized (st) {
                int id = r.varInt("id", -1), before = r.num("over_number", 0);
                Innings in = st.matches.values().stream().flatMap(m -> m.innings.stream()).filter(i -> i.id == id).findFirst().orElse(null);
                if (in == null) return StubServer.Resp.notFound("No such innings");
                List<JsonObject> older = overs(in).stream().filter(o -> o.get("over_number").getAsInt() < before).collect(Collectors.toList());
                Collections.reverse(older);
                JsonObject o = new JsonObject();
                o.add("overs", arr(older.subList(0, Math.min(5, older.size()))));
                return o;
            }
        });

        /*
         * Ball by ball and match videos (MatchTimeLineObject and MatchDetailVideos share the shape):
         * GET /api/v2/user_api/get_new_timeline_items?match_id&tag_id   (tag_id <= 0: all items)
         * GET /api/v2/user_api/fetch_new_timeline_previous?match_id&timeline_id[&tag_id] (ids < timeline_id)
         * -> {"status":1,"match_id":..,"more":bool,"time_lines":[TimeLine newest first, <=20]}
         * TimeLine = {"id","match","type":"ball"|"event","title","created_at","ball":Ball|absent,
         *             "previous_ball":Ball|absent,"video":DatumVideoObject|absent,"tags":[{"id","name","color_code"}]}
         * Ball = {"id","inn" (innings id),"match","over_number" (0-based),"ball_order" (1-based in the over, extras count),
         *         "title":"6.3","score":"0"|"4"|"6"|"W"|"1wd"|"2nb","team_score":"94/6","commentary","runs","extras",
         *         "extra_type":""|"wd"|"nb","is_wicket","is_four","is_six","out_details","batsman_id","batsman_name",
         *         "bowler_id","bowler_name","non_striker_id","over_summary":{title,batsman_1_name,batsman_1_runs,
         *         batsman_1_boundaries,batsman_2_..,bowler_1_name,bowler_1_details,bowler_2_..} (last ball of an over only)}
         */
        s.get("/api/v2/user_api/get_new_timeline_items", r -> timelinePage(st, r.num("match_id", -1), r.num("tag_id", 0), Integer.MAX_VALUE));
        s.get("/api/v2/user_api/fetch_new_timeline_previous", r -> timelinePage(st, r.num("match_id", -1), r.num("tag_id", 0), r.num("timeline_id", 0)));

        // GET /api/v2/user_api/get_tag_options_by_match?match_id -> VideoFilterModel {"status":1,"tags":[{"id","title","count","selected"}]}
        // ("All" has id 0; the others are tags of this match's items that have a video)
        s.get("/api/v2/user_api/get_tag_options_by_match", r -> {
            synchronized (st) {
                Match m = st.match(r.num("match_id", -1));
                if (m == null) return StubServer.Resp.notFound("No such match");
                List<TimelineItem> vids = st.timeline(m.id).stream().filter(t -> t.video != null).collect(Collectors.toList());
                JsonArray tags = new JsonArray();
                tags.add(filterTag(0, "All", vids.size(), true));
                for (Store.Tag t : st.tags) {
                    long n = vids.stream().filter(i -> i.tags.stream().anyMatch(x -> x.id == t.id)).count();
                    if (n > 0) tags.add(filterTag(t.id, t.name, (int) n, false));
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", 1);
                o.add("tags", tags);
                return o;
            }
        });

        // GET api/v1/matches/{id}/playing_eleven -> {"status":1,"status_message","teamA":{..,"players":[Player]},"teamB":{..}}
        s.get("/api/v1/matches/{id}/playing_eleven", r -> {
            Match m = st.match(r.varInt("id", -1));
            if (m == null) return StubServer.Resp.notFound("No such match");
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("status_message", "Playing XI");
            o.add("teamA", teamWithPlayers(st, m.team_1_id));
            o.add("teamB", teamWithPlayers(st, m.team_2_id));
            return o;
        });

        // Full MatchModel (scorecards, falls of wickets, graph data)
        s.get("/api/v1/matches/match_scorecards/{match_id}", r -> fullMatch(st, r.varInt("match_id", -1)));
        s.get("/api/{match_id}/graph_data", r -> fullMatch(st, r.varInt("match_id", -1)));

        // MatchesListData lists: {"per_page","page_number","total_pages","matches":[MatchModel]}
        // upcoming/{page}: scheduled matches by start time; recent_matches/{page}: finished, newest first (10 a page)
        s.get("/api/v1/main/upcoming/{id}", r -> matchList(st, byState(st, Store.SCHEDULED, false), r.varInt("id", 1), 10));
        s.get("/api/v2/main/recent_matches/{page}", r -> matchList(st, byState(st, Store.OVER, true), r.varInt("page", 1), 10));
        // /api/v1/teams/{id}?page&per_page: the team's live and scheduled matches
        s.get("/api/v1/teams/{id}", r -> {
            int team = r.varInt("id", -1);
            if (st.team(team) == null) return StubServer.Resp.notFound("No such team");
            List<Match> l;
            synchronized (st) {
                l = st.matches.values().stream().filter(m -> (m.team_1_id == team || m.team_2_id == team) && !Store.OVER.equals(m.match_state))
                        .sorted((a, b) -> a.match_start.compareTo(b.match_start)).collect(Collectors.toList());
            }
            return matchList(st, l, r.num("page", 1), r.num("per_page", 10));
        });
    }

    // ------------------------------------------------------------------ views

    static List<Match> byState(Store st, String state, boolean newestFirst) {
        synchronized (st) {
            List<Match> l = st.matches.values().stream().filter(m -> state.equals(m.match_state))
                    .sorted((a, b) -> a.match_start.compareTo(b.match_start)).collect(Collectors.toList());
            if (newestFirst) Collections.reverse(l);
            return l;
        }
    }

    static JsonObject matchList(Store st, List<Match> all, int page, int perPage) {
        JsonObject o = new JsonObject();
        o.addProperty("per_page", perPage);
        o.addProperty("page_number", page);
        o.addProperty("total_pages", Store.totalPages(all.size(), perPage));
        JsonArray a = new JsonArray();
        synchronized (st) {
            for (Match m : Store.page(all, page, perPage)) a.add(matchJson(st, m, false));
        }
        o.add("matches", a);
        return o;
    }

    private static Object fullMatch(Store st, int id) {
        synchronized (st) {
            Match m = st.match(id);
            return m == null ? StubServer.Resp.notFound("No such match") : matchJson(st, m, true);
        }
    }

    /**
     * MatchModel JSON: the Match fields plus teamA/teamB (Team), venue {title,stadium_name,city,country{name}},
     * series (Series), innings [Innings], partnership {runs,balls,batsman_1_name,batsman_1_runs,batsman_1_balls,
     * batsman_2_..,message} while live, manOfMatch {stats:{player:Player,runs}} when decided.
     * Innings: id,innings_order,title,batting_team_id,fielding_team_id,runs,wickets,overs (12.3),total_overs,
     * run_rate,required_rate,runs_required,balls_remaining,extras,declared,is_followed_on,
     * graph_data [{over_number (1-based),runs,wickets} per over] always; with full also
     * batting_scorecard [{BattingStat keys flat, player_id, player}], bowling_scorecard [{BowlingStat keys, player_id, player}],
     * falls_of_wickets [{wicket_order,runs,overs:"12.3",score,player_id,player}].
     */
    static JsonObject matchJson(Store st, Match m, boolean full) {
        JsonObject o = GSON.toJsonTree(m).getAsJsonObject();
        o.add("teamA", GSON.toJsonTree(st.team(m.team_1_id)));
        o.add("teamB", GSON.toJsonTree(st.team(m.team_2_id)));
        o.add("venue", GSON.toJsonTree(st.venues.get(m.venue_id)));
        o.add("series", GSON.toJsonTree(st.series.get(m.series_id)));
        JsonArray inns = new JsonArray();
        for (Innings in : m.innings) inns.add(inningsJson(st, m, in, full));
        o.add("innings", inns);
        Innings cur = st.current(m);
        if (Store.LIVE.equals(m.match_state) && cur != null) o.add("partnership", partnership(st, cur));
        if (m.motmPlayerId > 0) {
            Player p = st.players.get(m.motmPlayerId);
            o.addProperty("man_of_the_match_id", String.valueOf(p.id));
            JsonObject stats = new JsonObject();
            stats.add("player", GSON.toJsonTree(p));
            int runs = 0;
            for (Innings in : m.innings) for (Ball b : in.balls) if (b.batsman_id == p.id) runs += b.runs;
            stats.addProperty("runs", runs);
            JsonObject motm = new JsonObject();
            motm.add("stats", stats);
            o.add("manOfMatch", motm);
        }
        return o;
    }

    static JsonObject inningsJson(Store st, Match m, Innings in, boolean full) {
        JsonObject o = GSON.toJsonTree(in).getAsJsonObject();
        int legal = in.legalBalls(), runs = in.runs();
        o.addProperty("title", Store.ordinal(in.innings_order) + " Innings");
        o.addProperty("runs", runs);
        o.addProperty("wickets", in.wickets());
        o.addProperty("overs", Double.parseDouble((legal / 6) + "." + (legal % 6)));
        o.addProperty("run_rate", String.format("%.2f", legal == 0 ? 0.0 : runs * 6.0 / legal));
        o.addProperty("wide_ball", in.balls.stream().filter(b -> "wd".equals(b.extra_type)).mapToInt(b -> b.extras + b.runs).sum());
        o.addProperty("no_ball", (int) in.balls.stream().filter(b -> "nb".equals(b.extra_type)).count());
        o.addProperty("extra_bye", 0);
        o.addProperty("extra_leg_bye", 0);
        o.addProperty("extra_penalty_runs", 0);
        if (in.target > 0) {
            int need = Math.max(0, in.target - runs), left = m.maxOvers > 0 ? m.maxOvers * 6 - legal : 0;
            o.addProperty("runs_required", need);
            o.addProperty("balls_remaining", Math.max(0, left));
            o.addProperty("required_rate", left > 0 ? String.format("%.2f", need * 6.0 / left) : "");
        } else {
            o.addProperty("required_rate", "");
        }
        // graph data: one point per over, runs and wickets in that over
        JsonArray graph = new JsonArray();
        for (JsonObject ov : overs(in)) {
            JsonObject g = new JsonObject();
            g.addProperty("over_number", ov.get("over_number").getAsInt() + 1);
            g.addProperty("runs", ov.get("runs").getAsInt());
            g.addProperty("wickets", ov.get("wickets").getAsInt());
            graph.add(g);
        }
        o.add("graph_data", graph);
        if (full) {
            o.add("batting_scorecard", batting(st, in));
            o.add("bowling_scorecard", bowling(st, in));
            o.add("falls_of_wickets", falls(st, in));
        }
        return o;
    }

    /** Overs of an innings, oldest first; balls inside each over newest first. */
    static List<JsonObject> overs(Innings in) {
        Map<Integer, List<Ball>> byOver = new LinkedHashMap<>();
        for (Ball b : in.balls) byOver.computeIfAbsent(b.over_number, k -> new ArrayList<>()).add(b);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Ball>> e : byOver.entrySet()) {
            List<Ball> balls = new ArrayList<>(e.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("title", "Over " + (e.getKey() + 1));
            o.addProperty("over_number", e.getKey());
            o.addProperty("innings_id", in.id);
            o.addProperty("runs", balls.stream().mapToInt(b -> b.runs + b.extras).sum());
            o.addProperty("wickets", (int) balls.stream().filter(b -> b.is_wicket).count());
            o.addProperty("bowler_name", balls.get(0).bowler_name);
            Collections.reverse(balls);
            o.add("balls", GSON.toJsonTree(balls));
            out.add(o);
        }
        return out;
    }

    private static JsonArray batting(Store st, Innings in) {
        List<Integer> order = new ArrayList<>();
        for (Ball b : in.balls) {
            if (!order.contains(b.batsman_id)) order.add(b.batsman_id);
            if (!order.contains(b.non_striker_id)) order.add(b.non_striker_id);
        }
        Ball last = in.balls.isEmpty() ? null : in.balls.get(in.balls.size() - 1);
        boolean over = Store.OVER.equals(st.match(in.match_id).match_state) || st.current(st.match(in.match_id)) != in;
        JsonArray a = new JsonArray();
        int pos = 1;
        for (int pid : order) {
            int runs = 0, balls = 0, fours = 0, sixes = 0;
            String out = null;
            for (Ball b : in.balls) {
                if (b.batsman_id == pid) {
                    runs += b.runs;
                    if (!"wd".equals(b.extra_type)) balls++;
                    if (b.is_four) fours++;
                    if (b.is_six) sixes++;
                }
                if (b.is_wicket && b.dismissedId == pid) out = b.out_details;
            }
            boolean atCrease = out == null && !over && last != null;
            JsonObject stat = new JsonObject();
            stat.addProperty("balls_played", balls);
            stat.addProperty("runs_scored", runs);
            stat.addProperty("boundry_4s_scored", fours);
            stat.addProperty("boundry_6s_scored", sixes);
            stat.addProperty("out_details", out == null ? "not out" : out);
            stat.addProperty("strike_rate", String.format("%.2f", balls == 0 ? 0.0 : runs * 100.0 / balls));
            stat.addProperty("inning_order", pos++);
            stat.addProperty("state", out != null ? 0 : atCrease ? 1 : 2);
            stat.addProperty("string_state", out != null ? "out" : atCrease ? "batting" : "not out");
            a.add(scoreRow(st.players.get(pid), stat));
        }
        return a;
    }

    private static JsonArray bowling(Store st, Innings in) {
        List<Integer> order = new ArrayList<>();
        for (Ball b : in.balls) if (!order.contains(b.bowler_id)) order.add(b.bowler_id);
        Ball last = in.balls.isEmpty() ? null : in.balls.get(in.balls.size() - 1);
        JsonArray a = new JsonArray();
        int pos = 1;
        for (int pid : order) {
            List<Ball> bs = in.balls.stream().filter(b -> b.bowler_id == pid).collect(Collectors.toList());
            int legal = (int) bs.stream().filter(Ball::legal).count();
            int runs = bs.stream().mapToInt(b -> b.runs + b.extras).sum();
            Map<Integer, Integer> perOver = new LinkedHashMap<>();
            for (Ball b : bs) perOver.merge(b.over_number, b.runs + b.extras, Integer::sum);
            int maidens = (int) perOver.entrySet().stream().filter(e -> e.getValue() == 0
                    && bs.stream().filter(b -> b.over_number == e.getKey() && b.legal()).count() == 6).count();
            JsonObject stat = new JsonObject();
            stat.addProperty("overs_bowled", (legal / 6) + "." + (legal % 6));
            stat.addProperty("overs_maiden", maidens);
            stat.addProperty("runs_given", runs);
            stat.addProperty("wickets_taken", (int) bs.stream().filter(b -> b.is_wicket).count());
            stat.addProperty("dots_bowled", (int) bs.stream().filter(b -> b.legal() && b.runs == 0).count());
            stat.addProperty("boundry_4s_given", (int) bs.stream().filter(b -> b.is_four).count());
            stat.addProperty("boundry_6s_given", (int) bs.stream().filter(b -> b.is_six).count());
            stat.addProperty("wides_bowled", (int) bs.stream().filter(b -> "wd".equals(b.extra_type)).count());
            stat.addProperty("no_balls_bowled", (int) bs.stream().filter(b -> "nb".equals(b.extra_type)).count());
            stat.addProperty("econ", String.format("%.2f", legal == 0 ? 0.0 : runs * 6.0 / legal));
            stat.addProperty("inning_order", pos++);
            boolean bowling = last != null && last.bowler_id == pid && Store.LIVE.equals(st.match(in.match_id).match_state);
            stat.addProperty("state", bowling ? "1" : "0");
            stat.addProperty("string_state", bowling ? "bowling" : "");
            a.add(scoreRow(st.players.get(pid), stat));
        }
        return a;
    }

    /** A scorecard row: the stat keys flat, plus "player_id" and "player":Player. */
    private static JsonObject scoreRow(Player p, JsonObject stat) {
        stat.addProperty("player_id", p.id);
        stat.add("player", GSON.toJsonTree(p));
        return stat;
    }

    private static JsonArray falls(Store st, Innings in) {
        JsonArray a = new JsonArray();
        int runs = 0, legal = 0, n = 0;
        for (Ball b : in.balls) {
            runs += b.runs + b.extras;
            if (b.legal()) legal++;
            if (!b.is_wicket) continue;
            JsonObject f = new JsonObject();
            f.addProperty("wicket_order", ++n);
            f.addProperty("runs", runs);
            f.addProperty("overs", (legal / 6) + "." + (legal % 6));
            f.addProperty("player_id", b.dismissedId);
            f.add("player", GSON.toJsonTree(st.players.get(b.dismissedId)));
            f.addProperty("score", runs + "/" + n);
            a.add(f);
        }
        return a;
    }

    /** The current stand: balls since the last wicket of the innings. */
    static JsonObject partnership(Store st, Innings in) {
        int from = 0;
        for (int i = 0; i < in.balls.size(); i++) if (in.balls.get(i).is_wicket) from = i + 1;
        List<Ball> bs = in.balls.subList(from, in.balls.size());
        int a = in.order.get(in.striker), b = in.order.get(in.nonStriker);
        JsonObject o = new JsonObject();
        o.addProperty("runs", bs.stream().mapToInt(x -> x.runs + x.extras).sum());
        o.addProperty("balls", (int) bs.stream().filter(Ball::legal).count());
        int i = 1;
        for (int pid : new int[]{a, b}) {
            Player p = st.players.get(pid);
            o.addProperty("batsman_" + i + "_id", p.id);
            o.addProperty("batsman_" + i + "_name", p.name);
            o.addProperty("batsman_" + i + "_runs", bs.stream().filter(x -> x.batsman_id == pid).mapToInt(x -> x.runs).sum());
            o.addProperty("batsman_" + i + "_balls", (int) bs.stream().filter(x -> x.batsman_id == pid && !"wd".equals(x.extra_type)).count());
            i++;
        }
        o.addProperty("message", "Partnership " + o.get("runs").getAsInt() + " (" + o.get("balls").getAsInt() + ")");
        return o;
    }

    static JsonObject teamWithPlayers(Store st, int teamId) {
        JsonObject t = GSON.toJsonTree(st.team(teamId)).getAsJsonObject();
        t.add("players", GSON.toJsonTree(st.squad(teamId)));
        return t;
    }

    private static JsonObject filterTag(int id, String title, int count, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("count", count);
        o.addProperty("selected", selected);
        return o;
    }

    private static Object timelinePage(Store st, int matchId, int tagId, int beforeId) {
        synchronized (st) {
            Match m = st.match(matchId);
            if (m == null) return StubServer.Resp.notFound("No such match");
            List<TimelineItem> l = st.timeline(matchId).stream()
                    .filter(t -> t.id < beforeId && (tagId <= 0 || t.tags.stream().anyMatch(x -> x.id == tagId)))
                    .collect(Collectors.toList());
            Collections.reverse(l);
            JsonObject o = timeLines(l.subList(0, Math.min(TIMELINE_PAGE, l.size())), l.size() > TIMELINE_PAGE);
            o.addProperty("match_id", matchId);
            return o;
        }
    }

    /** {"status":1,"more":bool,"time_lines":[...]} */
    static JsonObject timeLines(List<TimelineItem> items, boolean more) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("more", more);
        o.add("time_lines", GSON.toJsonTree(items));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.stream().filter(Objects::nonNull).forEach(a::add);
        return a;
    }
}
