// Stand-in for the app's subscription / billing server and its helper hosts (telco lookup, IP
// country, header enrichment, CPI logs, clear cache), used by tests and runs. It always answers
// UNPAID: nobody becomes subscribed through HTTP; only Store.markSubscribed (a test's own call) does.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.Store.SubUser;

import java.util.LinkedHashMap;

import static stubserver.StubServer.obj;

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
            {"9743", "ooredoo"}, {"9745", "ooredoo"}, {"9746", "ooredoo"}, {"9747", "ooredoo"}, {"9477", "dialog axiata"}};

    /** Caller address prefix -> ISO country code for /me (127.0.0.1 and ::1 are Saudi Arabia). */
    static final String[][] IP_COUNTRIES = {{"127.", "SA"}, {"0:0:0:0:0:0:0:1", "SA"}, {"::1", "SA"}, {"10.", "KW"},
            {"192.168.", "AE"}, {"172.16.", "BH"}, {"100.64.", "QA"}, {"169.254.", "JO"}};

    static final String[] PRICE_POINTS = {"pp_mobily", "SAR 1.5/day", "pp_zain_kw", "KWD 0.2/day", "pp_zain", "SAR 1.5/day",
            "pp_ooredoo", "QAR 2/day", "pp_zain_bh", "BHD 0.2/day", "pp_etisalat_uae", "AED 2/day", "pp_stc", "SAR 1.5/day",
            "pp_virgin", "SAR 1.5/day", "pp_du", "AED 2/day", "pp_ksa", "SAR 1.5/day, auto-renewed",
            "pp_kuwait", "KWD 0.2/day, auto-renewed", "pp_uae", "AED 2/day, auto-renewed", "pp_bahrain", "BHD 0.2/day, auto-renewed",
            "pp_qatar", "QAR 2/day, auto-renewed", "pp_srilanka", "LKR 10/day, auto-renewed", "pp_ooredoo_kuwait", "KWD 0.2/day",
            "phone_screen_telenor", "Enter your Telenor number", "phone_screen_zong", "Enter your Zong number"};

    static String telcoOf(String number) {
        String n = number == null ? "" : number.replaceAll("[^0-9]", "").replaceFirst("^00", "");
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

        // GET /?n=<number> -> {"status":1,"telco":{"name":..}} or {"status":0,"message":..}
        s.get("/", r -> {
            String telco = telcoOf(r.str("n", ""));
            return obj("status", telco == null ? 0 : 1, "telco", telco == null ? null : obj("name", telco),
                    "message", telco == null ? "Unknown operator" : null, "number", r.str("n", ""));
        });

        // GET /me?auth= -> {"status":"success","countryCode":..,"query":ip}; X-Forwarded-For overrides the caller address
        s.get("/me", r -> {
            String xff = r.header("X-Forwarded-For"), ip = xff != null ? xff.split(",")[0].trim() : r.remoteAddress, cc = null;
            for (String[] e : IP_COUNTRIES) if (ip.startsWith(e[0])) cc = e[1];
            return obj("status", cc == null ? "fail" : "success", "query", ip, "countryCode", cc, "message", cc == null ? "reserved range" : null);
        });

        // Header enrichment: phone from the "msisdn" (or "x-msisdn") request header. Without it the
        // zain body has no "phone" key (the app then asks Mobily), and Mobily answers NOT FOUND.
        s.get("/test/get_header_phone", r -> {
            String phone = headerPhone(r);
            return obj("status", phone == null ? 0 : 1, "phone", phone, "auto_pin_send", 0);
        });
        s.get("/mobilyheader/msisdn.jsp", r -> {
            JsonArray a = new JsonArray();
            a.add(obj("msisdn", headerPhone(r) == null ? "NOT FOUND" : headerPhone(r)));
            return a;
        });

        // PIN request: answered from the number; a PIN is remembered but can never be confirmed.
        s.get("/userapi/send_pin_sms", r -> sendPin(st, r.str("phone", ""), r.str("udid", "")));
        s.get("/main/send_pin", r -> sendPin(st, r.str("phone", ""), r.str("udid", "")));
        s.get("/userapi/resend_pin_du", r -> {
            String phone = r.str("phone", "");
            boolean sent;
            synchronized (st) {
                sent = st.subUsers.values().stream().anyMatch(x -> x.pendingPin != null && x.phone.equals(phone));
            }
            return pinAnswer(sent, sent, sent ? "PIN sent again to " + phone : "No PIN was requested for " + phone);
        });
        // Confirmation is always refused (billing stand-in).
        String refused = "The PIN could not be verified. Subscriptions are not available on this server.";
        StubServer.Handler refuse = r -> obj("pin_status", false, "status", 0, "status_code", 0,
                "status_message", refused, "msg", refused, "message", refused);
        s.get("/userapi/confirm/pin", refuse);
        s.get("/main/confirm_pin_n_sub", refuse);
        s.get("/main/purchase_match_live_stream", r -> {
            JsonObject o = StubServer.error("Match purchases are not available");
            o.addProperty("match_id", r.num("match_id", 0));
            return o;
        });

        // Unsubscribe (UnsubModel): status_code 1 only if that user (by udid, else phone) was subscribed.
        s.get("/userapi/api_unsubscribe", r -> {
            String phone = r.str("phone", "");
            synchronized (st) {
                SubUser u = st.subUsers.get(r.str("udid", ""));
                if (u == null) u = byPhone(st, phone);
                boolean was = u != null && (u.subscribe_status == 1 || u.subscribe_status == 3);
                if (was) u.subscribe_status = u.status = 0;
                String msg = was ? "You have been unsubscribed" : "No active subscription found";
                return obj("status", was ? 1 : 0, "status_code", was ? 1 : 0, "status_message", msg, "message", msg);
            }
        });
        // Pakistan variant: AppStartModel with the (now unsubscribed) user, status 0 if the phone is unknown.
        s.get("/main/unsubscribe", r -> {
            synchronized (st) {
                SubUser u = byPhone(st, r.str("phone", ""));
                if (u != null) u.subscribe_status = u.status = 0;
                return appStartBody(u, u == null ? "No subscription for " + r.str("phone", "") : "Unsubscribed");
            }
        });

        // Carrier-billing callback (VivaSubscriptionModel): records the phone for a known udid. Never subscribes.
        s.get("/userapi/update_phone_by_udid", r -> {
            String phone = r.str("phone", "");
            synchronized (st) {
                SubUser u = st.subUsers.get(r.str("udid", ""));
                boolean ok = u != null && !phone.isEmpty();
                if (ok) u.phone = phone;
                return obj("status", ok ? 1 : 0, "status_code", ok ? 1 : 0,
                        "status_message", ok ? "Phone updated" : u == null ? "Unknown device" : "Phone required");
            }
        });
        // The page a cg_url opens: a plain page with no billing behind it.
        s.get("/cg/{telco}", r -> StubServer.Resp.text(200, "text/html; charset=utf-8", "<!doctype html><html><body><h3>Carrier billing ("
                + r.var("telco").replaceAll("[^a-z_]", "") + ")</h3><p>Not available on this server.</p></body></html>"));

        // POST api/v1/cpi_logs (form) -> recorded in store.cpiLogs, {}
        s.route("POST", "/api/v1/cpi_logs", r -> {
            st.cpiLogs.add(new LinkedHashMap<>(r.params));
            return new JsonObject();
        });
        // GET /api/v3/trackings?campaign_id&clickId&source -> recorded in store.trackings
        s.get("/api/v3/trackings", r -> {
            st.trackings.add(new LinkedHashMap<>(r.params));
            return obj("status", 1);
        });
        // GET clear_cache -> {"clear_cache":0|1} from store.clearCacheFlag
        s.get("/clear_cache", r -> obj("clear_cache", st.clearCacheFlag ? 1 : 0));
    }

    private static SubUser byPhone(Store st, String phone) {
        return st.subUsers.values().stream().filter(x -> !phone.isEmpty() && x.phone.equals(phone)).findFirst().orElse(null);
    }

    private static String headerPhone(StubServer.Req r) {
        String p = r.header("msisdn") != null ? r.header("msisdn") : r.header("x-msisdn");
        return p == null || p.replaceAll("[^0-9]", "").length() < 9 ? null : p.replaceAll("[^0-9]", "");
    }

    private static JsonObject appStart(Store st, String udid, String telco) {
        synchronized (st) {
            return udid.isEmpty() ? appStartBody(null, "udid required") : appStartBody(st.subUser(udid, telco), "Success");
        }
    }

    static JsonObject appStartBody(SubUser u, String message) {
        JsonArray cg = new JsonArray();
        for (String t : new String[]{"viva_kw", "ooredoo_kuwait", "batelco_bh"})
            cg.add(obj("telco", t, "url", StubServer.BASE + "cg/" + t + (u == null ? "" : "?udid=" + u.udid)));
        JsonObject o = obj("status", u == null ? 0 : 1, "status_code", u == null ? 0 : 1, "status_message", message, "user", u,
                "cg_urls", cg, "purchased_matches", new JsonArray(), "auto_read_pin_du", 0);
        for (int i = 0; i < PRICE_POINTS.length; i += 2) o.addProperty(PRICE_POINTS[i], PRICE_POINTS[i + 1]);
        return o;
    }

    private static JsonObject sendPin(Store st, String phone, String udid) {
        boolean valid = validPhone(phone);
        String n = phone.replaceAll("^\\+", "");
        if (valid && !udid.isEmpty()) synchronized (st) {
            SubUser u = st.subUser(udid, null);
            u.phone = n;
            u.pendingPin = String.format("%04d", Math.abs(n.hashCode()) % 10000);
        }
        return pinAnswer(true, valid, valid ? "Enter the 4 digit PIN sent to +" + n : "Please enter a valid mobile number");
    }

    /** SendPinModel: status/status_code, phone_status, custom_pin 0, resp.enter_pin_msg. */
    private static JsonObject pinAnswer(boolean ok, boolean phoneOk, String msg) {
        return obj("status", ok ? 1 : 0, "status_code", ok ? 1 : 0, "status_message", msg, "message", msg, "msg", msg,
                "phone_status", phoneOk, "custom_pin", 0, "resp", obj("enter_pin_msg", msg));
    }
}
