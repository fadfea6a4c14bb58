/*
 * Declares the Retrofit interface through which the app's HTTP calls are described: operator
 * detection, subscription and PIN flows, trivia, news and articles, series, matches, videos, team
 * following and tracking. Each method only builds a Call; nothing is sent until the caller runs
 * execute() or enqueue() on it, and the response body goes to whatever converter the Retrofit
 * instance was built with. Paths that begin with "/" resolve against the host root and drop any
 * path in the base URL, while paths without it are appended to the base URL's path. Most methods
 * add a "telco" query parameter taken from TelcoEnum, so the backend can answer per operator.
 */
package com.ralrirex.cricket.Application;

import com.ralrirex.cricket.Model.AppStart.AppStartModel;
import com.ralrirex.cricket.Model.AppStart.UnsubModel;
import com.ralrirex.cricket.Model.ArticlesData;
import com.ralrirex.cricket.Model.ArticlesFragmentData;
import com.ralrirex.cricket.Model.CountrySearchByIP.IPModel;
import com.ralrirex.cricket.Model.FormatRankingFragmentData;
import com.ralrirex.cricket.Model.GenericCallResp;
import com.ralrirex.cricket.Model.Header;
import com.ralrirex.cricket.Model.HeaderEnrichment.OperaterZain;
import com.ralrirex.cricket.Model.HeaderEnrichment.OperatorMobily;
import com.ralrirex.cricket.Model.LandingObjects.Series.SeriesModel;
import com.ralrirex.cricket.Model.LiveMatchModels.HomeMatchesObject;
import com.ralrirex.cricket.Model.MatchDetails.Summary.OversPaginationData;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchDetailVideos;
import com.ralrirex.cricket.Model.MatchDetails.Videos.MatchTimeLineObject;
import com.ralrirex.cricket.Model.MatchModelObjects.MatchModel;
import com.ralrirex.cricket.Model.MatchesListData;
import com.ralrirex.cricket.Model.NewsData;
import com.ralrirex.cricket.Model.NewsFragmentData;
import com.ralrirex.cricket.Model.PlayingXIModel;
import com.ralrirex.cricket.Model.SendPinModel;
import com.ralrirex.cricket.Model.SeriesListingModel;
import com.ralrirex.cricket.Model.SeriesScheduleFragmentData;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesSubVideos;
import com.ralrirex.cricket.Model.SeriesVideos.SeriesVideos;
import com.ralrirex.cricket.Model.TeamModel;
import com.ralrirex.cricket.Model.TelcoCheck.CheckTelcoModel;
import com.ralrirex.cricket.Model.TimeLine.PointsTableFragmentData;
import com.ralrirex.cricket.Model.TimeLine.TimeLineModel;
import com.ralrirex.cricket.Model.VideoFilterModel;
import com.ralrirex.cricket.Model.VivaSubscriptionModel;
import com.ralrirex.cricket.Model.pinmodel.ConfirmPinModel;
import com.ralrirex.cricket.Subscription.TelcoEnum;
import com.ralrirex.cricket.Trivia.Models.LeaderBoard.LeaderBoardModel;
import com.ralrirex.cricket.Trivia.Models.QuizModels.FanQuizMainModel;
import com.ralrirex.cricket.Trivia.Models.QuizModels.QuizHelp;
import com.ralrirex.cricket.Trivia.Models.QuizModels.QuizUserMainModel;
import com.ralrirex.cricket.Trivia.Models.Trivia.PostAnswer;
import com.ralrirex.cricket.Trivia.Models.Trivia.TriviaObject;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitApi {

    /**
     * Requests the root of whatever base URL this interface is built with; "n" carries the phone
     * number whose operator is looked up.
     */
    @GET("/")
    Call<CheckTelcoModel> checkTelco(@Query("n") String number);

    @GET
    Call<Header> headerPhoneNumber(@Url String url);

    /**
     * Unlike the other header lookup below, this body is parsed as a JSON array, so the converter
     * must receive a list of OperatorMobily objects.
     */
    @GET("/mobilyheader/msisdn.jsp")
    Call<List<OperatorMobily>> mobilyHeaderEnrichment();


    @GET("/test/get_header_phone")
    Call<OperaterZain> zainHeaderEnrichment();


    /**
     * Looks up an existing subscription by device id; the timestamp and telco travel as plain
     * query parameters.
     */
    @GET("/main/find_sub_by_udid")
    Call<AppStartModel> appStart(@Query("udid") String udid, @Query("timeStmp") String timeStamp, @Query("telco") TelcoEnum telco);


    /**
     * Shares its endpoint with unSubUfoneUser; the only difference on the wire is that the other
     * method adds a "type" parameter.
     */
    @GET("/main/unsubscribe")
    Call<AppStartModel> unSubUser(@Query("phone") String number, @Query("unsub_reason") int reason, @Query("telco") TelcoEnum telco);


    /**
     * The phone and udid sent here are the ones the matching confirmPin call must repeat with the
     * received PIN.
     */
    @GET("/main/send_pin")
    Call<SendPinModel> sendPinToUser(@Query("phone") String phone, @Query("udid") String udid, @Query("sub_type") String subType, @Query("telco") TelcoEnum telco);


    /**
     * Same endpoint as confirmPinUfone; this variant sends no "type" parameter.
     */
    @GET("/main/confirm_pin_n_sub")
    Call<ConfirmPinModel> confirmPin(@Query("phone") String phone, @Query("pin") String pin, @Query("udid") String udid, @Query("sub_type") String subType, @Query("telco") TelcoEnum telco);




    /**
     * Adds "type" to the plain unsubscribe request, so the server can branch on it at the same
     * path.
     */
    @GET("/main/unsubscribe")
    Call<AppStartModel> unSubUfoneUser(@Query("phone") String number, @Query("unsub_reason") int reason, @Query("telco") TelcoEnum telco,
                                       @Query("type") String paramType);

    /**
     * Identical to confirmPin plus the extra "type" query parameter.
     */
    @GET("/main/confirm_pin_n_sub")
    Call<ConfirmPinModel> confirmPinUfone(@Query("phone") String phone, @Query("pin") String pin, @Query("udid") String udid, @Query("sub_type") String subType, @Query("telco") TelcoEnum telco,
                                          @Query("type") String paramType);


    /**
     * The match is named by numeric id in the query string, not in the path.
     */
    @GET("/main/purchase_match_live_stream")
    Call<GenericCallResp> purchaseMatch(@Query("match_id") int matchId, @Query("phone") String phone, @Query("telco") TelcoEnum telco);


    //QUIZ




    @GET("api/trivia/{current_millis}/questions")
    Call<FanQuizMainModel> fetchFanQuiz( @Path("current_millis") String currentMillis, @Query("msisdn") String phone,@Query("telco") TelcoEnum telco);




    /**
     * The id fills the last path segment, so a request here with id "leader_board" would hit the
     * same URL as fetchLeaderBoardData.
     */
    @GET("api/user/{subnumber}")
    Call<QuizUserMainModel> fetchUser(@Path("subnumber") String id,@Query("telco") TelcoEnum telco);


    @GET("api/user/leader_board")
    Call<LeaderBoardModel> fetchLeaderBoardData(@Query("telco") TelcoEnum telco);


    /**
     * The part name ends with a quote and a filename, so Retrofit writes it into the
     * Content-Disposition header as name="Image"; filename="pp.png". That lets the server treat
     * the RequestBody as an uploaded file. The RequestBody carries its own media type, and the
     * name is a second part.
     */
    @Multipart
    @PATCH("api/user/{subnumber}")
    Call<QuizUserMainModel> postUser(@Path("subnumber") String id, @Part("Image\"; filename=pp.png\" ") RequestBody file, @Part("name") RequestBody fullName,@Query("telco") TelcoEnum telco);



    /**
     * Sends the same PATCH as postUser but as a url-encoded form holding only the name, for when
     * no picture is chosen.
     */
    @FormUrlEncoded
    @PATCH("api/user/{subnumber}")
    Call<QuizUserMainModel> postUserWithoutImage(@Path("subnumber") String id,  @Field("name") String fullName,@Query("telco") TelcoEnum telco);


    /**
     * The millisecond value becomes a path segment, and page and per_page page through the
     * results; for example, page 2 with per_page 10 asks for the second block of ten.
     */
    @GET("api/trivia/{milliseconds}")
    Call<TriviaObject> fetchTrivia(@Path("milliseconds") long ms, @Query("msisdn") String phone, @Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);

    /**
     * Although it submits an answer, it is a GET: question id in the path, chosen answer id, phone
     * and time in the query.
     */
    @GET("api/trivia/{question_id}/answer_new")
    Call<PostAnswer> postAnswer(@Path("question_id") int questionId, @Query("answer_id") int ansId, @Query("msisdn") String phone, @Query("milliseconds") long ms,@Query("telco") TelcoEnum telco);

    /**
     * The body is converted to an org.json JSONObject, so it works only if the configured
     * converter can build that type.
     */
    @GET("api/user/{phone}/give_rewards")
    Call<JSONObject> claimReward(@Path("phone") String phone, @Query("trivia_date") String date,@Query("telco") TelcoEnum telco);

    /**
     * Here the operator is a path segment, built from the enum's string form, rather than a query
     * parameter.
     */
    @GET("api/trivia_help/{telco}")
    Call<QuizHelp> getQuizRules(@Path("telco") TelcoEnum telco);
    // Trivia end

    @GET("api/articles")
    Call<ArticlesFragmentData> fetchArticles(@Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);

    /**
     * The article id goes into the path; the result is a single article rather than the paged list
     * of fetchArticles.
     */
    @GET("api/articles/{id}")
    Call<ArticlesData> fetchSingleArticle(@Path("id") int id,@Query("telco") TelcoEnum telco);

    /**
     * Uses the same endpoint as fetchNews but names its size parameter "page_size" and also sends
     * the udid.
     */
    @GET("api/news")
    Call<NewsFragmentData> fetchFlipperNews(@Query("udid") String udid, @Query("page") int page, @Query("page_size") int size, @Query("telco") TelcoEnum telco);




    /**
     * Pages with "per_page", unlike fetchFlipperNews on the same path.
     */
    @GET("api/news")
    Call<NewsFragmentData> fetchNews(@Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);

    /**
     * Single news item, addressed by id in the path.
     */
    @GET("api/news/{id}")
    Call<NewsData> fetchSingleNews(@Path("id") int id,@Query("telco") TelcoEnum telco);

    /**
     * The trailing 10 is fixed in the path; only the series id varies.
     */
    @GET("api/series/{id}/10")
    Call<SeriesModel> fetchSeries(@Path("id") int id,@Query("telco") TelcoEnum telco);

    /**
     * The points table is chosen by series id in the path.
     */
    @GET("api/series_points_table/{series_id}")
    Call<PointsTableFragmentData> getPointsTableData(@Path("series_id")int series_id,@Query("telco") TelcoEnum telco);

    /**
     * The format string is sent as "type", so its value must be one the ranking endpoint accepts.
     */
    @GET("api/ranking")
    Call<FormatRankingFragmentData> fetchFormatRanking(@Query("type") String format,@Query("telco") TelcoEnum telco);


    /**
     * Paging here is carried in path segments, not query parameters: series 7, page 1, 20 per page
     * becomes api/v1/main/series_matches/7/1/20.
     */
    @GET("api/v1/main/series_matches/{series_id}/{page}/{per_page}")
    Call<SeriesScheduleFragmentData> getSeriesScheduleData(@Path("series_id") int series_id, @Path("page") int page , @Path("per_page") int per_page , @Query("telco") TelcoEnum telco);

    /**
     * The innings id sits in the path, and topLimit is sent as "over_number", the over from which
     * earlier overs are fetched.
     */
    @GET("/api/v3/innings/{id}/get_previous_overs")
    Call<OversPaginationData> fetchPreviousOvers(@Path("id") int inningsId, @Query("over_number") int topLimit, @Query("telco") TelcoEnum telco);


    /**
     * Only the page size is given; the first page is implied.
     */
    @GET("api/v2/series")
    Call<SeriesListingModel> fetchSeriesListing(@Query("per_page") int per_page, @Query("telco") TelcoEnum telco);

    /**
     * Pages through more series filtered by the "state" value.
     */
    @GET("/api/v2/series/get_more_series")
    Call<SeriesListingModel> fetchSelectedSeriesListing(@Query("state") String state, @Query("page") int current_page, @Query("per_page") int per_page, @Query("telco") TelcoEnum telco);

    /**
     * Match id in the path selects whose playing eleven is returned.
     */
    @GET("api/v1/matches/{id}/playing_eleven")
    Call<PlayingXIModel> fetchPlayingXI(@Path("id") int id, @Query("telco") TelcoEnum telco);

    /**
     * The body comes back as raw ResponseBody, so the caller must parse it and close it.
     */
    @GET("/api/v2/landing_screen")
    Call<ResponseBody> landingScreenContent(@Query("page") int pageNo, @Query("per_page") int per_page, @Query("telco") TelcoEnum telco);

    /**
     * The annotation already carries view=home, and Retrofit appends page, per_page and telco
     * after it with "&".
     */
    @GET("/api/v3/view_lists/get_by_name?view=home")
    Call<ResponseBody> getHomeViewsList(@Query("page") int pageNo, @Query("per_page") int per_page, @Query("telco") TelcoEnum telco);

    /**
     * Type and id together name the item whose list entries are wanted; the result is raw and
     * paged.
     */
    @GET("/api/v2/view_lists/get_list_items_from_viewable")
    Call<ResponseBody> getSeriesSummaryData(@Query("viewable_type") String viewable_type, @Query("viewable_id") int viewable_id,
                                            @Query("page") int pageNo,
                                            @Query("per_page") int per_page,
                                            @Query("telco") TelcoEnum telco);


    /**
     * The id is a path segment and there is no paging parameter.
     */
    @GET("api/v1/main/upcoming/{id}")
    Call<MatchesListData> fetchUpcomingMatches(@Path("id") int id, @Query("telco") TelcoEnum telco);

    /**
     * The page is in the path and no telco parameter is sent.
     */
    @GET("api/v2/main/recent_matches/{page}")
    Call<MatchesListData> fetchRecentMatches(@Path("page") int page);

    /**
     * Lists teams for the given msisdn with page-based paging.
     */
    @GET("/api/teams")
    Call<TeamModel> fetchTeams(@Query("msisdn") String msisdn, @Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);

    /**
     * The result uses the same TeamModel shape as fetchTeams, but holds only what this msisdn
     * follows.
     */
    @GET("/api/following/user")
    Call<TeamModel> fetchUserFollowings(@Query("msisdn") String msisdn,@Query("telco") TelcoEnum telco);

    /**
     * Follow and unfollow differ only in path; both pass the team id as "id" and return a raw
     * body.
     */
    @GET("/api/following/follow/team")
    Call<ResponseBody> followTeam(@Query("msisdn") String msisdn, @Query("id") int id,@Query("telco") TelcoEnum telco);

    @GET("/api/following/unfollow/team")
    Call<ResponseBody> unFollowTeam(@Query("msisdn") String msisdn, @Query("id") int id,@Query("telco") TelcoEnum telco);

    /**
     * Despite the method name, the path is just the team resource, paged by query.
     */
    @GET("/api/v1/teams/{id}")
    Call<MatchesListData> fetchTeamUpcomingMatches(@Path("id") int teamID, @Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);




    /**
     * The summary is returned unparsed for the caller to read.
     */
    @GET("/api/v4/matches/{id}/summary")
    Call<ResponseBody> fetchMatchSummary(@Path("id") int id, @Query("telco") TelcoEnum telco);


    /**
     * Chart data and scorecard share the MatchModel type but come from different endpoints.
     */
    @GET("/api/{match_id}/graph_data")
    Call<MatchModel> getChartData(@Path("match_id") int match_id,@Query("telco") TelcoEnum telco);

    @GET("api/v1/matches/match_scorecards/{match_id}")
    Call<MatchModel> getScorecardData(@Path("match_id") int match_id,@Query("telco") TelcoEnum telco);

    /**
     * The same endpoint as fetchMatchVideos, deserialized into a timeline object instead.
     */
    @GET("/api/v2/user_api/get_new_timeline_items")
    Call<MatchTimeLineObject> fetchBallByBallData(@Query("match_id") int matchID, @Query("tag_id") int tagId, @Query("telco") TelcoEnum telco);

    /**
     * Pages backwards from timelineID; unlike fetchMatchVideosPrevious it sends no tag.
     */
    @GET("/api/v2/user_api/fetch_new_timeline_previous")
    Call<MatchTimeLineObject> fetchBallByBallPreviousData(@Query("match_id") int matchID, @Query("timeline_id") int timelineID, @Query("telco") TelcoEnum telco);


    /**
     * Same URL and parameters as fetchBallByBallData, read into a video model.
     */
    @GET("/api/v2/user_api/get_new_timeline_items")
    Call<MatchDetailVideos> fetchMatchVideos(@Query("match_id") int matchId, @Query("tag_id") int majorTagId, @Query("telco") TelcoEnum telco);

    /**
     * Fetches the tag options that can be passed as tag_id to the video calls.
     */
    @GET("/api/v2/user_api/get_tag_options_by_match")
    Call<VideoFilterModel> fetchMatchVideosFilters(@Query("match_id") int matchId, @Query("telco") TelcoEnum telco);

    /**
     * Adds tag_id to the backwards timeline request, so older items stay within one filter.
     */
    @GET("/api/v2/user_api/fetch_new_timeline_previous")
    Call<MatchDetailVideos> fetchMatchVideosPrevious(@Query("match_id") int matchId, @Query("tag_id") int tagId, @Query("timeline_id") int timeline_id, @Query("telco") TelcoEnum telco);

    /**
     * The path has no leading slash, so it is appended to any path in the base URL.
     */
    @GET("userapi/update_phone_by_udid")
    Call<VivaSubscriptionModel> updatePhoneByUdid(@Query("udid") String udID, @Query("phone") String phone, @Query("status") String status, @Query("telco") TelcoEnum telco);

    /**
     * Unsubscribes by phone, service id, telco and udid at a userapi path separate from
     * /main/unsubscribe.
     */
    @GET("/userapi/api_unsubscribe")
    Call<UnsubModel> unSubKSAUser(@Query("phone") String number,
                                  @Query("service_id") int serviceId,
                                  @Query("telco") TelcoEnum telco, @Query("udid") String udid);

    /**
     * Here service_id is a String, while unSubKSAUser sends it as an int.
     */
    @GET("/userapi/send_pin_sms")
    Call<SendPinModel> sendPinToKSAUser(@Query("phone") String number,
                                        @Query("udid") String udID,
                                        @Query("service_id") String serviceId,
                                        @Query("telco") TelcoEnum telco);

    /**
     * Unlike almost every other call, this one is a POST with form fields, and it sends no telco
     * parameter.
     */
    @FormUrlEncoded
    @POST("api/v1/cpi_logs")
    Call<JSONObject> hitCPILogs(
            @Field("utm_source") String utmSource,
            @Field("utm_medium") String utmMedium,
            @Field("utm_content") String utmContent,
            @Field("utm_campaign") String utmCampaign,
            @Field("operator") String operator
    );

    /**
     * Sends campaign, click and source values; the response is raw.
     */
    @GET("/api/v3/trackings")
    Call<ResponseBody> installReferrer(@Query("campaign_id") String campaignID,
                                       @Query("clickId") String clickID,
                                       @Query("source") String source);

    /**
     * Videos for one series, paged by page and per_page.
     */
    @GET("/api/v1/user_api/get_videos_by_series")
    Call<SeriesVideos> videoScreenApi(@Query("series_id") int series_id,@Query("page") int pageNO, @Query("per_page") int pageSize,@Query("telco") TelcoEnum telco);

    /**
     * Type, id and page size all fill path segments, in that order.
     */
    @GET("/api/v1/video/get_by_video_type/{type}/{id}/{perpage}")
    Call<ResponseBody> archiveVideos(@Path("type") String type, @Path("id") int id, @Path("perpage") int perPage, @Query("telco") TelcoEnum telco);

    /**
     * Paged list of series that carry videos.
     */
    @GET("/api/v1/user_api/get_new_series")
    Call<SeriesModel> getSeriesVideos(@Query("page") int page, @Query("per_page") int per_page,@Query("telco") TelcoEnum telco);

    /**
     * The argument named tagId is sent as the video's "id".
     */
    @GET("api/v1/user_api/get_single_video")
    Call<SeriesSubVideos> getSingleVideoData(@Query("id") int tagId,@Query("telco") TelcoEnum telco);

    /**
     * The response body is raw and not parsed.
     */
    @GET("/userapi/update_only_video_views")
    Call<ResponseBody> increaseVideoViews(@Query("id") int videoID,@Query("telco") TelcoEnum telco);

    /**
     * "and_user" carries the entry value passed by the caller.
     */
    @GET("/userapi/appstart")
    Call<AppStartModel> appStartKSA(@Query("udid") String udid, @Query("and_user") String entry, @Query("telco") TelcoEnum telco);

    /**
     * custom_pin is an int flag sent with the phone, pin, udid and service id.
     */
    @GET("/userapi/confirm/pin")
    Call<ConfirmPinModel> confirmPinKSA(@Query("phone") String number,
                                        @Query("pincode") String pinCode,
                                        @Query("udid") String udId,
                                        @Query("service_id") String serviceId,
                                        @Query("telco") TelcoEnum telco,@Query("custom_pin") int pinAvail);

    /**
     * Only phone and udid are sent; there is no telco or service id.
     */
    @GET("/userapi/resend_pin_du")
    Call<SendPinModel> resendPinToDuUser(@Query("phone") String number,
                                         @Query("udid") String udId);


    /**
     * Live matches are chosen only by telco.
     */
    @GET("api/v3/main/live_matches")
    Call<HomeMatchesObject> liveMatchContent(@Query("telco") TelcoEnum telco);


    /**
     * Timeline videos are chosen only by telco.
     */
    @GET("/userapi/home_videos")
    Call<TimeLineModel> getTimeLineVideos(@Query("telco") TelcoEnum telco);


    /**
     * Each alert option is sent as an int: match start, match end, innings alert and highlights.
     */
    @GET("/api/follow/match")
    Call<ResponseBody> follow(@Query("msisdn") String phone, @Query("match_start") int matchStart,
                              @Query("match_end") int matchEnd, @Query("inning_alert") int innAlert,
                              @Query("match_highlights") int highlights, @Query("telco") TelcoEnum telco);

    /**
     * The secret goes in the "auth" query parameter, so it appears in the request URL.
     */
    @GET("/me")
    Call<IPModel> getCountryByIP(@Query("auth") String appSecret);



    /**
     * No leading slash, so the path is relative to the base URL; there are no parameters, and the
     * body is raw.
     */
    @GET("clear_cache")
    Call<ResponseBody> clearCache();


}
