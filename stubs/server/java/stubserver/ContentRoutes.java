// Stand-in for the app's content endpoints (news, articles, rankings, videos, trivia / quiz users)
// and the media it links to (HLS playlists, TS segments, PNG images), used by tests and runs.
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubserver.StubServer.GSON;

final class ContentRoutes {
    private ContentRoutes() {
    }

    /** HLS variants: name, RESOLUTION, BANDWIDTH. Variant files are "<prefix>_<name>.m3u8" (the app's parser reads the name after the last '_'). */
    static final String[][] VARIANTS = {{"240p", "426x240", "400000"}, {"360p", "640x360", "800000"}, {"720p", "1280x720", "2500000"}};

    /** Videos matching a filter, newest first. */
    static List<Video> videos(Store st, Predicate<Video> f) {
        synchronized (st) {
            List<Video> l = st.videos.values().stream().filter(f).collect(Collectors.toList());
            l.sort((a, b) -> b.id - a.id);
            return l;
        }
    }

    static void register(StubServer s) {
        Store st = s.store();

        // News: GET api/news?page&per_page (or page_size) -> NewsFragmentData {"page","per_page","total_pages","data":[NewsData]}
        s.get("/api/news", r -> {
            List<Store.News> all;
            synchronized (st) {
                all = new ArrayList<>(st.news.values());
            }
            int page = r.num("page", 1), per = r.num("per_page", r.num("page_size", 24));
            return paged(Store.page(all, page, per), page, per, all.size());
        });
        s.get("/api/news/{id}", r -> {
            Store.News n = st.news.get((long) r.varInt("id", -1));
            return n == null ? StubServer.Resp.notFound("No such news") : n;
        });

        // Articles: GET api/articles?page&per_page -> ArticlesFragmentData {"page","per_page","total_pages","data":[ArticlesData]}
        s.get("/api/articles", r -> {
            List<Store.Article> all;
            synchronized (st) {
                all = new ArrayList<>(st.articles.values());
            }
            int page = r.num("page", 1), per = r.num("per_page", 12);
            return paged(Store.page(all, page, per), page, per, all.size());
        });
        s.get("/api/articles/{id}", r -> {
            Store.Article a = st.articles.get(r.varInt("id", -1));
            return a == null ? StubServer.Resp.notFound("No such article") : a;
        });

        // GET api/ranking?type=odi|t20|test -> FormatRankingFragmentData {"type","teams":[TeamRank],"batsmen":[PlayerProfile],"bowler":[..],"all_rounder":[..]}; order = rank
        s.get("/api/ranking", r -> {
            String type = r.str("type", "").toLowerCase();
            if (!st.teamRanks.containsKey(type)) return StubServer.Resp.notFound("Unknown ranking type");
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("type", type);
            o.add("teams", GSON.toJsonTree(st.teamRanks.get(type)));
            st.playerRanks.get(type).forEach((k, v) -> o.add(k, GSON.toJsonTree(v)));
            return o;
        });

        // GET /api/v1/video/get_by_video_type/{type}/{id}/{perpage}: videos of that video_type ("all" = any), older than video {id} (0 = newest)
        // -> {"status":1,"more":bool,"data":[DatumVideoObject]}
        s.get("/api/v1/video/get_by_video_type/{type}/{id}/{perpage}", r -> {
            String type = r.var("type");
            int before = r.varInt("id", 0), per = r.varInt("perpage", 10);
            List<Video> l = videos(st, v -> !v.is_attached_to_timeline_item && ("all".equalsIgnoreCase(type) || type.equalsIgnoreCase(v.video_type))
                    && (before <= 0 || v.id < before));
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("more", l.size() > per);
            o.add("data", GSON.toJsonTree(l.subList(0, Math.min(per, l.size()))));
            return o;
        });
        // GET api/v1/user_api/get_single_video?id -> SeriesSubVideos (one video object)
        s.get("/api/v1/user_api/get_single_video", r -> {
            Video v = st.videos.get(r.num("id", -1));
            return v == null ? StubServer.Resp.notFound("No such video") : v;
        });
        // GET /userapi/update_only_video_views?id -> {"status":1,"id","views"}
        s.get("/userapi/update_only_video_views", r -> {
            JsonObject o = new JsonObject();
            synchronized (st) {
                Video v = st.videos.get(r.num("id", -1));
                if (v == null) return StubServer.Resp.notFound("No such video");
                v.views++;
                o.addProperty("status", 1);
                o.addProperty("id", v.id);
                o.addProperty("views", v.views);
            }
            return o;
        });

        // ---- trivia: the question set of a day is (epoch day % 3); answers are kept per msisdn
        // GET api/trivia/{ms}?msisdn&page&per_page -> TriviaObject {"status":1,"date","page","per_page","total_pages","data":[question]}
        s.get("/api/trivia/{ms}", r -> {
            long day = day(r.var("ms"));
            QuizUser u = st.quizUser(r.str("msisdn", ""));
            List<JsonObject> qs = questionsOf(st, day, u);
            int page = r.num("page", 1), per = r.num("per_page", 10);
            JsonObject o = paged(Store.page(qs, page, per), page, per, qs.size());
            o.addProperty("date", LocalDate.ofEpochDay(day).toString());
            return o;
        });
        // GET api/trivia/{ms}/questions?msisdn -> FanQuizMainModel {"status":1,"date","answered","total","user":QuizUser,"data":[question]}
        s.get("/api/trivia/{ms}/questions", r -> {
            long day = day(r.var("ms"));
            QuizUser u = st.quizUser(r.str("msisdn", ""));
            List<JsonObject> qs = questionsOf(st, day, u);
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("date", LocalDate.ofEpochDay(day).toString());
            o.addProperty("total", qs.size());
            o.addProperty("answered", (int) qs.stream().filter(q -> q.get("answered").getAsBoolean()).count());
            o.add("user", GSON.toJsonTree(u));
            o.add("data", MatchRoutes.arr(qs));
            return o;
        });
        // GET api/trivia/{question_id}/answer_new?answer_id&msisdn&milliseconds -> PostAnswer
        s.get("/api/trivia/{question_id}/answer_new", r -> {
            Question q = st.questions.get(r.varInt("question_id", -1));
            if (q == null) return StubServer.Resp.notFound("No such question");
            int answer = r.num("answer_id", -1);
            JsonObject o = new JsonObject();
            synchronized (st) {
                QuizUser u = st.quizUser(r.str("msisdn", ""));
                boolean again = u.answers.containsKey(q.id);
                if (!again) {
                    u.answers.put(q.id, answer);
                    if (answer == q.answerId) {
                        u.points += q.points;
                        u.correct_answers++;
                    } else u.wrong_answers++;
                }
                boolean correct = u.answers.get(q.id) == q.answerId;
                o.addProperty("status", again ? 0 : 1);
                o.addProperty("question_id", q.id);
                o.addProperty("answer_id", u.answers.get(q.id));
                o.addProperty("is_correct", correct);
                o.addProperty("correct_answer_id", q.answerId);
                o.addProperty("points_earned", !again && correct ? q.points : 0);
                o.addProperty("total_points", u.points);
                o.addProperty("message", again ? "Already answered" : correct ? "Correct!" : "Wrong answer");
            }
            return o;
        });
        // GET api/user/leader_board -> LeaderBoardModel {"status":1,"data":[{"rank","msisdn","name","image","points"}]} top 10
        s.get("/api/user/leader_board", r -> {
            List<QuizUser> l;
            synchronized (st) {
                l = new ArrayList<>(st.quizUsers.values());
            }
            l.sort((a, b) -> b.points != a.points ? b.points - a.points : a.id - b.id);
            JsonArray a = new JsonArray();
            for (int i = 0; i < Math.min(10, l.size()); i++) {
                JsonObject e = GSON.toJsonTree(l.get(i)).getAsJsonObject();
                e.addProperty("rank", i + 1);
                a.add(e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.add("data", a);
            return o;
        });
        // GET api/user/{phone}/give_rewards?trivia_date=yyyy-MM-dd -> once per date, if the user got an answer of that day right
        s.get("/api/user/{phone}/give_rewards", r -> {
            JsonObject o = new JsonObject();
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
                long right = st.questions.values().stream().filter(q -> q.set == day % 3 && u.answers.getOrDefault(q.id, -1) == q.answerId).count();
                boolean give = right > 0 && u.rewardedDates.add(date);
                if (give) u.points += 50;
                o.addProperty("status", give ? 1 : 0);
                o.addProperty("reward_points", give ? 50 : 0);
                o.addProperty("total_points", u.points);
                o.addProperty("message", give ? "Reward added" : right == 0 ? "No correct answers for " + date : "Reward already claimed");
            }
            return o;
        });
        // GET api/user/{subnumber} / PATCH (form or multipart "name", optional image part) -> QuizUserMainModel {"status":1,"data":QuizUser}
        s.get("/api/user/{subnumber}", r -> userBody(st.quizUser(r.var("subnumber"))));
        s.route("PATCH", "/api/user/{subnumber}", r -> {
            QuizUser u = st.quizUser(r.var("subnumber"));
            synchronized (st) {
                String name = r.str("name", "").trim();
                if (!name.isEmpty()) u.name = name;
                if (r.params.keySet().stream().anyMatch(k -> k.startsWith("file:")))
                    u.image = StubServer.BASE + "img/user_" + u.id + "_v" + System.currentTimeMillis() + ".png";
            }
            return userBody(u);
        });
        // GET api/trivia_help/{telco} -> QuizHelp
        s.get("/api/trivia_help/{telco}", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("telco", r.var("telco"));
            o.addProperty("title", "How to play");
            JsonArray rules = new JsonArray();
            rules.add("A new set of questions every day.");
            rules.add("Each correct answer earns 10 points.");
            rules.add("One answer per question; it cannot be changed.");
            rules.add("Claim a 50 point reward once a day after a correct answer.");
            o.add("rules", rules);
            o.addProperty("help", String.join(" ", GSON.fromJson(rules, String[].class)));
            return o;
        });

        // ---- media: HLS for live matches and videos, TS segments, PNG images
        s.get("/live/{id}/master.m3u8", r -> {
            Match m = st.match(r.varInt("id", -1));
            if (m == null || !Store.LIVE.equals(m.match_state)) return StubServer.Resp.notFound("No live stream");
            return master("live");
        });
        s.get("/live/{id}/{file}", r -> {
            Match m = st.match(r.varInt("id", -1));
            if (m == null || !Store.LIVE.equals(m.match_state)) return StubServer.Resp.notFound("No live stream");
            if (r.var("file").endsWith(".ts")) return StubServer.Resp.bytes("video/mp2t", segment());
            int seq;
            synchronized (st) {
                seq = m.innings.stream().mapToInt(i -> i.balls.size()).sum();
            }
            return media(r.var("file"), seq, false);
        });
        s.get("/vod/{id}/master.m3u8", r -> st.videos.containsKey(r.varInt("id", -1)) ? master("video") : StubServer.Resp.notFound("No such video"));
        s.get("/vod/{id}/{file}", r -> {
            if (!st.videos.containsKey(r.varInt("id", -1))) return StubServer.Resp.notFound("No such video");
            return r.var("file").endsWith(".ts") ? StubServer.Resp.bytes("video/mp2t", segment()) : media(r.var("file"), 0, true);
        });
        s.get("/img/{name}", r -> StubServer.Resp.bytes("image/png", png(r.var("name").hashCode())));
    }

    private static JsonObject userBody(QuizUser u) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("data", GSON.toJsonTree(u));
        return o;
    }

    static JsonObject paged(List<?> items, int page, int per, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("page", page);
        o.addProperty("per_page", per);
        o.addProperty("total_pages", Store.totalPages(total, per));
        o.addProperty("total", total);
        o.add("data", GSON.toJsonTree(items));
        return o;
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
                JsonObject o = GSON.toJsonTree(q).getAsJsonObject();
                Integer given = u.answers.get(q.id);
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

    private static StubServer.Resp master(String prefix) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (String[] v : VARIANTS)
            b.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(v[2]).append(",RESOLUTION=").append(v[1]).append('\n')
                    .append(prefix).append('_').append(v[0]).append(".m3u8\n");
        return StubServer.Resp.text(200, "application/vnd.apple.mpegurl", b.toString());
    }

    private static Object media(String file, int seq, boolean vod) {
        boolean known = false;
        for (String[] v : VARIANTS) known |= file.endsWith("_" + v[0] + ".m3u8");
        if (!known) return StubServer.Resp.notFound("No such playlist");
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        if (vod) b.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < 3; i++) b.append("#EXTINF:6.0,\nseg_").append(seq + i).append(".ts\n");
        if (vod) b.append("#EXT-X-ENDLIST\n");
        return StubServer.Resp.text(200, "application/vnd.apple.mpegurl", b.toString());
    }

    /** A few MPEG-TS null packets: a well-formed but empty segment. */
    private static byte[] segment() {
        byte[] b = new byte[188 * 8];
        for (int p = 0; p < 8; p++) {
            int o = p * 188;
            b[o] = 0x47;
            b[o + 1] = 0x1F;
            b[o + 2] = (byte) 0xFF;
            b[o + 3] = 0x10;
            for (int i = 4; i < 188; i++) b[o + i] = (byte) 0xFF;
        }
        return b;
    }

    /** A 16x16 solid-colour PNG (colour from the seed), encoded by hand. */
    static byte[] png(int seed) throws IOException {
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[o + 1 + x * 3] = (byte) (seed >> 16);
                raw[o + 2 + x * 3] = (byte) (seed >> 8);
                raw[o + 3 + x * 3] = (byte) seed;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[4096];
        int n = d.deflate(buf);
        d.end();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ih = new ByteArrayOutputStream();
        DataOutputStream ihd = new DataOutputStream(ih);
        ihd.writeInt(w);
        ihd.writeInt(h);
        ihd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ih.toByteArray());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return bo.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        out.writeInt((int) c.getValue());
    }
}
