// Stand-in for the app's content endpoints (news, articles, rankings, videos, trivia / quiz users)
// and the media they link to (HLS playlists, TS segments, PNG images), used by tests and runs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.Match;
import stubserver.Store.Question;
import stubserver.Store.QuizUser;
import stubserver.Store.Video;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.tree;

final class ContentRoutes {
    private ContentRoutes() {
    }

    /** HLS variants: name, RESOLUTION, BANDWIDTH. Variant files are "<prefix>_<name>.m3u8": the app's LiveStreamParser names a variant by the text after the last '_'. */
    static final String[][] VARIANTS = {{"240p", "426x240", "400000"}, {"360p", "640x360", "800000"}, {"720p", "1280x720", "2500000"}};

    /** Videos matching a filter, newest first. */
    static List<Video> videos(Store st, Predicate<Video> f) {
        synchronized (st) {
            return st.videos.values().stream().filter(f).sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
        }
    }

    /** {"status":1,"page","per_page","total_pages","total","data":[...]} */
    static JsonObject paged(List<?> all, int page, int per) {
        return obj("status", 1, "page", page, "per_page", per, "total_pages", Store.totalPages(all.size(), per), "total", all.size(),
                "data", new ArrayList<>(Store.page(all, page, per)));
    }

    static void register(StubServer s) {
        Store st = s.store();

        // GET api/news?page&per_page (flipper: page_size) -> NewsFragmentData paged [NewsData]; api/news/{id} -> bare NewsData
        s.get("/api/news", r -> paged(new ArrayList<>(st.news.values()), r.num("page", 1), r.num("per_page", r.num("page_size", 24))));
        s.get("/api/news/{id}", r -> or404(st.news.get((long) r.varInt("id", -1)), "news"));
        // GET api/articles?page&per_page -> ArticlesFragmentData paged [ArticlesData] (a page past the last: 404);
        // api/articles/{id} -> bare ArticlesData
        s.get("/api/articles", r -> r.num("page", 1) > Store.totalPages(st.articles.size(), r.num("per_page", 12))
                ? StubServer.Resp.notFound("No such page")
                : paged(new ArrayList<>(st.articles.values()), r.num("page", 1), r.num("per_page", 12)));
        s.get("/api/articles/{id}", r -> or404(st.articles.get(r.varInt("id", -1)), "article"));

        // GET api/ranking?type=odi|t20|test -> FormatRankingFragmentData {"type","teams":[TeamRank],"batsmen":[PlayerProfile],"bowler","all_rounder"}; order = rank
        s.get("/api/ranking", r -> {
            String type = r.str("type", "").toLowerCase();
            if (!st.teamRanks.containsKey(type)) return StubServer.Resp.notFound("Unknown ranking type");
            JsonObject o = obj("status", 1, "type", type, "teams", st.teamRanks.get(type));
            st.playerRanks.get(type).forEach((k, v) -> o.add(k, tree(v)));
            return o;
        });

        // GET /api/v1/video/get_by_video_type/{type}/{id}/{perpage}: videos of that video_type ("all" = any),
        // older than video {id} (0 = from the newest) -> {"status":1,"more":bool,"data":[DatumVideoObject]}
        s.get("/api/v1/video/get_by_video_type/{type}/{id}/{perpage}", r -> {
            String type = r.var("type");
            int before = r.varInt("id", 0), per = r.varInt("perpage", 10);
            List<Video> l = videos(st, v -> !v.is_attached_to_timeline_item && ("all".equalsIgnoreCase(type) || type.equalsIgnoreCase(v.video_type))
                    && (before <= 0 || v.id < before));
            return obj("status", 1, "more", l.size() > per, "data", HomeRoutes.head(l, per));
        });
        // GET api/v1/user_api/get_single_video?id -> SeriesSubVideos (one DatumVideoObject)
        s.get("/api/v1/user_api/get_single_video", r -> or404(video(st, r.num("id", -1)), "video"));
        // GET /userapi/update_only_video_views?id -> {"status":1,"id","views"} (views + 1)
        s.get("/userapi/update_only_video_views", r -> {
            synchronized (st) {
                Video v = st.videos.get(r.num("id", -1));
                return v == null ? StubServer.Resp.notFound("No such video") : obj("status", 1, "id", v.id, "views", ++v.views);
            }
        });

        // ---- trivia: the question set of a day is (epoch day % 3); answers are kept per msisdn.
        // question = {"id","question","image","points","options":[{"id","title"}],"answered", and once answered
        // "selected_answer_id","correct_answer_id","is_correct"}
        // GET api/trivia/{ms}?msisdn&page&per_page -> TriviaObject {"status","date":"yyyy-MM-dd","page","per_page","total_pages","total","data":[question]}
        s.get("/api/trivia/{ms}", r -> {
            long day = day(r.var("ms"));
            JsonObject o = paged(questionsOf(st, day, st.quizUser(r.str("msisdn", ""))), r.num("page", 1), r.num("per_page", 10));
            o.addProperty("date", LocalDate.ofEpochDay(day).toString());
            return o;
        });
        // GET api/trivia/{ms}/questions?msisdn -> FanQuizMainModel {"status","date","total","answered","user":QuizUser,"data":[question]}
        s.get("/api/trivia/{ms}/questions", r -> {
            long day = day(r.var("ms"));
            QuizUser u = st.quizUser(r.str("msisdn", ""));
            List<JsonObject> qs = questionsOf(st, day, u);
            return obj("status", 1, "date", LocalDate.ofEpochDay(day).toString(), "total", qs.size(),
                    "answered", qs.stream().filter(q -> q.get("answered").getAsBoolean()).count(), "user", u, "data", MatchRoutes.arr(qs));
        });
        // GET api/trivia/{question_id}/answer_new?answer_id&msisdn&milliseconds -> PostAnswer
        // {"status":1 (0 if answered before),"question_id","answer_id","is_correct","correct_answer_id","points_earned","total_points","message"}
        s.get("/api/trivia/{question_id}/answer_new", r -> {
            Question q = st.questions.get(r.varInt("question_id", -1));
            if (q == null) return StubServer.Resp.notFound("No such question");
            synchronized (st) {
                QuizUser u = st.quizUser(r.str("msisdn", ""));
                boolean again = u.answers.containsKey(q.id);
                if (!again) {
                    int answer = r.num("answer_id", -1);
                    u.answers.put(q.id, answer);
                    if (answer == q.answerId) {
                        u.points += q.points;
                        u.correct_answers++;
                    } else u.wrong_answers++;
                }
                boolean right = u.answers.get(q.id) == q.answerId;
                return obj("status", again ? 0 : 1, "question_id", q.id, "answer_id", u.answers.get(q.id), "is_correct", right,
                        "correct_answer_id", q.answerId, "points_earned", !again && right ? q.points : 0, "total_points", u.points,
                        "message", again ? "Already answered" : right ? "Correct!" : "Wrong answer");
            }
        });
        // GET api/user/leader_board -> LeaderBoardModel {"status":1,"data":[QuizUser + "rank"]} top 10 by points
        s.get("/api/user/leader_board", r -> {
            List<QuizUser> l;
            synchronized (st) {
                l = new ArrayList<>(st.quizUsers.values());
            }
            l.sort((a, b) -> b.points != a.points ? b.points - a.points : a.id - b.id);
            JsonArray a = new JsonArray();
            for (QuizUser u : HomeRoutes.head(l, 10)) {
                JsonObject e = tree(u).getAsJsonObject();
                e.addProperty("rank", a.size() + 1);
                a.add(e);
            }
            return obj("status", 1, "data", a);
        });
        // GET api/user/{phone}/give_rewards?trivia_date=yyyy-MM-dd -> {"status","reward_points","total_points","message"}:
        // 50 points once per date, if the user answered a question of that day right
        s.get("/api/user/{phone}/give_rewards", r -> {
            synchronized (st) {
                QuizUser u = st.quizUsers.get(r.var("phone"));
                if (u == null) return StubServer.Resp.notFound("No such user");
                String date = r.str("trivia_date", "");
                long day;
                try {
                    day = LocalDate.parse(date.replace('/', '-')).toEpochDay();
                } catch (RuntimeException e) {
                    return StubServer.Resp.status(400, StubServer.error("trivia_date must be yyyy-MM-dd"));
                }
                boolean right = st.questions.values().stream().anyMatch(q -> q.set == day % 3 && u.answers.getOrDefault(q.id, -1) == q.answerId);
                boolean give = right && u.rewardedDates.add(date);
                if (give) u.points += 50;
                return obj("status", give ? 1 : 0, "reward_points", give ? 50 : 0, "total_points", u.points,
                        "message", give ? "Reward added" : right ? "Reward already claimed" : "No correct answers for " + date);
            }
        });
        // GET api/user/{subnumber}, PATCH (form or multipart "name", optional image part) -> QuizUserMainModel {"status":1,"data":QuizUser}
        s.get("/api/user/{subnumber}", r -> obj("status", 1, "data", st.quizUser(r.var("subnumber"))));
        s.route("PATCH", "/api/user/{subnumber}", r -> {
            QuizUser u = st.quizUser(r.var("subnumber"));
            synchronized (st) {
                if (!r.str("name", "").trim().isEmpty()) u.name = r.str("name", "").trim();
                if (r.params.keySet().stream().anyMatch(k -> k.startsWith("file:")))
                    u.image = StubServer.BASE + "img/user_" + u.id + "_v" + System.currentTimeMillis() + ".png";
                return obj("status", 1, "data", u);
            }
        });
        // GET api/trivia_help/{telco} -> QuizHelp {"status","telco","title","rules":[..],"help"}
        String[] rules = {"A new set of questions every day.", "Each correct answer earns 10 points.",
                "One answer per question; it cannot be changed.", "Claim a 50 point reward once a day after a correct answer."};
        s.get("/api/trivia_help/{telco}", r -> obj("status", 1, "telco", r.var("telco"), "title", "How to play", "rules", rules, "help", String.join(" ", rules)));

        // ---- media: HLS master + media playlists for live matches (404 unless live) and videos, TS segments, PNG images
        s.get("/live/{id}/{file}", r -> {
            Match m = st.match(r.varInt("id", -1));
            if (m == null || !Store.LIVE.equals(m.match_state)) return StubServer.Resp.notFound("No live stream");
            int seq;
            synchronized (st) {
                seq = m.innings.stream().mapToInt(i -> i.balls.size()).sum(); // the live window moves with every ball
            }
            return media("live", r.var("file"), seq, false);
        });
        s.get("/vod/{id}/{file}", r -> video(st, r.varInt("id", -1)) != null ? media("video", r.var("file"), 0, true) : StubServer.Resp.notFound("No such video"));
        s.get("/img/{name}", r -> StubServer.Resp.bytes("image/png", png(r.var("name").hashCode())));
    }

    private static Video video(Store st, int id) {
        synchronized (st) {
            return st.videos.get(id);
        }
    }

    private static Object or404(Object o, String what) {
        return o == null ? StubServer.Resp.notFound("No such " + what) : o;
    }

    private static long day(String ms) {
        try {
            return Math.floorDiv(Long.parseLong(ms), 86_400_000L);
        } catch (NumberFormatException e) {
            return LocalDate.now().toEpochDay();
        }
    }

    private static List<JsonObject> questionsOf(Store st, long day, QuizUser u) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (st) {
            for (Question q : st.questions.values()) {
                if (q.set != day % 3) continue;
                Integer given = u.answers.get(q.id);
                JsonObject o = tree(q).getAsJsonObject();
                o.addProperty("answered", given != null);
                if (given != null) {
                    o.addProperty("selected_answer_id", given);
                    o.addProperty("correct_answer_id", q.answerId);
                    o.addProperty("is_correct", given == q.answerId);
                }
                out.add(o);
            }
        }
        return out;
    }

    /** master.m3u8 (variants), <prefix>_<quality>.m3u8 (3 segments of 6 s; VOD ends, live slides with seq), *.ts segments. */
    private static StubServer.Resp media(String prefix, String file, int seq, boolean vod) {
        String type = "application/vnd.apple.mpegurl";
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        if (file.endsWith(".ts")) return StubServer.Resp.bytes("video/mp2t", segment());
        if (file.equals("master.m3u8")) {
            for (String[] v : VARIANTS)
                b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[1]).append('\n')
                        .append(prefix).append('_').append(v[0]).append(".m3u8\n");
            return StubServer.Resp.text(200, type, b.toString());
        }
        if (Arrays.stream(VARIANTS).noneMatch(v -> file.equals(prefix + "_" + v[0] + ".m3u8"))) return StubServer.Resp.notFound("No such playlist");
        b.append("#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:").append(seq).append('\n').append(vod ? "#EXT-X-PLAYLIST-TYPE:VOD\n" : "");
        for (int i = 0; i < 3; i++) b.append("#EXTINF:6.0,\nseg_").append(seq + i).append(".ts\n");
        return StubServer.Resp.text(200, type, b.append(vod ? "#EXT-X-ENDLIST\n" : "").toString());
    }

    /** Eight MPEG-TS null packets: a well-formed, empty segment. */
    private static byte[] segment() {
        byte[] b = new byte[188 * 8];
        Arrays.fill(b, (byte) 0xFF);
        for (int o = 0; o < b.length; o += 188) {
            b[o] = 0x47;
            b[o + 1] = 0x1F;
            b[o + 3] = 0x10;
        }
        return b;
    }

    /** A 16x16 PNG of one colour (from the seed), encoded by hand. */
    static byte[] png(int seed) throws IOException {
        byte[] raw = new byte[16 * 49];
        for (int i = 0; i < raw.length; i++) raw[i] = i % 49 == 0 ? 0 : (byte) (seed >> (8 * (2 - (i % 49 - 1) % 3)));
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[2048];
        byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
        d.end();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return bo.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) c.getValue());
    }
}
