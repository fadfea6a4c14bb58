// Stand-in for the app's server data, used by tests and runs: the in-memory store StubServer
// answers from. Seeded once from code (deterministic); live matches stay mutable through addBall.
package stubserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * All data the stand-in server knows. Public fields are named exactly like the JSON keys of the
 * app's Gson models, so entities serialize as they are; transient fields are internal. Mutators are
 * synchronized on the store; route handlers read under the same lock.
 */
public final class Store {

    static final String B = StubServer.BASE;
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final DateTimeFormatter DTZ = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss Z");
    public static final String SCHEDULED = "Scheduled", LIVE = "Live", OVER = "Over";

    // ---------------------------------------------------------------- entities

    public static class Team {
        public int id;
        public String name, short_name, flag_url, full_flag_url, color_hex;
    }

    public static class Player {
        public int id, team_id;
        public String name, short_name, role, batting_style, bowling_style, image;
        public boolean is_captain, is_keeper;
    }

    public static class Country {
        public int id;
        public String name, country_name, flag_url;

        Country(int id, String name) {
            this.id = id;
            this.name = this.country_name = name;
            this.flag_url = B + "img/country_" + id + ".png";
        }
    }

    public static class Venue {
        public int id;
        public String title, stadium_name, city;
        public Country country;
    }

    /** state is "Active", "upcoming" or "Over"; dates "yyyy/MM/dd". */
    public static class Series {
        public int id, listing_order;
        public String title, short_name, state, start_date, end_date, result = "", series_type, scope_type = "International";
        public String logo_url, full_logo_url, mini_logo_url;
        public boolean has_points_table, is_videos_enabled;
        public Boolean featured, is_enabled = true, home_featured;
        public List<Country> countries = new ArrayList<>();
        public transient List<Integer> teamIds = new ArrayList<>();
    }

    /** match_state is SCHEDULED, LIVE or OVER; match_start "yyyy/MM/dd HH:mm:ss" (GMT). */
    public static class Match {
        public int id, series_id, team_1_id, team_2_id, toss_won_by_id, venue_id;
        public String title, format, match_state = SCHEDULED, match_start, match_end, match_status, match_result = "";
        public String chose_to, break_type, day, session, live_stream_url = "", match_won_by_id;
        public transient List<Innings> innings = new ArrayList<>();
        public transient String tweetId;
        public transient int maxOvers, maxInnings, motmPlayerId;
        transient Ball lastBall;
    }

    public static class Innings {
        public int id, match_id, innings_order, batting_team_id, fielding_team_id;
        public float total_overs;
        public boolean declared, is_followed_on;
        public transient List<Ball> balls = new ArrayList<>();
        public transient int target; // runs to win, 0 when there is none
        transient List<Integer> order = new ArrayList<>(); // batting order (player ids)
        transient int striker = 0, nonStriker = 1, nextIn = 2, cRuns, cWickets, cLegal;

        public int runs() {
            return cRuns;
        }

        public int wickets() {
            return cWickets;
        }

        public int legalBalls() {
            return cLegal;
        }
    }

    /** title = over.ball as shown ("6.3"); score = what the ball gave ("0", "4", "W", "1wd"); team_score = "94/6". */
    public static class Ball {
        public int id, inn, match, over_number, ball_order, runs, extras, batsman_id, bowler_id, non_striker_id;
        public String extra_type = "", title, score, team_score, commentary, batsman_name, bowler_name, out_details;
        public boolean is_wicket, is_four, is_six;
        public OverSummary over_summary; // only on the ball that completes an over
        public transient int dismissedId;

        boolean legal() {
            return extra_type.isEmpty();
        }
    }

    public static class OverSummary {
        public String title, batsman_1_name, batsman_1_runs, batsman_1_boundaries, batsman_2_name, batsman_2_runs,
                batsman_2_boundaries, bowler_1_name, bowler_1_details, bowler_2_name, bowler_2_details;
    }

    public static class Tag {
        public int id;
        public String name, color_code;

        Tag(int id, String name, String color) {
            this.id = id;
            this.name = name;
            this.color_code = color;
        }
    }

    public static class TimelineItem {
        public int id, match;
        public String title, type, created_at; // type "ball" or "event"
        public Ball ball, previous_ball;
        public Video video;
        public List<Tag> tags = new ArrayList<>();
    }

    public static class MatchObj {
        public String title, teamA, teamB, series_name, series_short_name;
    }

    public static class Quality {
        public int id, bandwidth;
        public String quality, resolution, url;
    }

    /** A DatumVideoObject; video_type "ball" (timeline clip), "highlights" or "general". */
    public static class Video {
        public int id, series_id, views, share_views, rank, duration;
        public String title, detail, by, created_at, published, image, med_image, large_image, thumb_image;
        public String video_file, match_title, match_desc, format, video_type;
        public boolean isFeatured, is_archived, is_attached_to_timeline_item;
        public MatchObj match_obj;
        public List<Quality> qualities = new ArrayList<>();
        public transient int matchId;
    }

    public static class News {
        public long id;
        public int series_id;
        public String title, body, by, image, med_image, full_image, large_image, created_at, published, summary;
    }

    public static class Article {
        public int id, series_id;
        public String title, body, by, image, med_image, full_image, large_image, created_at, summary;
    }

    public static class TeamRank {
        public int team_id, match_count, points, rating;
        public String team_name, team_flag;
    }

    public static class PlayerRank {
        public int player_id, rating;
        public String player_name, team_name, team_flag;
    }

    public static class Option {
        public int id;
        public String title;
    }

    public static class Question {
        public int id, points = 10;
        public String question, image;
        public List<Option> options = new ArrayList<>();
        public transient int answerId, set; // set = epoch day % 3 on which it is asked
    }

    public static class QuizUser {
        public int id, points, correct_answers, wrong_answers;
        public String msisdn, name, image;
        public transient Map<Integer, Integer> answers = new LinkedHashMap<>();
        public transient Set<String> rewardedDates = new LinkedHashSet<>();
    }

    /** Billing user by udid: never subscribed unless markSubscribed; no free trial. */
    public static class SubUser {
        public int id, status, subscribe_status, free_trial, free_secs_remaining, serviceID = 65, telco_id;
        public String phone = "", telco = "zain", udid, free_trial_over_msg = "Your free trial is over. Subscribe to keep watching.";
        public String welcome_free_trial = "", enter_number_msg = "Enter your mobile number to subscribe", activated_at = "", last_charged_time = "";
        public transient String pendingPin;
    }

    /** The four match-alert switches a msisdn last sent to /api/follow/match. */
    public static class MatchAlerts {
        public int match_start, match_end, inning_alert, match_highlights;
    }

    // ---------------------------------------------------------------- data

    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Player> players = new LinkedHashMap<>();
    public final Map<Integer, Venue> venues = new LinkedHashMap<>();
    public final Map<Integer, Series> series = new LinkedHashMap<>();
    public final Map<Integer, Match> matches = new LinkedHashMap<>();
    public final Map<Integer, Video> videos = new LinkedHashMap<>();
    public final Map<Long, News> news = new LinkedHashMap<>();
    public final Map<Integer, Article> articles = new LinkedHashMap<>();
    public final Map<String, List<TeamRank>> teamRanks = new HashMap<>();
    public final Map<String, Map<String, List<PlayerRank>>> playerRanks = new HashMap<>();
    public final Map<Integer, Question> questions = new LinkedHashMap<>();
    public final Map<String, QuizUser> quizUsers = new LinkedHashMap<>();
    public final Map<String, SubUser> subUsers = new LinkedHashMap<>();
    public final Map<String, Set<Integer>> teamFollows = new HashMap<>();
    public final Map<String, MatchAlerts> matchAlerts = new HashMap<>();
    public final Map<Integer, List<TimelineItem>> timelines = new HashMap<>();
    public final List<Map<String, String>> cpiLogs = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> trackings = new CopyOnWriteArrayList<>();
    public final List<Tag> tags = List.of(new Tag(1, "Four", "#1565C0"), new Tag(2, "Six", "#6A1B9A"),
            new Tag(3, "Wicket", "#C62828"), new Tag(4, "Runs", "#2E7D32"), new Tag(5, "Dot Ball", "#616161"),
            new Tag(6, "Extras", "#EF6C00"), new Tag(7, "Match Event", "#00838F"), new Tag(8, "Highlights", "#F9A825"));
    /** What GET clear_cache reports. */
    public volatile boolean clearCacheFlag = false;

    private final List<BiConsumer<Integer, TimelineItem>> listeners = new CopyOnWriteArrayList<>();
    private final List<TimelineItem> pending = new ArrayList<>();
    private final ZonedDateTime seedTime = ZonedDateTime.now(ZoneOffset.UTC).withNano(0);
    private boolean seeded;
    private int nextBallId = 1, nextInningsId = 1, nextTimelineId = 1, nextVideoId = 1;

    public Store() {
        seed();
        seeded = true;
    }

    // ---------------------------------------------------------------- public API for tests and runs

    /** Called with (matchId, new timeline item) after every change of a live match, outside the store lock. */
    public void addListener(BiConsumer<Integer, TimelineItem> listener) {
        listeners.add(listener);
    }

    public void removeListener(BiConsumer<Integer, TimelineItem> listener) {
        listeners.remove(listener);
    }

    /** Advances a live match by one legal ball. */
    public Ball addBall(int matchId, int runs, boolean wicket) {
        return addBall(matchId, runs, wicket, "");
    }

    /**
     * Advances a live match by one ball; extra is "" (legal), "wd" or "nb" (one extra run plus
     * {@code runs}). Updates score, overs, scorecards and timeline, ends the innings or the match
     * when due (a new timeline event each), and notifies listeners of every new item.
     * IllegalArgumentException for an unknown or non-live match.
     */
    public Ball addBall(int matchId, int runs, boolean wicket, String extra) {
        return change(matchId, m -> bowl(m, runs, wicket, extra == null ? "" : extra)).ball;
    }

    /** Sets a live match's break text (e.g. "Drinks"), or clears it with null, as a timeline event. */
    public TimelineItem setBreak(int matchId, String breakType) {
        return change(matchId, m -> {
            m.break_type = breakType;
            return event(m, breakType == null ? "Play resumed" : breakType, true);
        });
    }

    /** Turns a scheduled match live (toss to team 1, who bat) and opens its first innings. */
    public TimelineItem startMatch(int matchId) {
        synchronized (this) {
            Match m = matches.get(matchId);
            if (m == null || !SCHEDULED.equals(m.match_state)) throw new IllegalArgumentException("not scheduled: " + matchId);
            m.match_state = LIVE;
        }
        return change(matchId, m -> {
            TimelineItem t = toss(m, m.team_1_id);
            updateStatus(m);
            return t;
        });
    }

    /** The only way a billing user becomes subscribed; app start then reports subscribe_status 1. */
    public synchronized SubUser markSubscribed(String udid) {
        SubUser u = subUser(udid, null);
        u.status = u.subscribe_status = 1;
        u.activated_at = u.last_charged_time = nowText();
        return u;
    }

    public synchronized void markUnsubscribed(String udid) {
        SubUser u = subUser(udid, null);
        u.status = u.subscribe_status = 0;
    }

    public void setClearCache(boolean on) {
        clearCacheFlag = on;
    }

    public synchronized List<Match> liveMatches() {
        return matches.values().stream().filter(m -> LIVE.equals(m.match_state)).collect(Collectors.toList());
    }

    public Team team(int id) {
        return teams.get(id);
    }

    public synchronized Match match(int id) {
        return matches.get(id);
    }

    /** The match's timeline, oldest first (a copy). */
    public synchronized List<TimelineItem> timeline(int matchId) {
        return new ArrayList<>(timelines.getOrDefault(matchId, List.of()));
    }

    public synchronized List<Player> squad(int teamId) {
        return players.values().stream().filter(p -> p.team_id == teamId).collect(Collectors.toList());
    }

    /** Matches of a series in schedule order. */
    public synchronized List<Match> seriesMatches(int seriesId) {
        return matches.values().stream().filter(m -> m.series_id == seriesId)
                .sorted((a, b) -> a.match_start.compareTo(b.match_start)).collect(Collectors.toList());
    }

    /** Finds or creates the billing user for a udid (telco may be null). */
    public synchronized SubUser subUser(String udid, String telco) {
        return subUsers.computeIfAbsent(udid == null ? "" : udid, k -> {
            SubUser u = new SubUser();
            u.id = subUsers.size() + 1;
            u.udid = k;
            if (telco != null && !telco.isEmpty()) u.telco = telco;
            return u;
        });
    }

    /** Finds or creates the quiz profile of a msisdn. */
    public synchronized QuizUser quizUser(String msisdn) {
        return quizUsers.computeIfAbsent(msisdn == null ? "" : msisdn, k -> {
            QuizUser u = new QuizUser();
            u.id = quizUsers.size() + 1;
            u.msisdn = k;
            u.name = "Fan " + (k.length() > 4 ? k.substring(k.length() - 4) : k);
            u.image = B + "img/user_" + u.id + ".png";
            return u;
        });
    }

    // ---------------------------------------------------------------- simulation

    private TimelineItem change(int matchId, java.util.function.Function<Match, TimelineItem> f) {
        TimelineItem item;
        List<TimelineItem> fresh;
        synchronized (this) {
            Match m = matches.get(matchId);
            if (m == null || !LIVE.equals(m.match_state)) throw new IllegalArgumentException("match " + matchId + " is not live");
            pending.clear();
            item = f.apply(m);
            fresh = new ArrayList<>(pending);
        }
        for (TimelineItem t : fresh)
            for (BiConsumer<Integer, TimelineItem> l : listeners) {
                try {
                    l.accept(matchId, t);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        return item;
    }

    /** Seeding time while seeding, the wall clock afterwards (UTC). */
    ZonedDateTime now() {
        return seeded ? ZonedDateTime.now(ZoneOffset.UTC).withNano(0) : seedTime;
    }

    String nowText() {
        return now().format(DT);
    }

    Innings current(Match m) {
        return m.innings.isEmpty() ? null : m.innings.get(m.innings.size() - 1);
    }

    private void openInnings(Match m, int batting, int fielding) {
        Innings in = new Innings();
        in.id = nextInningsId++;
        in.match_id = m.id;
        in.innings_order = m.innings.size() + 1;
        in.batting_team_id = batting;
        in.fielding_team_id = fielding;
        in.total_overs = m.maxOvers;
        for (Player p : squad(batting)) in.order.add(p.id);
        List<Innings> l = m.innings;
        if (m.maxInnings == 2 && in.innings_order == 2) in.target = l.get(0).runs() + 1;
        if (m.maxInnings == 4 && in.innings_order == 4) in.target = l.get(0).runs() + l.get(2).runs() - l.get(1).runs() + 1;
        l.add(in);
    }

    private TimelineItem bowl(Match m, int runs, boolean wicket, String extra) {
        Innings in = current(m);
        int over = in.legalBalls() / 6;
        List<Player> field = squad(in.fielding_team_id);
        Player bat = players.get(in.order.get(in.striker)), bowler = field.get(10 - over % 5), fielder = field.get(nextBallId % 11);
        Ball last = in.balls.isEmpty() ? null : in.balls.get(in.balls.size() - 1), b = new Ball();
        b.id = nextBallId++;
        b.inn = in.id;
        b.match = m.id;
        b.over_number = over;
        b.ball_order = last != null && last.over_number == over ? last.ball_order + 1 : 1;
        b.extra_type = extra;
        b.extras = extra.isEmpty() ? 0 : 1;
        b.runs = Math.max(0, runs);
        b.is_wicket = wicket && !"wd".equals(extra);
        b.is_four = b.runs == 4;
        b.is_six = b.runs == 6;
        b.batsman_id = bat.id;
        b.batsman_name = bat.name;
        b.non_striker_id = in.order.get(in.nonStriker);
        b.bowler_id = bowler.id;
        b.bowler_name = bowler.name;
        if (b.is_wicket) {
            b.dismissedId = bat.id;
            String bw = bowler.short_name;
            b.out_details = new String[]{"b " + bw, (fielder == bowler ? "c & b " : "c " + fielder.short_name + " b ") + bw, "lbw b " + bw}[b.id % 3];
        }
        in.balls.add(b);
        in.cRuns += b.runs + b.extras;
        if (b.is_wicket) in.cWickets++;
        if (b.legal()) in.cLegal++;
        int legal = in.legalBalls();
        b.title = over + "." + (legal - over * 6);
        b.team_score = in.runs() + "/" + in.wickets();
        b.score = b.is_wicket ? "W" : extra.isEmpty() ? String.valueOf(b.runs) : (b.runs + b.extras) + extra;
        b.commentary = bowler.name + " to " + bat.name + ", " + (b.is_wicket ? "OUT! " + b.out_details : b.is_six ? "SIX!" : b.is_four ? "FOUR!"
                : "wd".equals(extra) ? "wide" : "nb".equals(extra) ? "no ball, " + b.runs + " run(s)" : b.runs == 0 ? "no run" : b.runs + " run(s)");
        if (b.is_wicket && in.nextIn < in.order.size()) in.striker = in.nextIn++;
        if (b.runs % 2 == 1) swap(in);
        if (b.legal() && legal % 6 == 0) {
            b.over_summary = overSummary(in, b);
            swap(in);
        }
        TimelineItem t = new TimelineItem();
        t.type = "ball";
        t.ball = b;
        t.title = b.title + " " + b.commentary;
        Tag tag = tags.get(b.is_wicket ? 2 : b.is_six ? 1 : b.is_four ? 0 : !extra.isEmpty() ? 5 : b.runs == 0 ? 4 : 3);
        t.tags.add(tag);
        if (b.is_wicket || b.is_four || b.is_six) {
            t.video = clip(m, (b.is_wicket ? "Wicket: " + bat.name + " " + b.out_details : (b.is_six ? "SIX" : "FOUR") + " by " + bat.name)
                    + " (" + b.title + ")", tag.name);
            t.tags.add(tags.get(7));
        }
        addTimeline(m, t);
        m.lastBall = b;
        if (in.wickets() >= 10 || (m.maxOvers > 0 && legal >= m.maxOvers * 6) || (in.target > 0 && in.runs() >= in.target)) closeInnings(m, in);
        updateStatus(m);
        return t;
    }

    private static void swap(Innings in) {
        int s = in.striker;
        in.striker = in.nonStriker;
        in.nonStriker = s;
    }

    private OverSummary overSummary(Innings in, Ball last) {
        OverSummary o = new OverSummary();
        int overRuns = in.balls.stream().filter(x -> x.over_number == last.over_number).mapToInt(x -> x.runs + x.extras).sum();
        o.title = "End of over " + (last.over_number + 1) + " (" + overRuns + " runs) " + team(in.batting_team_id).short_name + " " + last.team_score;
        String[][] bat = new String[2][];
        for (int i = 0; i < 2; i++) {
            int pid = in.order.get(i == 0 ? in.striker : in.nonStriker), runs = 0, balls = 0, fours = 0, sixes = 0;
            for (Ball x : in.balls)
                if (x.batsman_id == pid) {
                    runs += x.runs;
                    balls += "wd".equals(x.extra_type) ? 0 : 1;
                    fours += x.is_four ? 1 : 0;
                    sixes += x.is_six ? 1 : 0;
                }
            bat[i] = new String[]{players.get(pid).name, runs + " (" + balls + ")", fours + "x4, " + sixes + "x6"};
        }
        o.batsman_1_name = bat[0][0];
        o.batsman_1_runs = bat[0][1];
        o.batsman_1_boundaries = bat[0][2];
        o.batsman_2_name = bat[1][0];
        o.batsman_2_runs = bat[1][1];
        o.batsman_2_boundaries = bat[1][2];
        o.bowler_1_name = last.bowler_name;
        o.bowler_1_details = figures(in, last.bowler_id);
        in.balls.stream().filter(x -> x.over_number == last.over_number - 1).findFirst().ifPresent(p -> {
            o.bowler_2_name = p.bowler_name;
            o.bowler_2_details = figures(in, p.bowler_id);
        });
        return o;
    }

    /** Bowling figures "overs-maidens-runs-wickets", e.g. "3-0-24-1". */
    static String figures(Innings in, int bowlerId) {
        int legal = 0, runs = 0, wkts = 0, maidens = 0;
        Map<Integer, int[]> overs = new LinkedHashMap<>();
        for (Ball x : in.balls) {
            if (x.bowler_id != bowlerId) continue;
            int[] o = overs.computeIfAbsent(x.over_number, k -> new int[2]);
            o[0] += x.runs + x.extras;
            o[1] += x.legal() ? 1 : 0;
            legal += x.legal() ? 1 : 0;
            runs += x.runs + x.extras;
            wkts += x.is_wicket ? 1 : 0;
        }
        for (int[] o : overs.values()) maidens += o[0] == 0 && o[1] == 6 ? 1 : 0;
        return (legal / 6) + (legal % 6 == 0 ? "" : "." + (legal % 6)) + "-" + maidens + "-" + runs + "-" + wkts;
    }

    private void closeInnings(Match m, Innings in) {
        boolean innsWin = m.maxInnings == 4 && in.innings_order == 3 && runsOf(m, in.batting_team_id) < runsOf(m, in.fielding_team_id);
        if (!innsWin && in.innings_order < m.maxInnings && !(in.target > 0 && in.runs() >= in.target)) {
            int l = in.legalBalls();
            event(m, "End of innings: " + team(in.batting_team_id).name + " " + in.runs() + "/" + in.wickets()
                    + " (" + l / 6 + (l % 6 == 0 ? "" : "." + l % 6) + " ov)", false);
            openInnings(m, in.fielding_team_id, in.batting_team_id);
            return;
        }
        m.match_state = OVER;
        m.break_type = null;
        m.live_stream_url = "";
        int r1 = runsOf(m, m.team_1_id), r2 = runsOf(m, m.team_2_id);
        if (r1 == r2) m.match_result = "Match tied";
        else {
            int winner = r1 > r2 ? m.team_1_id : m.team_2_id;
            m.match_won_by_id = String.valueOf(winner);
            m.match_result = team(winner).name + " won by " + (innsWin ? "an innings and " : "")
                    + (winner == in.batting_team_id ? (10 - in.wickets()) + " wickets" : Math.abs(r1 - r2) + " runs");
            m.motmPlayerId = squad(winner).get(m.id % 3).id;
        }
        m.match_end = nowText();
        event(m, "Match over: " + m.match_result, false);
    }

    int runsOf(Match m, int teamId) {
        return m.innings.stream().filter(i -> i.batting_team_id == teamId).mapToInt(Innings::runs).sum();
    }

    private TimelineItem event(Match m, String title, boolean withVideo) {
        TimelineItem t = new TimelineItem();
        t.type = "event";
        t.title = title;
        t.tags.add(tags.get(6));
        t.previous_ball = m.lastBall;
        if (withVideo) t.video = clip(m, title, "Match Event");
        addTimeline(m, t);
        return t;
    }

    private void addTimeline(Match m, TimelineItem t) {
        t.id = nextTimelineId++;
        t.match = m.id;
        t.created_at = nowText();
        if (t.ball != null) t.previous_ball = m.lastBall;
        timelines.computeIfAbsent(m.id, k -> new ArrayList<>()).add(t);
        pending.add(t);
    }

    void updateStatus(Match m) {
        Innings in = current(m);
        if (OVER.equals(m.match_state)) m.match_status = m.match_result;
        if (!LIVE.equals(m.match_state) || in == null) return;
        String bat = team(in.batting_team_id).name;
        if (in.target > 0) {
            int need = in.target - in.runs(), left = m.maxOvers > 0 ? m.maxOvers * 6 - in.legalBalls() : 0;
            m.match_status = bat + " need " + need + " runs" + (left > 0 ? " in " + left + " balls" : " to win");
        } else if (in.innings_order == 1) {
            m.match_status = team(m.toss_won_by_id).name + " won the toss and chose to " + m.chose_to;
        } else {
            int lead = runsOf(m, in.batting_team_id) - runsOf(m, in.fielding_team_id);
            m.match_status = bat + (lead >= 0 ? " lead by " + lead : " trail by " + -lead) + " runs";
        }
        if (m.maxInnings == 4) {
            m.day = "Day " + Math.min(5, 1 + m.innings.stream().mapToInt(Innings::legalBalls).sum() / 540);
            m.session = "Session " + (1 + (in.legalBalls() / 180) % 3);
        }
    }

    private Video clip(Match m, String title, String kind) {
        Video v = video(m.series_id, m, title, "ball");
        v.match_desc = kind + " - " + m.title;
        v.is_attached_to_timeline_item = true;
        v.duration = 25;
        return v;
    }

    Video video(int seriesId, Match m, String title, String type) {
        Video v = new Video();
        Series s = series.get(seriesId);
        String img = B + "img/video_" + (v.id = nextVideoId++);
        v.series_id = seriesId;
        v.matchId = m == null ? 0 : m.id;
        v.title = title;
        v.detail = title + ". Watch the moment again.";
        v.by = "Cricket Desk";
        v.created_at = v.published = (seeded ? now() : seedTime.minusMinutes(5000L - v.id)).format(DTZ);
        v.video_type = type;
        v.format = m == null ? s.series_type : m.format;
        v.image = img + ".png";
        v.med_image = img + "_med.png";
        v.large_image = img + "_large.png";
        v.thumb_image = img + "_thumb.png";
        v.video_file = B + "vod/" + v.id + "/master.m3u8";
        v.views = 100 + (v.id * 37) % 900;
        v.duration = 60 + (v.id * 13) % 240;
        v.match_title = m == null ? s.title : m.title;
        v.match_desc = m == null ? s.short_name : team(m.team_1_id).short_name + " vs " + team(m.team_2_id).short_name;
        v.match_obj = new MatchObj();
        v.match_obj.title = v.match_title;
        v.match_obj.teamA = m == null ? "" : team(m.team_1_id).name;
        v.match_obj.teamB = m == null ? "" : team(m.team_2_id).name;
        v.match_obj.series_name = s.title;
        v.match_obj.series_short_name = s.short_name;
        for (String[] q : ContentRoutes.VARIANTS) {
            Quality qu = new Quality();
            qu.id = v.qualities.size() + 1;
            qu.quality = q[0];
            qu.resolution = q[1];
            qu.bandwidth = Integer.parseInt(q[2]);
            qu.url = B + "vod/" + v.id + "/video_" + q[0] + ".m3u8";
            v.qualities.add(qu);
        }
        videos.put(v.id, v);
        return v;
    }

    // ---------------------------------------------------------------- seed

    private static final String[] FIRST = {"Ahmed", "Bilal", "Omar", "Faisal", "Hassan", "Imran", "Khalid", "Nasir", "Rashid", "Saad",
            "Tariq", "Usman", "Yasir", "Zaid", "Adil", "Farhan", "Junaid", "Majid", "Naveed", "Sami"};
    private static final String[] LAST = {"Qureshi", "Malik", "Haddad", "Rahman", "Siddiqui", "Karim", "Nassar", "Aziz", "Farooq", "Saleh", "Hakim"};
    private static final String[] ROLES = {"Batsman", "Batsman", "Batsman", "Batsman", "All-rounder", "Wicket-keeper", "All-rounder",
            "Bowler", "Bowler", "Bowler", "Bowler"};
    private static final String[][] QUESTIONS = {{"How many balls are there in a standard over?", "6", "5", "8", "10"},
            {"What is the maximum number of overs per side in an ODI?", "50", "40", "60", "20"},
            {"Which dismissal needs the ball to hit the pad in line with the stumps?", "LBW", "Stumped", "Run out", "Caught"},
            {"How many players does a side have on the field?", "11", "9", "12", "10"},
            {"How many runs is a hit that clears the rope on the full?", "6", "4", "5", "8"},
            {"What is a score of zero called?", "Duck", "Egg", "Blank", "Nil"},
            {"How many days can a Test match last at most?", "5", "3", "4", "6"},
            {"What do the umpires signal with both arms raised above the head?", "Six", "Four", "Wide", "Out"},
            {"What is three wickets in three consecutive balls called?", "Hat-trick", "Treble", "Triple", "Maiden"}};

    private void seed() {
        String[][] t = {{"Riyadh Falcons", "RFA", "#1B5E20"}, {"Kuwait Sharks", "KSH", "#0D47A1"}, {"Manama Pearls", "MPE", "#B71C1C"},
                {"Dubai Dunes", "DDU", "#F57F17"}, {"Doha Oryx", "DOR", "#4A148C"}, {"Jeddah Waves", "JWA", "#006064"}};
        for (int i = 0; i < t.length; i++) {
            Team tm = new Team();
            tm.id = i + 1;
            tm.name = t[i][0];
            tm.short_name = t[i][1];
            tm.color_hex = t[i][2];
            tm.flag_url = B + "img/flag_" + tm.id + ".png";
            tm.full_flag_url = B + "img/flag_" + tm.id + "_full.png";
            teams.put(tm.id, tm);
            for (int j = 0; j < 11; j++) {
                Player p = new Player();
                p.id = players.size() + 1;
                p.team_id = tm.id;
                String f = FIRST[(i * 7 + j) % FIRST.length], l = LAST[(i * 3 + j * 5) % LAST.length];
                p.name = f + " " + l;
                p.short_name = f.charAt(0) + " " + l;
                p.role = ROLES[j];
                p.batting_style = j % 3 == 0 ? "Left-hand bat" : "Right-hand bat";
                p.bowling_style = j >= 7 ? (j % 2 == 0 ? "Right-arm fast" : "Right-arm offbreak") : j >= 4 ? "Left-arm orthodox" : "";
                p.image = B + "img/player_" + p.id + ".png";
                p.is_captain = j == 0;
                p.is_keeper = j == 5;
                players.put(p.id, p);
            }
        }
        String[][] v = {{"King Fahd Stadium", "Riyadh", "Saudi Arabia"}, {"Jaber Al-Ahmad Ground", "Kuwait City", "Kuwait"},
                {"Awali Oval", "Manama", "Bahrain"}, {"Dubai International Stadium", "Dubai", "United Arab Emirates"}};
        for (int i = 0; i < v.length; i++) {
            Venue ve = new Venue();
            ve.id = i + 1;
            ve.title = v[i][0] + ", " + v[i][1];
            ve.stadium_name = v[i][0];
            ve.city = v[i][1];
            ve.country = new Country(i + 1, v[i][2]);
            venues.put(ve.id, ve);
        }
        Series gulf = series(101, "Gulf T20 Cup", "Gulf T20", "Active", "T20", -6, 10, true, 1, 2, 3, 4);
        Series odi = series(102, "Desert ODI Series", "Desert ODIs", "upcoming", "ODI", 12, 20, false, 5, 6);
        Series test = series(103, "Arabian Test Trophy", "Test Trophy", "Active", "Test", -3, 9, false, 1, 3);
        Series winter = series(104, "Winter T20 Shield", "T20 Shield", "Over", "T20", -40, -30, true, 2, 4, 5, 6);
        // matches 1-3 finished, 4 live, 5-8 scheduled, 9 finished Test, 10 live Test, 11-14 an earlier finished series
        play(match(1, gulf, 1, 2, 1, -5, 20, 2), 11, 0, 0);
        play(match(2, gulf, 3, 4, 2, -3, 20, 2), 12, 0, 0);
        play(match(3, gulf, 1, 3, 1, -1, 20, 2), 13, 0, 0);
        play(match(4, gulf, 2, 4, 2, 0, 20, 2), 14, 2, 60);
        match(5, gulf, 1, 4, 3, 1, 20, 2);
        match(6, gulf, 2, 3, 4, 2, 20, 2);
        match(7, odi, 5, 6, 4, 12, 50, 2);
        match(8, odi, 6, 5, 4, 15, 50, 2);
        play(match(9, test, 1, 3, 1, -3, 0, 4), 15, 0, 0);
        play(match(10, test, 3, 1, 3, 0, 0, 4), 16, 3, 130);
        for (int i = 0; i < 4; i++)
            play(match(11 + i, winter, winter.teamIds.get(i), winter.teamIds.get((i + 1) % 4), 4, -38 + i * 2, 20, 2), 20 + i, 0, 0);
        winter.result = matches.get(14).match_result.replace(" won", " won the final,");

        String[] vt = {"Highlights", "Press conference", "Best catches", "Player interview", "Top sixes", "Match preview"};
        int n = 0;
        for (Match m : new ArrayList<>(matches.values())) {
            if (SCHEDULED.equals(m.match_state)) continue;
            for (int k = 0; k < 2; k++, n++) {
                Video vid = video(m.series_id, m, vt[n % vt.length] + ": " + m.title, k == 0 ? "highlights" : "general");
                vid.isFeatured = n % 3 == 0;
                vid.rank = n;
                vid.is_archived = m.series_id == 104;
            }
        }
        for (int i = 0; i < 3; i++) video(102, null, "Desert ODI Series: " + vt[(i + 5) % vt.length], "general");

        String[] heads = {"%s hold nerve to beat %s", "%s captain praises young squad", "Rain threat looms over %s clash",
                "%s announce squad for %s tour", "Injury blow for %s ahead of %s match", "%s opener hits career-best",
                "Five things learned from %s vs %s", "%s coach: 'We must improve our fielding'"};
        String[] arts = {"Why %s's bowling attack is the best in the Gulf", "The rise of %s", "Tactics board: how %s chase",
                "Opinion: %s need a settled top order", "Numbers behind %s's winning run"};
        List<Team> tl = new ArrayList<>(teams.values());
        for (int i = 0; i < 30; i++) {
            News ne = new News();
            Team a = tl.get(i % 6), b = tl.get((i + 1) % 6);
            ne.id = 5000 + i;
            ne.title = String.format(heads[i % heads.length], a.name, b.name);
            ne.summary = ne.title + ".";
            ne.series_id = i % 2 == 0 ? 101 : 103;
            ne.body = "<p>" + ne.summary + "</p><p>The " + a.short_name + " camp spoke to reporters after training on day " + (i + 1)
                    + ". Both sides face a busy week in the " + series.get(ne.series_id).title + ".</p>";
            ne.by = "Staff Reporter";
            ne.image = ne.med_image = B + "img/news_" + ne.id + ".png";
            ne.full_image = ne.large_image = B + "img/news_" + ne.id + "_full.png";
            ne.created_at = ne.published = seedTime.minusHours(i * 5L + 1).format(DTZ);
            news.put(ne.id, ne);
        }
        for (int i = 0; i < 15; i++) {
            Article ar = new Article();
            Team a = tl.get(i % 6);
            ar.id = 700 + i;
            ar.title = String.format(arts[i % arts.length], a.name);
            ar.summary = "A closer look at " + a.name + ".";
            ar.body = "<h3>" + ar.title + "</h3><p>" + a.name + " have won " + (i % 5 + 2) + " of their last 7 games.</p><p>Their captain "
                    + squad(a.id).get(0).name + " leads from the front.</p>";
            ar.by = i % 2 == 0 ? "Sara Haddad" : "Omar Nassar";
            ar.series_id = i % 3 == 0 ? 103 : 101;
            ar.image = ar.med_image = B + "img/article_" + ar.id + ".png";
            ar.full_image = ar.large_image = B + "img/article_" + ar.id + "_full.png";
            ar.created_at = seedTime.minusHours(i * 9L + 2).format(DTZ);
            articles.put(ar.id, ar);
        }
        for (String f : List.of("odi", "t20", "test")) {
            int fi = f.length() + f.charAt(0);
            List<TeamRank> trs = new ArrayList<>();
            for (Team tm : tl) {
                TeamRank tr = new TeamRank();
                tr.team_id = tm.id;
                tr.team_name = tm.name;
                tr.team_flag = tm.flag_url;
                tr.match_count = 10 + (tm.id * fi) % 15;
                tr.rating = 80 + (tm.id * 17 + fi * 3) % 45;
                tr.points = tr.rating * tr.match_count;
                trs.add(tr);
            }
            trs.sort((a, b) -> b.rating - a.rating);
            teamRanks.put(f, trs);
            Map<String, List<PlayerRank>> pr = new LinkedHashMap<>();
            int[][] idx = {{0, 1, 2}, {7, 8, 9}, {4, 6}}; // squad positions of batsmen, bowlers, all-rounders
            String[] keys = {"batsmen", "bowler", "all_rounder"};
            for (int k = 0; k < 3; k++) {
                List<PlayerRank> l = new ArrayList<>();
                for (Team tm : tl)
                    for (int j : idx[k]) {
                        Player p = squad(tm.id).get(j);
                        PlayerRank r = new PlayerRank();
                        r.player_id = p.id;
                        r.player_name = p.name;
                        r.team_name = tm.name;
                        r.team_flag = tm.flag_url;
                        r.rating = 500 + (p.id * 31 + fi * 7) % 400;
                        l.add(r);
                    }
                l.sort((a, b) -> b.rating - a.rating);
                pr.put(keys[k], new ArrayList<>(l.subList(0, 10)));
            }
            playerRanks.put(f, pr);
        }
        for (int i = 0; i < QUESTIONS.length; i++) {
            Question q = new Question();
            q.id = 900 + i;
            q.set = i % 3;
            q.question = QUESTIONS[i][0];
            q.image = B + "img/trivia_" + q.id + ".png";
            for (int k = 0; k < 4; k++) {
                Option o = new Option();
                o.id = q.id * 10 + (k + i) % 4 + 1; // the right answer (k == 0) moves around
                o.title = QUESTIONS[i][k + 1];
                q.options.add(o);
            }
            q.answerId = q.options.get(0).id;
            q.options.sort((a, b) -> a.id - b.id);
            questions.put(q.id, q);
        }
        String[] fans = {"966500000001", "966500000002", "965600000003", "973360000004", "971500000005", "974330000006"};
        for (int i = 0; i < fans.length; i++) {
            QuizUser u = quizUser(fans[i]);
            u.name = FIRST[i * 3] + " " + LAST[i];
            u.points = 200 - i * 30;
            u.correct_answers = u.points / 10;
        }
    }

    private Series series(int id, String title, String shortName, String state, String type, int startDay, int endDay, boolean points, int... teamIds) {
        Series s = new Series();
        LocalDate today = seedTime.toLocalDate();
        s.id = id;
        s.title = title;
        s.short_name = shortName;
        s.state = state;
        s.series_type = type;
        s.start_date = today.plusDays(startDay).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        s.end_date = today.plusDays(endDay).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        s.has_points_table = points;
        s.is_videos_enabled = !"upcoming".equals(state);
        s.featured = id == 101;
        s.home_featured = id == 101 || id == 103;
        s.listing_order = id - 100;
        s.logo_url = B + "img/series_" + id + ".png";
        s.full_logo_url = B + "img/series_" + id + "_full.png";
        s.mini_logo_url = B + "img/series_" + id + "_mini.png";
        for (int tid : teamIds) {
            s.teamIds.add(tid);
            s.countries.add(new Country(tid, teams.get(tid).name));
        }
        series.put(id, s);
        return s;
    }

    private Match match(int id, Series s, int t1, int t2, int venue, int dayOffset, int maxOvers, int maxInnings) {
        Match m = new Match();
        m.id = id;
        m.series_id = s.id;
        m.team_1_id = t1;
        m.team_2_id = t2;
        m.venue_id = venue;
        m.maxOvers = maxOvers;
        m.maxInnings = maxInnings;
        m.format = maxInnings == 4 ? "Test" : maxOvers == 50 ? "ODI" : "T20";
        m.title = team(t1).short_name + " vs " + team(t2).short_name + ", " + ordinal((int) matches.values().stream()
                .filter(x -> x.series_id == s.id).count() + 1) + " " + m.format;
        m.match_start = seedTime.toLocalDate().plusDays(dayOffset).atTime(dayOffset == 0 ? 12 : 14, 0).format(DT);
        m.match_status = "Match starts " + m.match_start + " GMT";
        m.tweetId = String.valueOf(1200000000000000000L + id * 1000L);
        matches.put(id, m);
        return m;
    }

    static String ordinal(int n) {
        return n + (n % 100 >= 11 && n % 100 <= 13 ? "th" : n % 10 == 1 ? "st" : n % 10 == 2 ? "nd" : n % 10 == 3 ? "rd" : "th");
    }

    /** Plays a match with a seeded random sequence: to the end, or (stopInnings > 0) until that innings has stopLegal balls. */
    private void play(Match m, long seed, int stopInnings, int stopLegal) {
        m.match_state = LIVE;
        toss(m, m.id % 2 == 0 ? m.team_2_id : m.team_1_id);
        if (stopInnings > 0) m.live_stream_url = B + "live/" + m.id + "/master.m3u8";
        Random r = new Random(seed * 0x9E3779B97F4A7C15L);
        boolean test = m.maxInnings == 4;
        while (LIVE.equals(m.match_state) && (stopInnings == 0 || m.innings.size() < stopInnings || current(m).legalBalls() < stopLegal)) {
            int x = r.nextInt(100), y = r.nextInt(100);
            if (x < 3) bowl(m, 0, false, x == 0 ? "nb" : "wd");
            else if (x < (test ? 6 : 8)) bowl(m, 0, true, "");
            else bowl(m, test ? (y < 68 ? 0 : y < 86 ? 1 : y < 91 ? 2 : y < 92 ? 3 : y < 99 ? 4 : 6)
                    : (y < 35 ? 0 : y < 75 ? 1 : y < 83 ? 2 : y < 85 ? 3 : y < 95 ? 4 : 6), false, "");
        }
        updateStatus(m);
    }

    private TimelineItem toss(Match m, int winner) {
        m.toss_won_by_id = winner;
        m.chose_to = winner == m.team_1_id ? "bat" : "bowl";
        if (m.live_stream_url.isEmpty() && seeded) m.live_stream_url = B + "live/" + m.id + "/master.m3u8";
        TimelineItem t = event(m, team(winner).name + " won the toss and chose to " + m.chose_to, true);
        openInnings(m, m.team_1_id, m.team_2_id);
        return t;
    }

    static <T> List<T> page(List<T> all, int page, int perPage) {
        if (perPage <= 0) perPage = 10;
        int from = (Math.max(page, 1) - 1) * perPage;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    static int totalPages(int size, int perPage) {
        return perPage <= 0 ? 1 : Math.max(1, (size + perPage - 1) / perPage);
    }
}
