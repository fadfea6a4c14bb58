/*
 * Static helpers that screens call to move between activities and to share content. Each to*
 * method builds an explicit Intent with the extras its target reads and starts it from the given
 * context. The matchId overload first lets a match through only on scheduled state, subscription
 * or trial, and otherwise shows the low-balance alert or the subscription screen. Share helpers
 * build an operator-specific URL with getShareUrlFromTelco and slug and send it through the system
 * chooser.
 */
package com.ralrirex.cricket.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ralrirex.cricket.ActivityContainer.Fragments.ArticlesPackage.View.ArticleDetailActivity;
import com.ralrirex.cricket.ActivityContainer.View.HomeFragmentContainerActivity;
import com.ralrirex.cricket.Base.BaseActivity;
import com.ralrirex.cricket.BuildConfig;
import com.ralrirex.cricket.CustomPlayer.CustomPlayerActivity;
import com.ralrirex.cricket.FeaturedSeries.View.FeaturedSeriesActivity;
import com.ralrirex.cricket.Home.Activity.SideMenuEnum;
import com.ralrirex.cricket.MatchDetails.View.MatchDetailsScreen;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;
import com.ralrirex.cricket.Model.MatchDetails.Videos.TimeLine;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.MatchStateEnum;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Navigation to the detail screens (with the extras they read), sharing, and the low balance and
 * rate us dialogs.
 */
public class CommonUtils {

    // Read by CustomPlayerActivity when it plays a match's timeline videos.
    public static final String INTENT_TIMELINE_VIDEOS = "timeline_videos";
    /**
     * Index into the timeline_videos list where the player starts, as passed to
     * toMatchVideosPlayerActivity.
     */
    public static final String INTENT_VIDEO_POSITION = "video_position";
    // Read by HomeFragmentContainerActivity for the series videos page.
    public static final String INTENT_SERIES_ID = "SERIES_ID";

    /**
     * Request code for the storage prompt in shareImage; Android returns it to
     * onRequestPermissionsResult, where it tells this request apart from the SMS and phone-state
     * codes in Conts.
     */
    private static final int SHARE_IMAGE_PERMISSION_CODE = 113;

    /**
     * Status 3 users: subscribed, but the last charge failed.
     */
    public static void showLowBalance(Activity activity) {
        final CustomAlertView alertView = new CustomAlertView(activity);
        alertView.initDialog(activity.getString(R.string.app_name), activity.getString(R.string.low_balance_message));
        // The listener is set after initDialog has already shown the dialog, which works because a
        // click can only come later.
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertView.dialog.dismiss();
            }
        });
        // Hiding the negative button leaves one dismiss button, which is the only way out because
        // the dialog is not cancelable.
        alertView.nagativeIB.setVisibility(View.GONE);
    }

    /**
     * Rating turns the launch counter off for good (-1); Later starts it again from 0.
     */
    public static void showRateUsDailog(final Context context) {
        final CustomAlertView alertView = new CustomAlertView(context);
        alertView.initDialog(context.getString(R.string.rate_us_title), context.getString(R.string.rate_us_message));
        alertView.positiveIB.setText(R.string.rate_us_now);
        alertView.nagativeIB.setText(R.string.rate_us_later);
        alertView.positiveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.save(context, CricStrings.RATE_US, -1);
                alertView.dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.APP_SHARE_URL)));
            }
        });
        alertView.nagativeIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefs.save(context, CricStrings.RATE_US, 0);
                alertView.dialog.dismiss();
            }
        });
    }

    /**
     * Opens the match screen with the whole MatchModel; unlike the matchId overload, it checks no
     * subscription or trial.
     */
    public static void toMatchDetailActivity(Context context, MatchModel matchModel, boolean toVideos) {
        Intent intent = new Intent(context, MatchDetailsScreen.class);
        intent.putExtra("MATCH_MODEL", matchModel);
        intent.putExtra("TO_VIDEOS", toVideos);
        context.startActivity(intent);
    }

    /**
     * Scheduled matches open for anyone; the others need a subscription or a free trial, as on
     * the home screen.
     */
    public static void toMatchDetailActivity(Context context, int matchId, MatchStateEnum matchState) {
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        // Example: an unsubscribed user with no trial opens a live match. With user status 3 they
        // get the low-balance alert; with any other status they go to the subscription screen.
        if (activity.isSubscribed() || activity.isFreeTrial() || MatchStateEnum.Scheduled.equals(matchState)) {
            Intent intent = new Intent(context, MatchDetailsScreen.class);
            intent.putExtra("MATCH_ID", matchId);
            context.startActivity(intent);
        } else if (activity.getAppStart().getUser().getStatus() == 3) {
            showLowBalance(activity);
        } else {
            activity.goToSubscription();
        }
    }

    public static void toMatchVideosPlayerActivity(Context context, List<TimeLine> timeLines, int position) {
        Intent intent = new Intent(context, CustomPlayerActivity.class);
        // Copied into an ArrayList because an Intent extra takes that concrete list type, not the
        // List interface.
        intent.putExtra(INTENT_TIMELINE_VIDEOS, new ArrayList<>(timeLines));
        intent.putExtra(INTENT_VIDEO_POSITION, position);
        context.startActivity(intent);
    }

    public static void toArticleScreen(Application application, ArticlesData articlesData) {
        Intent intent = new Intent(application, ArticleDetailActivity.class);
        intent.putExtra(CricStrings.INTENT_ARTICLE, articlesData);
        // Android requires this flag to start an activity from an Application context rather than
        // from an Activity; without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    public static void toFeaturedSeriesActivity(Context context, Series series, boolean toVideos, boolean toPointsTable) {
        Intent intent = new Intent(context, FeaturedSeriesActivity.class);
        intent.putExtra(CricStrings.INTENT_SERIES, series);
        // The TO_VIDEOS and TO_POINTS_TABLE keys are plain literals, so the receiver must read the
        // same strings. Both flags may be true at once.
        intent.putExtra("TO_VIDEOS", toVideos);
        intent.putExtra("TO_POINTS_TABLE", toPointsTable);
        context.startActivity(intent);
    }

    public static void toSeriesVideosScreen(Context context, int seriesId) {
        Intent intent = new Intent(context, HomeFragmentContainerActivity.class);
        intent.putExtra("fragType", SideMenuEnum.VIDEOS);
        intent.putExtra(INTENT_SERIES_ID, seriesId);
        context.startActivity(intent);
    }

    public static void shareArticle(ArticlesData articlesData, Activity activity) {
        // For example, id 42 titled "Final Day" gives "<base>/article/42/Final-Day", and the
        // shared text is the title, a newline, then that URL.
        shareText(activity, articlesData.getTitle(), getShareUrlFromTelco() + "/article/"
                + articlesData.getId() + "/" + slug(articlesData.getTitle()));
    }

    public static void shareNews(NewsData newsData, Activity activity) {
        shareText(activity, newsData.getTitle(), getShareUrlFromTelco() + "/news/"
                + newsData.getId() + "/" + slug(newsData.getTitle()));
    }

    public static void shareUrl(DatumVideoObject videoObject, Activity activity) {
        shareText(activity, videoObject.getTitle(), getShareUrlFromTelco() + "/video/"
                + videoObject.getId() + "/" + slug(videoObject.getTitle()));
    }

    /**
     * Shares a picture of the card with the match's address (or the site's, without a match).
     * Without the storage permission it is asked for and the user shares again.
     */
    public static void shareImage(View view, Context context, MatchModel matchModel) {
        // Returns before any bitmap work, so no image is saved while the prompt is pending.
        if (!Conts.isStoragePermissionGranted((Activity) context, SHARE_IMAGE_PERMISSION_CODE)) {
            return;
        }
        try {
            // Draws the view at its laid-out size; a view with width or height 0 makes
            // createBitmap throw, which the catch below logs. RGB_565 has no alpha, so the white
            // fill keeps transparent parts from coming out black.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            // Saves the bitmap to the device's image store under the title Match and returns its
            // content URI as a string, which the share intent streams.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Match", null);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // With no match, the text is only the operator's share base. Otherwise
            // MATCH_SHARE_URL, appended to the base, is filled by String.format with the match id
            // and then the title slug.
            intent.putExtra(Intent.EXTRA_TEXT, matchModel == null ? getShareUrlFromTelco()
                    : String.format(getShareUrlFromTelco() + BuildConfig.MATCH_SHARE_URL, matchModel.getId(), slug(matchModel.getTitle())));
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            intent.setType("image/png");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
        } catch (Exception e) {
            // Any failure in capture, saving or sharing is only logged, and the user sees no
            // message.
            e.printStackTrace();
        }
    }

    private static void shareText(Activity activity, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    private static String slug(String title) {
        // Trims the ends and turns each space into a hyphen, leaving other characters as they are:
        // "  Final  Day " becomes "Final--Day". A null title gives "", so the URL ends with a
        // slash.
        return title == null ? "" : title.trim().replaceAll(" ", "-");
    }

    /**
     * The share site of the current operator; builds outside the known operators use the main one.
     */
    public static String getShareUrlFromTelco() {
        // Each operator has its own share base, and the three ooredoo variants share one; any
        // other TelcoEnum value falls to SHARE_BASE_URL.
        switch (CricStrings.GLOBAL_TELCO) {
            case zain:
                return BuildConfig.SHARE_BASE_ZAIN;
            case zain_bh:
                return BuildConfig.SHARE_BASE_ZAIN_BH;
            case zain_kw:
                return BuildConfig.SHARE_BASE_ZAIN_KW;
            case stc:
                return BuildConfig.SHARE_BASE_STC;
            case mobily:
                return BuildConfig.SHARE_BASE_MOBILY;
            case ooredoo:
            case ooredoo_kuwait:
            case ooredoo_kw:
                return BuildConfig.SHARE_BASE_OOREDOO;
            case du_uae:
                return BuildConfig.SHARE_BASE_DU;
            case etisalat_uae:
                return BuildConfig.SHARE_BASE_ETISALAT;
            case viva_kw:
                return BuildConfig.SHARE_BASE_VIVA;
            case dialog_sl:
                return BuildConfig.SHARE_BASE_DIALOG;
            case virgin:
                return BuildConfig.SHARE_BASE_VIRGIN;
            case batelco_bh:
                return BuildConfig.SHARE_BASE_BATELCO;
            default:
                return BuildConfig.SHARE_BASE_URL;
        }
    }

    /**
     * A day-of-month pattern with its ordinal, e.g. "21st Nov 2018", for the given date.
     */
    public static SimpleDateFormat getFormattedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String suffix;
        // Eleven to thirteen are tested first because their last digit would otherwise give st, nd
        // or rd: 11 gives th, 21 st, 22 nd, 23 rd, 30 th.
        if (day >= 11 && day <= 13) {
            suffix = "th";
        } else if (day % 10 == 1) {
            suffix = "st";
        } else if (day % 10 == 2) {
            suffix = "nd";
        } else if (day % 10 == 3) {
            suffix = "rd";
        } else {
            suffix = "th";
        }
        // The suffix is quoted so SimpleDateFormat prints it literally, and the format fits only
        // days with that suffix, so use it for the date it was built from. The d pattern prints
        // 1st, not 01st.
        return new SimpleDateFormat("d'" + suffix + "' MMM yyyy", Locale.ENGLISH);
    }
}
