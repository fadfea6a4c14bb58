// Stand-in for the app's subscription / billing server and its helper hosts (telco lookup, IP
// country, header enrichment, CPI logs, clear cache), used by tests and runs. It always answers
// UNPAID: nobody becomes subscribed through HTTP; only Store.markSubscribed (a test's own call) does.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.SubUser;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.GSON;

final class SubscriptionRoutes {
    private SubscriptionRoutes() {
    }

    /** Number prefix (country code + first mobile digits) -> telco name as the app's telco check expects. */
    static final String[][] PREFIXES = {
            {"96650", "stc"}, {"96651", "stc"}, {"96653", "stc"}, {"96655", "stc"}, {"96654", "mobily"}, {"96656", "mobily"},
            {"96658", "zain"}, {"96659", "zain"}, {"96657", "virgin"},
            {"9659", "zain kuwait"}, {"9655", "viva_kuwait"}, {"9656", "ooredoo_kuwait"},
            {"97336", "zain bahrain"}, {"97339", "batelco"}, {"97333", "batelco"},
            {"97150", "etisalat"}, {"97156", "etisalat"}, {"97152", "du_uae"}, {"97155", "du_uae"},
            {"9743", "ooredoo"}, {"9745", "ooredoo"}, {"9746", "ooredoo"}, {"9747", "ooredoo"},
            {"9477", "dialog axiata"}};

    /** Caller address prefix -> ISO country code for /me (127.0.0.1 and ::1 are Saudi Arabia). */
    static final String[][] IP_COUNTRIES = {{"127.", "SA"}, {"0:0:0:0:0:0:0:1", "SA"}, {"::1", "SA"}, {"10.", "KW"},
            {"192.168.", "AE"}, {"172.16.", "BH"}, {"100.64.", "QA"}, {"169.254.", "JO"}};

    static String telcoOf(String number) {
        String n = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (n.startsWith("00")) n = n.substring(2);
        for (String[] p : PREFIXES) if (n.startsWith(p[0]) && n.length() >= p[0].length() + 5) return p[1];
        return null;
    }

    static boolean validPhone(String number) {
        String n = number == null ? "" : number.replaceAll("^\\+", "");
        return n.matches("[0-9]{10,13}") && telcoOf(n) != null;
    }

    static void register(StubServer s) {
        Store st = s.store();

        // App start (AppStartModel): status_code 1, user never subscribed unless markSubscribed(udid), no free trial.
        s.get("/userapi/appstart", r -> appStart(st, r.str("udid", ""), r.str("telco", null)));
        s.get("/main/find_sub_by_udid", r -> appStart(st, r.str("udid", ""), r.str("telco", null)));

        // GET /?n=<number> -> {"status":1,"telco":{"name":..}} or {"status":0,...}
        s.get("/", r -> {
            String telco = telcoOf(r.str("n", ""));
            JsonObject o = new JsonObject();
            o.addProperty("status", telco == null ? 0 : 1);
            if (telco != null) {
                JsonObject t = new JsonObject();
                t.addProperty("name", telco);
                o.add("telco", t);
            } else o.addProperty("message", "Unknown operator");
            o.addProperty("number", r.str("n", ""));
            return o;
        });

        // GET /me?auth= -> {"status":"success","countryCode":..,"query":ip}; X-Forwarded-For overrides the caller address
        s.get("/me", r -> {
            String ip = r.header("X-Forwarded-For") != null ? r.header("X-Forwarded-For").split(",")[0].trim() : r.remoteAddress;
            String cc = null;
            for (String[] e : IP_COUNTRIES) if (ip.startsWith(e[0])) cc = e[1];
            JsonObject o = new JsonObject();
            o.addProperty("status", cc == null ? "fail" : "success");
            o.addProperty("query", ip);
            if (cc != null) o.addProperty("countryCode", cc);
            else o.addProperty("message", "reserved range");
            return o;
        });

        // Header enrichment: phone from the "msisdn" (or "x-msisdn") request header.
        // Without it the zain body has no "phone" key (the app then tries Mobily), Mobily says NOT FOUND.
        s.get("/test/get_header_phone", r -> {
            String phone = headerPhone(r);
            JsonObject o = new JsonObject();
            o.addProperty("status", phone == null ? 0 : 1);
            if (phone != null) o.addProperty("phone", phone);
            o.addProperty("auto_pin_send", 0);
            return o;
        });
        s.get("/mobilyheader/msisdn.jsp", r -> {
            String phone = headerPhone(r);
            JsonObject e = new JsonObject();
            e.addProperty("msisdn", phone == null ? "NOT FOUND" : phone);
            JsonArray a = new JsonArray();
            a.add(e);
            return a;
        });

        // PIN request: answered from the number; a PIN is remembered but can never be confirmed.
        s.get("/userapi/send_pin_sms", r -> sendPin(st, r.str("phone", ""), r.str("udid", "")));
        s.get("/main/send_pin", r -> sendPin(st, r.str("phone", ""), r.str("udid", "")));
        s.get("/userapi/resend_pin_du", r -> {
            String phone = r.str("phone", "");
            SubUser u;
            synchronized (st) {
                u = st.subUsers.values().stream().filter(x -> x.pendingPin != null && x.phone.equals(phone)).findFirst().orElse(null);
            }
            return pinAnswer(u != null, u != null, u != null ? "PIN sent again to " + phone : "No PIN was requested for " + phone);
        });
        // Confirmation always refused (billing stand-in).
        StubServer.Handler refuse = r -> {
            JsonObject o = new JsonObject();
            o.addProperty("pin_status", false);
            o.addProperty("status", 0);
            o.addProperty("status_code", 0);
            String msg = "The PIN could not be verified. Subscriptions are not available on this server.";
            o.addProperty("status_message", msg);
            o.addProperty("msg", msg);
            o.addProperty("message", msg);
            return o;
        };
        s.get("/userapi/confirm/pin", refuse);
        s.get("/main/confirm_pin_n_sub", refuse);
        s.get("/main/purchase_match_live_stream", r -> {
            JsonObject o = GSON.toJsonTree(StubServer.error("Match purchases are not available")).getAsJsonObject();
            o.addProperty("match_id", r.num("match_id", 0));
            return o;
        });

        // Unsubscribe: from the store (status_code 1 only if that user was subscribed).
        s.get("/userapi/api_unsubscribe", r -> {
            String udid = r.str("udid", ""), phone = r.str("phone", "");
            JsonObject o = new JsonObject();
            synchronized (st) {
                SubUser u = st.subUsers.get(udid);
                if (u == null) u = st.subUsers.values().stream().filter(x -> !phone.isEmpty() && x.phone.equals(phone)).findFirst().orElse(null);
                boolean was = u != null && (u.subscribe_status == 1 || u.subscribe_status == 3);
                if (was) {
                    u.subscribe_status = 0;
                    u.status = 0;
                }
                o.addProperty("status", was ? 1 : 0);
                o.addProperty("status_code", was ? 1 : 0);
                o.addProperty("status_message", was ? "You have been unsubscribed" : "No active subscription found");
                o.addProperty("message", o.get("status_message").getAsString());
            }
            return o;
        });
        s.get("/main/unsubscribe", r -> {
            String phone = r.str("phone", "");
            synchronized (st) {
                SubUser u = st.subUsers.values().stream().filter(x -> !phone.isEmpty() && x.phone.equals(phone)).findFirst().orElse(null);
                if (u == null) return appStartBody(st, null, "No subscription for " + phone);
                u.subscribe_status = 0;
                u.status = 0;
                return appStartBody(st, u, "Unsubscribed");
            }
        });

        // Carrier-billing callback: records the phone for the udid; status_code 1 if the udid is known. Never subscribes.
        s.get("/userapi/update_phone_by_udid", r -> {
            String udid = r.str("udid", ""), phone = r.str("phone", "");
            JsonObject o = new JsonObject();
            synchronized (st) {
                SubUser u = st.subUsers.get(udid);
                boolean ok = u != null && !phone.isEmpty();
                if (ok) u.phone = phone;
                o.addProperty("status_code", ok ? 1 : 0);
                o.addProperty("status", ok ? 1 : 0);
                o.addProperty("status_message", ok ? "Phone updated" : u == null ? "Unknown device" : "Phone required");
            }
            return o;
        });
        // The page a cg_url opens: a plain page with no billing behind it.
        s.get("/cg/{telco}", r -> StubServer.Resp.text(200, "text/html; charset=utf-8",
                "<!doctype html><html><body><h3>Carrier billing (" + r.var("telco").replaceAll("[^a-z_]", "")
                        + ")</h3><p>Not available on this server.</p></body></html>"));

        // POST api/v1/cpi_logs (form) -> recorded, {}
        s.route("POST", "/api/v1/cpi_logs", r -> {
            st.cpiLogs.add(new LinkedHashMap<>(r.params));
            return new JsonObject();
        });
        // GET /api/v3/trackings?campaign_id&clickId&source -> recorded
        s.get("/api/v3/trackings", r -> {
            st.trackings.add(new LinkedHashMap<>(r.params));
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            return o;
        });
        // GET clear_cache -> {"clear_cache":0|1} from the store flag
        s.get("/clear_cache", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("clear_cache", st.clearCacheFlag ? 1 : 0);
            return o;
        });
    }

    private static String headerPhone(StubServer.Req r) {
        String p = r.header("msisdn");
        if (p == null) p = r.header("x-msisdn");
        return p == null || p.replaceAll("[^0-9]", "").length() < 9 ? null : p.replaceAll("[^0-9]", "");
    }

    private static JsonObject appStart(Store st, String udid, String telco) {
        synchronized (st) {
            if (udid.isEmpty()) return appStartBody(st, null, "udid required");
            return appStartBody(st, st.subUser(udid, telco), "Success");
        }
    }

    static JsonObject appStartBody(Store st, SubUser u, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", u == null ? 0 : 1);
        o.addProperty("status_code", u == null ? 0 : 1);
        o.addProperty("status_message", message);
        if (u != null) o.add("user", GSON.toJsonTree(u));
        JsonArray cg = new JsonArray();
        for (String t : new String[]{"viva_kw", "ooredoo_kuwait", "batelco_bh"}) {
            JsonObject c = new JsonObject();
            c.addProperty("telco", t);
            c.addProperty("url", StubServer.BASE + "cg/" + t + (u == null ? "" : "?udid=" + u.udid));
            cg.add(c);
        }
        o.add("cg_urls", cg);
        o.add("purchased_matches", new JsonArray());
        Map<String, String> pp = new LinkedHashMap<>();
        pp.put("pp_mobily", "SAR 1.5/day");
        pp.put("pp_zain_kw", "KWD 0.2/day");
        pp.put("pp_zain", "SAR 1.5/day");
        pp.put("pp_ooredoo", "QAR 2/day");
        pp.put("pp_zain_bh", "BHD 0.2/day");
        pp.put("pp_etisalat_uae", "AED 2/day");
        pp.put("pp_stc", "SAR 1.5/day");
        pp.put("pp_virgin", "SAR 1.5/day");
        pp.put("pp_du", "AED 2/day");
        pp.put("pp_ksa", "SAR 1.5/day, auto-renewed");
        pp.put("pp_kuwait", "KWD 0.2/day, auto-renewed");
        pp.put("pp_uae", "AED 2/day, auto-renewed");
        pp.put("pp_bahrain", "BHD 0.2/day, auto-renewed");
        pp.put("pp_qatar", "QAR 2/day, auto-renewed");
        pp.put("pp_srilanka", "LKR 10/day, auto-renewed");
        pp.put("pp_ooredoo_kuwait", "KWD 0.2/day");
        pp.put("phone_screen_telenor", "Enter your Telenor number");
        pp.put("phone_screen_zong", "Enter your Zong number");
        pp.forEach(o::addProperty);
        o.addProperty("auto_read_pin_du", 0);
        return o;
    }

    private static JsonObject sendPin(Store st, String phone, String udid) {
        boolean valid = validPhone(phone);
        if (valid && !udid.isEmpty()) synchronized (st) {
            SubUser u = st.subUser(udid, null);
            u.phone = phone.replaceAll("^\\+", "");
            u.pendingPin = String.format("%04d", Math.abs(phone.hashCode()) % 10000);
        }
        return pinAnswer(true, valid, valid ? "Enter the 4 digit PIN sent to +" + phone.replaceAll("^\\+", "") : "Please enter a valid mobile number");
    }

    private static JsonObject pinAnswer(boolean ok, boolean phoneOk, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? 1 : 0);
        o.addProperty("status_code", ok ? 1 : 0);
        o.addProperty("status_message", message);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.addProperty("phone_status", phoneOk);
        o.addProperty("custom_pin", 0);
        JsonObject resp = new JsonObject();
        resp.addProperty("enter_pin_msg", message);
        o.add("resp", resp);
        return o;
    }
}
