// Stand-in for the app's match endpoints (summary, overs, timeline, videos, playing XI, scorecard,
// chart, match lists), used by tests and runs. Also holds the shared MatchModel JSON view.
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
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.tree;

final class MatchRoutes {
    private MatchRoutes() {
    }

    static final int TIMELINE_PAGE = 20;

    static void register(StubServer s) {
        Store st = s.store();

        /*
         * GET /api/v4/matches/{id}/summary  (hand-parsed by CustomParser.SummaryParser into an ordered map)
         * One object; key order is screen order; a key is present only when it has data:
         * {"match": MatchModel (full view, see matchJson),
         *  "overs": [Overs] last <=5 overs of the current innings, oldest first; Overs = {"title":"Over 12",
         *           "over_number":11,"innings_id","runs","wickets","bowler_name","balls":[Ball newest first]},
         *  "tweet": {"tweet_id":"1200000000000004000"},
         *  "videos": {"time_lines":[TimeLine with a video, newest first, <=10]},
         *  "articles": [ArticlesData of the match's series, <=5],
         *  "timeline_videos": {"time_lines":[latest TimeLine items that have a video (the strip shows their
         *                     thumbnails), newest first, <=10]}}
         * Unknown id -> 404 {"status":0,...}.
         */
        s.get("/api/v4/matches/{id}/summary", r -> {
            synchronized (st) {
                Match m = st.match(r.varInt("id", -1));
                if (m == null) return StubServer.Resp.notFound("No such match");
                JsonObject o = obj("match", matchJson(st, m, true));
                Innings in = st.current(m);
                if (in != null && !in.balls.isEmpty()) {
                    List<JsonObject> overs = overs(in);
                    o.add("overs", arr(overs.subList(Math.max(0, overs.size() - 5), overs.size())));
                }
                o.add("tweet", obj("tweet_id", m.tweetId));
                List<TimelineItem> tl = st.timeline(m.id);
                Collections.reverse(tl);
                List<TimelineItem> withVideo = tl.stream().filter(t -> t.video != null).limit(10).collect(Collectors.toList());
                if (!withVideo.isEmpty()) o.add("videos", timeLines(withVideo, false));
                List<Store.Article> arts = st.articles.values().stream().filter(a -> a.series_id == m.series_id).limit(5).collect(Collectors.toList());
                if (!arts.isEmpty()) o.add("articles", tree(arts));
                if (!withVideo.isEmpty()) o.add("timeline_videos", timeLines(withVideo, false));
                return o;
            }
        });

        // GET /api/v3/innings/{id}/get_previous_overs?over_number=N -> {"overs":[Overs with over_number < N, newest first, <=5]}; [] = no more
        s.get("/api/v3/innings/{id}/get_previous_overs", r -> {
            synchronized (st) {
                int id = r.varInt("id", -1), before = r.num("over_number", 0);
                Innings in = st.matches.values().stream().flatMap(m -> m.innings.stream()).filter(i -> i.id == id).findFirst().orElse(null);
                if (in == null) return StubServer.Resp.notFound("No such innings");
                List<JsonObject> older = overs(in).stream().filter(o -> o.get("over_number").getAsInt() < before).collect(Collectors.toList());
                Collections.reverse(older);
                return obj("overs", arr(HomeRoutes.head(older, 5)));
            }
        });

        /*
         * Ball by ball and match videos (MatchTimeLineObject and MatchDetailVideos share the shape):
         * GET /api/v2/user_api/get_new_timeline_items?match_id&tag_id            (tag_id <= 0: all items)
         * GET /api/v2/user_api/fetch_new_timeline_previous?match_id&timeline_id[&tag_id]   (items with id < timeline_id)
         * -> {"status":1,"match_id","more":bool,"time_lines":[TimeLine newest first, <=20]}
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
        // ("All" has id 0; then every tag of this match's items that have a video)
        s.get("/api/v2/user_api/get_tag_options_by_match", r -> {
            synchronized (st) {
                Match m = st.match(r.num("match_id", -1));
                if (m == null) return StubServer.Resp.notFound("No such match");
                List<TimelineItem> vids = st.timeline(m.id).stream().filter(t -> t.video != null).collect(Collectors.toList());
                JsonArray tags = new JsonArray();
                tags.add(obj("id", 0, "title", "All", "count", vids.size(), "selected", true));
                for (Store.Tag t : st.tags) {
                    long n = vids.stream().filter(i -> i.tags.stream().anyMatch(x -> x.id == t.id)).count();
                    if (n > 0) tags.add(obj("id", t.id, "title", t.name, "count", n, "selected", false));
                }
                return obj("status", 1, "tags", tags);
            }
        });

        // GET api/v1/matches/{id}/playing_eleven -> PlayingXIModel {"status":1,"status_message","teamA":Team+"players":[Player],"teamB":..}
        s.get("/api/v1/matches/{id}/playing_eleven", r -> {
            Match m = st.match(r.varInt("id", -1));
            return m == null ? StubServer.Resp.notFound("No such match") : obj("status", 1, "status_message", "Playing XI",
                    "teamA", teamWithPlayers(st, m.team_1_id), "teamB", teamWithPlayers(st, m.team_2_id));
        });

        // Full MatchModel (scorecards, falls of wickets, graph data) for the scorecard and chart
        s.get("/api/v1/matches/match_scorecards/{match_id}", r -> fullMatch(st, r.varInt("match_id", -1)));
        s.get("/api/{match_id}/graph_data", r -> fullMatch(st, r.varInt("match_id", -1)));

        // MatchesListData {"per_page","page_number","total_pages","matches":[MatchModel]}:
        // upcoming/{page} scheduled by start time; recent_matches/{page} finished, newest first (10 a page);
        // /api/v1/teams/{id}?page&per_page the team's live and scheduled matches
        s.get("/api/v1/main/upcoming/{id}", r -> matchList(st, byState(st, Store.SCHEDULED, false), r.varInt("id", 1), 10));
        s.get("/api/v2/main/recent_matches/{page}", r -> matchList(st, byState(st, Store.OVER, true), r.varInt("page", 1), 10));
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

    static String fmt(String f, double v) {
        return String.format(Locale.ROOT, f, v);
    }

    static List<Match> byState(Store st, String state, boolean newestFirst) {
        synchronized (st) {
            List<Match> l = st.matches.values().stream().filter(m -> state.equals(m.match_state))
                    .sorted((a, b) -> a.match_start.compareTo(b.match_start)).collect(Collectors.toList());
            if (newestFirst) Collections.reverse(l);
            return l;
        }
    }

    static JsonObject matchList(Store st, List<Match> all, int page, int perPage) {
        JsonArray a = new JsonArray();
        synchronized (st) {
            for (Match m : Store.page(all, page, perPage)) a.add(matchJson(st, m, false));
        }
        return obj("per_page", perPage, "page_number", page, "total_pages", Store.totalPages(all.size(), perPage), "matches", a);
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
        JsonObject o = tree(m).getAsJsonObject();
        o.add("teamA", tree(st.team(m.team_1_id)));
        o.add("teamB", tree(st.team(m.team_2_id)));
        o.add("venue", tree(st.venues.get(m.venue_id)));
        o.add("series", tree(st.series.get(m.series_id)));
        JsonArray inns = new JsonArray();
        for (Innings in : m.innings) inns.add(inningsJson(st, m, in, full));
        o.add("innings", inns);
        Innings cur = st.current(m);
        if (Store.LIVE.equals(m.match_state) && cur != null) o.add("partnership", partnership(st, cur));
        if (m.motmPlayerId > 0) {
            Player p = st.players.get(m.motmPlayerId);
            int runs = m.innings.stream().flatMap(i -> i.balls.stream()).filter(b -> b.batsman_id == p.id).mapToInt(b -> b.runs).sum();
            o.addProperty("man_of_the_match_id", String.valueOf(p.id));
            o.add("manOfMatch", obj("stats", obj("player", p, "runs", runs)));
        }
        return o;
    }

    static JsonObject inningsJson(Store st, Match m, Innings in, boolean full) {
        JsonObject o = tree(in).getAsJsonObject();
        int legal = in.legalBalls(), runs = in.runs();
        o.addProperty("title", Store.ordinal(in.innings_order) + " Innings");
        o.addProperty("runs", runs);
        o.addProperty("wickets", in.wickets());
        o.addProperty("overs", Double.parseDouble((legal / 6) + "." + (legal % 6)));
        o.addProperty("run_rate", fmt("%.2f", legal == 0 ? 0.0 : runs * 6.0 / legal));
        o.addProperty("wide_ball", in.balls.stream().filter(b -> "wd".equals(b.extra_type)).mapToInt(b -> b.extras + b.runs).sum());
        o.addProperty("no_ball", in.balls.stream().filter(b -> "nb".equals(b.extra_type)).count());
        o.addProperty("extra_bye", 0);
        o.addProperty("extra_leg_bye", 0);
        o.addProperty("extra_penalty_runs", 0);
        o.addProperty("required_rate", "");
        if (in.target > 0) {
            int need = Math.max(0, in.target - runs), left = m.maxOvers > 0 ? Math.max(0, m.maxOvers * 6 - legal) : 0;
            o.addProperty("runs_required", need);
            o.addProperty("balls_remaining", left);
            if (left > 0) o.addProperty("required_rate", fmt("%.2f", need * 6.0 / left));
        }
        JsonArray graph = new JsonArray();
        for (JsonObject ov : overs(in))
            graph.add(obj("over_number", ov.get("over_number").getAsInt() + 1, "runs", ov.get("runs"), "wickets", ov.get("wickets")));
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
        byOver.forEach((n, balls) -> {
            List<Ball> rev = new ArrayList<>(balls);
            Collections.reverse(rev);
            out.add(obj("title", "Over " + (n + 1), "over_number", n, "innings_id", in.id,
                    "runs", balls.stream().mapToInt(b -> b.runs + b.extras).sum(), "wickets", balls.stream().filter(b -> b.is_wicket).count(),
                    "bowler_name", balls.get(0).bowler_name, "balls", rev));
        });
        return out;
    }

    private static JsonArray batting(Store st, Innings in) {
        List<Integer> order = new ArrayList<>();
        for (Ball b : in.balls)
            for (int pid : new int[]{b.batsman_id, b.non_striker_id}) if (!order.contains(pid)) order.add(pid);
        Match m = st.match(in.match_id);
        boolean open = Store.LIVE.equals(m.match_state) && st.current(m) == in;
        JsonArray a = new JsonArray();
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
            boolean batting = out == null && open;
            a.add(obj("balls_played", balls, "runs_scored", runs, "boundry_4s_scored", fours, "boundry_6s_scored", sixes,
                    "out_details", out == null ? "not out" : out, "strike_rate", fmt("%.2f", balls == 0 ? 0.0 : runs * 100.0 / balls),
                    "inning_order", a.size() + 1, "state", out != null ? 0 : batting ? 1 : 2,
                    "string_state", out != null ? "out" : batting ? "batting" : "not out", "player_id", pid, "player", st.players.get(pid)));
        }
        return a;
    }

    private static JsonArray bowling(Store st, Innings in) {
        List<Integer> order = new ArrayList<>();
        for (Ball b : in.balls) if (!order.contains(b.bowler_id)) order.add(b.bowler_id);
        Ball last = in.balls.isEmpty() ? null : in.balls.get(in.balls.size() - 1);
        boolean live = Store.LIVE.equals(st.match(in.match_id).match_state);
        JsonArray a = new JsonArray();
        for (int pid : order) {
            List<Ball> bs = in.balls.stream().filter(b -> b.bowler_id == pid).collect(Collectors.toList());
            int legal = (int) bs.stream().filter(Ball::legal).count(), runs = bs.stream().mapToInt(b -> b.runs + b.extras).sum();
            String[] fig = Store.figures(in, pid).split("-");
            boolean bowling = live && last != null && last.bowler_id == pid;
            a.add(obj("overs_bowled", (legal / 6) + "." + (legal % 6), "overs_maiden", Integer.parseInt(fig[1]), "runs_given", runs,
                    "wickets_taken", bs.stream().filter(b -> b.is_wicket).count(), "dots_bowled", bs.stream().filter(b -> b.legal() && b.runs == 0).count(),
                    "boundry_4s_given", bs.stream().filter(b -> b.is_four).count(), "boundry_6s_given", bs.stream().filter(b -> b.is_six).count(),
                    "wides_bowled", bs.stream().filter(b -> "wd".equals(b.extra_type)).count(),
                    "no_balls_bowled", bs.stream().filter(b -> "nb".equals(b.extra_type)).count(),
                    "econ", fmt("%.2f", legal == 0 ? 0.0 : runs * 6.0 / legal), "inning_order", a.size() + 1,
                    "state", bowling ? "1" : "0", "string_state", bowling ? "bowling" : "", "player_id", pid, "player", st.players.get(pid)));
        }
        return a;
    }

    private static JsonArray falls(Store st, Innings in) {
        JsonArray a = new JsonArray();
        int runs = 0, legal = 0;
        for (Ball b : in.balls) {
            runs += b.runs + b.extras;
            if (b.legal()) legal++;
            if (b.is_wicket) a.add(obj("wicket_order", a.size() + 1, "runs", runs, "overs", (legal / 6) + "." + (legal % 6),
                    "score", runs + "/" + (a.size() + 1), "player_id", b.dismissedId, "player", st.players.get(b.dismissedId)));
        }
        return a;
    }

    /** The current stand: balls since the last wicket of the innings. */
    static JsonObject partnership(Store st, Innings in) {
        int from = 0;
        for (int i = 0; i < in.balls.size(); i++) if (in.balls.get(i).is_wicket) from = i + 1;
        List<Ball> bs = in.balls.subList(from, in.balls.size());
        int runs = bs.stream().mapToInt(x -> x.runs + x.extras).sum(), balls = (int) bs.stream().filter(Ball::legal).count();
        JsonObject o = obj("runs", runs, "balls", balls, "message", "Partnership " + runs + " (" + balls + ")");
        int i = 1;
        for (int pid : new int[]{in.order.get(in.striker), in.order.get(in.nonStriker)}) {
            o.addProperty("batsman_" + i + "_id", pid);
            o.addProperty("batsman_" + i + "_name", st.players.get(pid).name);
            o.addProperty("batsman_" + i + "_runs", bs.stream().filter(x -> x.batsman_id == pid).mapToInt(x -> x.runs).sum());
            o.addProperty("batsman_" + i++ + "_balls", bs.stream().filter(x -> x.batsman_id == pid && !"wd".equals(x.extra_type)).count());
        }
        return o;
    }

    static JsonObject teamWithPlayers(Store st, int teamId) {
        JsonObject t = tree(st.team(teamId)).getAsJsonObject();
        t.add("players", tree(st.squad(teamId)));
        return t;
    }

    private static Object timelinePage(Store st, int matchId, int tagId, int beforeId) {
        synchronized (st) {
            if (st.match(matchId) == null) return StubServer.Resp.notFound("No such match");
            List<TimelineItem> l = st.timeline(matchId).stream()
                    .filter(t -> t.id < beforeId && (tagId <= 0 || t.tags.stream().anyMatch(x -> x.id == tagId))).collect(Collectors.toList());
            Collections.reverse(l);
            JsonObject o = timeLines(HomeRoutes.head(l, TIMELINE_PAGE), l.size() > TIMELINE_PAGE);
            o.addProperty("match_id", matchId);
            return o;
        }
    }

    /** {"status":1,"more":bool,"time_lines":[...]} */
    static JsonObject timeLines(List<TimelineItem> items, boolean more) {
        return obj("status", 1, "more", more, "time_lines", items);
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
}
