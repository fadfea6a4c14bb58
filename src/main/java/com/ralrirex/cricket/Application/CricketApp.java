/*
 * Application that runs the Dagger injection at start and restores the saved telco choice into
 * CricStrings.GLOBAL_TELCO. Every provide method goes through retrofit(baseUrl), which caches one
 * RetrofitApi per base URL and shares a single OkHttpClient among them. When the cricket.server
 * system property is set, it replaces every base URL, so all providers end up with the same cached
 * client. The class also hands out a Glide manager with placeholder and error images, a lazily
 * made LandingParser, and Firebase analytics logging.
 */
package com.ralrirex.cricket.Application;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.CustomParser.LandingParser;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Utils.CricStrings;
import com.ralrirex.cricket.Utils.SharedPrefs;
import com.ralrirex.cricket.Xuptrivia.di.Components.DaggerApplicationComponent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CricketApp extends Application {

    // Hosts that no BuildConfig field names.
    private static final String COUNTRY_BY_IP_URL = "http://ipinfo.example/";
    private static final String CHECK_TELCO_URL = "http://telco.example/";
    private static final String MOBILY_HEADER_URL = "http://mobily.example/";

    // When set (e.g. http://127.0.0.1:8089/), every client talks to that one server instead.
    public static final String SERVER_PROPERTY = "cricket.server";

    /**
     * Keyed by the URL after any override, so providers that share a base URL also share one
     * instance.
     */
    private final Map<String, RetrofitApi> clients = new HashMap<>();
    private OkHttpClient okHttpClient;
    private LandingParser landingParser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerApplicationComponent.builder().application(this).build().inject(this);
        String telco = SharedPrefs.getString(this, SharedPrefs.PREF_KEY_TELCO);
        if (telco != null && !telco.isEmpty()) {
            // valueOf throws IllegalArgumentException if the stored name matches no TelcoEnum
            // constant. A null or empty preference leaves GLOBAL_TELCO unchanged.
            CricStrings.GLOBAL_TELCO = TelcoEnum.valueOf(telco);
        }
    }

    /**
     * Synchronized so that two threads cannot build two clients for one URL or two OkHttpClients.
     */
    private synchronized RetrofitApi retrofit(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        // The override is applied before the lookup, so the cache never holds the original URLs
        // while it is set.
        if (server != null) {
            baseUrl = server;
        }
        RetrofitApi api = clients.get(baseUrl);
        if (api == null) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient();
            }
            // Answers reach the main thread, as Retrofit does by itself on a device.
            api = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitApi.class);
            // Later calls with the same URL get this instance without building again.
            clients.put(baseUrl, api);
        }
        return api;
    }

    private static String hostOf(String url) {
        return url.substring(0, url.indexOf('/', "http://".length()) + 1);
    }

    public RetrofitApi providePerRetrofit() {
        // providePerRetrofit, providePerRetrofitWithoutUrl and provideCPIRetrofit all pass
        // BASE_URL and so return the same cached object.
        return retrofit(BuildConfig.BASE_URL);
    }

    public RetrofitApi provideHomeContentRetrofit() {
        return retrofit(BuildConfig.HOME_CONTENT_BASE_URL);
    }

    public RetrofitApi provideContentRetrofit() {
        return retrofit(BuildConfig.CONTENT_BASE_URL);
    }

    public RetrofitApi provideSubscriptionRetrofit() {
        return retrofit(BuildConfig.SUBSCRIPTION_URL);
    }

    public RetrofitApi providePerRetrofitWithoutUrl() {
        return retrofit(BuildConfig.BASE_URL);
    }

    public RetrofitApi provideCountryByIPRetrofit() {
        return retrofit(COUNTRY_BY_IP_URL);
    }

    public RetrofitApi provideCheckTelcoRetrofit() {
        return retrofit(CHECK_TELCO_URL);
    }

    public RetrofitApi provideZainHeaderEnrichmentRetrofit() {
        // Only the host part of HEADER_URL becomes the base URL, since Retrofit needs a base that
        // ends in a slash.
        return retrofit(hostOf(BuildConfig.HEADER_URL));
    }

    public RetrofitApi provideMobilyHeaderEnrichmentRetrofit() {
        return retrofit(MOBILY_HEADER_URL);
    }

    public RetrofitApi provideCPIRetrofit() {
        return retrofit(BuildConfig.BASE_URL);
    }

    public RequestManager provideGlide(@DrawableRes int placeholder, @DrawableRes int error) {
        // The placeholder shows while an image loads and the error drawable shows if it fails to
        // load.
        return Glide.with(this).setDefaultRequestOptions(new RequestOptions().placeholder(placeholder).error(error));
    }

    public LandingParser getLandingParser() {
        // Built on first use and kept afterwards; this check is not synchronized.
        if (landingParser == null) {
            landingParser = new LandingParser(this);
        }
        return landingParser;
    }

    public void sendAnalytics(String category, String action, String label, boolean isEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        // With isEvent false, the action is dropped and the event is logged under the fixed name
        // "screen_view"; category and label go in the bundle either way.
        FirebaseAnalytics.getInstance(this).logEvent(isEvent ? action : "screen_view", bundle);
    }
}
