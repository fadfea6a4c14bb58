package com.ralrirex.cricket.Utils;

import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.Subscription.TelcoEnum;

/**
 * Shared messages, intent/preference keys and the few app-wide flags.
 */
public class CricStrings {

    // The operator every call is made for; CricketApp restores the saved one at start.
    public static TelcoEnum GLOBAL_TELCO = TelcoEnum.valueOf(BuildConfig.Telco);
    // Set from header enrichment; the subscription screen then subscribes once the PIN arrives.
    public static boolean AUTO_PIN_SEND = false;
    public static boolean SHOW_RATE_US_DAILOG = false;
    // Match and team alerts also (un)subscribe the Firebase topics while this is set.
    public static boolean ACTIVATE_TOPICS = true;

    /**
     * Shown to users as written.
     */
    public static final String NO_INTERNET = "No internet connection";
    public static final String SOME_THING_WENT_WRONG = "Something went wrong, please try again";
    public static final String NO_STREAM = "No stream available right now";
    public static final String PIN_REQUIRED = "Please enter the PIN";
    public static final String INVALID_NUMBER = "Invalid number";
    public static final String VALID_PHONE_ERROR = "Please enter a valid phone number";
    public static final String VALID_TELCO_ERROR = "Please enter the number without dashes";
    public static final String TELCO_ERROR = "Your operator is not supported";

    /**
     * Intent extra keys. Sender and reader must use the same constant, or the reader gets null.
     */
    public static final String INTENT_ARTICLE = "article";
    // ArticleDetailActivity reads the id with getStringExtra("id").
    public static final String INTENT_ARTICLE_ID = "id";
    public static final String INTENT_NEWS_OBJECT = "news_object";
    public static final String INTENT_SERIES = "series";
    public static final String INTENT_VIDEO = "video";
    public static final String LIVE_MATCH_FOR_STREAM = "live_match_for_stream";
    public static final String IS_LIVE_STREAM_PURCHASED = "is_live_stream_purchased";
    public static final String GENERIC_STREAM_URL = "generic_stream_url";
    public static final String CURRENT_PAGE = "current_page";
    public static final String TOTAL_PAGES = "total_pages";
    /**
     * Preference keys. Renaming one loses the value saved under the old name.
     */
    public static final String FIRST_RUN = "first_run";
    /**
     * Holds -1 once the user rated and 0 after Later, as showRateUsDailog saves them.
     */
    public static final String RATE_US = "rate_us";
}
