/*
 * Holds one cricket match as Gson maps it from JSON, so most fields carry the wire key in
 * @SerializedName and differ from their Java names only in casing or underscores. Scalar match
 * data sits beside nested objects: the two teams, the series, the venue, the partnership, the
 * innings list and the man of the match. Instances are filled by Gson reflection or by the
 * setters, and then read through the getters. A few getters replace a missing value with a
 * default, but most return whatever was stored, including null.
 */
package com.ralrirex.cricket.Model.MatchModelObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.LandingObjects.Series.Team;
import com.ralrirex.cricket.Model.MatchStateEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization of an instance also writes every
 * non-null, non-transient nested object it holds (Team, Series, Partnership, the Innings elements,
 * Venue, ManOfMatch). Any of these that is not Serializable makes writeObject throw
 * NotSerializableException. No constructor is declared, so Gson and callers use the implicit
 * no-arg one and every field starts at its Java default.
 */
public class MatchModel implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * The JSON key "match_status" is a free-form string read through getMatchStatus. It is
     * separate from the "match_state" enum below, and neither value is derived from the other.
     */
    @Expose
    @SerializedName("match_status")
    private String matchStatus;

    @Expose
    @SerializedName("match_result")
    private String match_result;

    @Expose
    @SerializedName("match_news")
    private String match_news;

    @Expose
    @SerializedName("live_stream_url")
    private String live_stream_url;

    @Expose
    @SerializedName("match_start")
    private String match_start;

    @Expose
    @SerializedName("match_end")
    private String match_end;

    @Expose
    @SerializedName("format")
    private String format;

    @Expose
    @SerializedName("chose_to")
    private String chose_to;

    /**
     * Gson turns the JSON string into a MatchStateEnum constant by name. A name with no matching
     * constant leaves this field null, and getMatch_state then reports Live.
     */
    @Expose
    @SerializedName("match_state")
    private MatchStateEnum match_state;

    /**
     * Primitive int ids default to 0 when the key is missing or the JSON value is null. A 0 here
     * therefore cannot be told apart from "absent".
     */
    @Expose
    @SerializedName("series_id")
    private int series_id;

    @Expose
    @SerializedName("venue_id")
    private int venue_id;

    /**
     * The man-of-the-match id is held as a String, unlike the int team and venue ids. Comparing it
     * against an int id needs an explicit conversion.
     */
    @Expose
    @SerializedName("man_of_the_match_id")
    private String man_of_the_match_id;

    @Expose
    @SerializedName("team_1_id")
    private int team_1_id;

    @Expose
    @SerializedName("toss_alert")
    private String toss_alert;

    @Expose
    @SerializedName("playing_xi_team_1_alert")
    private String playing_xi_team_1_alert;

    @Expose
    @SerializedName("playing_xi_team_2_alert")
    private String playing_xi_team_2_alert;

    @Expose
    @SerializedName("match_start_alert")
    private String match_start_alert;

    @Expose
    @SerializedName("match_end_alert")
    private String match_end_alert;

    /**
     * These wrapper Booleans stay null when the key is absent. Unboxing one directly, as in if
     * (model.getPush_notification_match_start()), throws NullPointerException.
     */
    @Expose
    @SerializedName("push_notification_match_start")
    private Boolean push_notification_match_start;

    @Expose
    @SerializedName("push_notification_match_end")
    private Boolean push_notification_match_end;

    @Expose
    @SerializedName("push_notification_innings_end")
    private Boolean push_notification_innings_end;

    @Expose
    @SerializedName("team_2_id")
    private int team_2_id;

    /**
     * The toss winner is an int id, while the match winner below is a String. Checking either
     * against getTeam_1_id or getTeam_2_id needs different handling: an int comparison for the
     * toss, a parse for the match winner.
     */
    @Expose
    @SerializedName("toss_won_by_id")
    private int toss_won_by_id;

    @Expose
    @SerializedName("match_won_by_id")
    private String match_won_by_id;

    @Expose
    @SerializedName("banner_file_name")
    private String banner_file_name;

    @Expose
    @SerializedName("banner_content_type")
    private String banner_content_type;

    @Expose
    @SerializedName("banner_file_size")
    private int banner_file_size;

    @Expose
    @SerializedName("banner_updated_at")
    private String banner_updated_at;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("live_match_state")
    private String live_match_state;

    @Expose
    @SerializedName("break_type")
    private String break_type;

    @Expose
    @SerializedName("day")
    private String day;

    @Expose
    @SerializedName("session")
    private String session;

    /**
     * This is a plain int with default 0, and nothing in this class reads it.
     */
    @Expose
    @SerializedName("live_match_order")
    private int live_match_order;

    @Expose
    @SerializedName("cricngif_id")
    private String cricngif_id;

    @Expose
    @SerializedName("kccms_id")
    private int kccms_id;

    @Expose
    @SerializedName("banner_url")
    private String banner_url;

    @Expose
    @SerializedName("full_banner_url")
    private String full_banner_url;

    /**
     * Team comes from the LandingObjects.Series package, not from this package, whereas the series
     * field below uses this package's Series class.
     */
    @Expose
    @SerializedName("teamA")
    private Team teamA;

    @Expose
    @SerializedName("teamB")
    private Team teamB;

    @Expose
    @SerializedName("series")
    private Series series;

    /**
     * The next three fields and innings have package-private access. Code in this package can read
     * them directly and so bypass the null default that getInnings applies.
     */
    @Expose
    @SerializedName("partnership")
    Partnership partnership;

    @Expose
    @SerializedName("innings")
    List<Innings> innings;

    @Expose
    @SerializedName("venue")
    private Venue venue;

    @Expose
    @SerializedName("manOfMatch")
    ManOfMatch manOfMatch;

    /**
     * Substitutes "" for a missing status, so callers can call equals or isEmpty without a null
     * check.
     */
    public String getMatchStatus() {
        if (matchStatus==null) return "";
        return matchStatus;
    }

    /**
     * When innings is null, each call builds a new empty list that is never stored. Adding to that
     * list leaves the model unchanged, and two calls return different objects. Use setInnings to
     * attach a list.
     */
    public List<Innings> getInnings() {
        if (innings==null) return new ArrayList<>();
        return innings;
    }

    public ManOfMatch getManOfMatch() {
        return manOfMatch;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns "" instead of null. The same pattern is used by getLive_stream_url, getMatch_start
     * and getChose_to, while getMatch_news and getMatch_end return null unchanged.
     */
    public String getMatch_result() {
        if (match_result==null) return "";
        return match_result;
    }

    public String getMatch_news() {
        return match_news;
    }

    public String getLive_stream_url() {
        if (live_stream_url==null) return "";
        return live_stream_url;
    }

    public String getMatch_start() {
        if (match_start==null) return "";
        return match_start;
    }

    public String getMatch_end() {
        return match_end;
    }

    /**
     * A missing format is reported as "Test". Code that branches on the format treats an absent
     * value exactly like an explicit "Test".
     */
    public String getFormat() {
        if (format==null) return "Test";
        return format;
    }

    public String getChose_to() {
        if (chose_to==null) return "";
        return chose_to;
    }

    /**
     * A null state, whether from a missing key or an unrecognised enum name, is reported as
     * MatchStateEnum.Live. Such matches therefore fall into the live branch of any caller.
     */
    public MatchStateEnum getMatch_state() {
        if (match_state==null) return MatchStateEnum.Live;
        return match_state;
    }

    public int getSeries_id() {
        return series_id;
    }

    public int getVenue_id() {
        return venue_id;
    }

    public String getMan_of_the_match_id() {
        return man_of_the_match_id;
    }

    public int getTeam_1_id() {
        return team_1_id;
    }

    public int getTeam_2_id() {
        return team_2_id;
    }

    public int getToss_won_by_id() {
        return toss_won_by_id;
    }

    /**
     * Returns the raw String, which may be null when no winner was sent. Callers must check for
     * null before comparing.
     */
    public String getMatch_won_by_id() {
        return match_won_by_id;
    }

    public String getBanner_file_name() {
        return banner_file_name;
    }

    public String getBanner_content_type() {
        return banner_content_type;
    }

    public int getBanner_file_size() {
        return banner_file_size;
    }

    public String getBanner_updated_at() {
        return banner_updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getLive_match_state() {
        return live_match_state;
    }

    public String getBreak_type() {
        return break_type;
    }

    public String getDay() {
        return day;
    }

    public String getSession() {
        return session;
    }

    public int getLive_match_order() {
        return live_match_order;
    }

    public String getCricngif_id() {
        return cricngif_id;
    }

    public int getKccms_id() {
        return kccms_id;
    }

    public String getToss_alert() {
        return toss_alert;
    }

    public String getMatch_start_alert() {
        return match_start_alert;
    }

    public String getMatch_end_alert() {
        return match_end_alert;
    }

    public String getPlaying_xi_team_1_alert() {
        return playing_xi_team_1_alert;
    }

    public String getPlaying_xi_team_2_alert() {
        return playing_xi_team_2_alert;
    }

    /**
     * May return null (see the field note), so prefer Boolean.TRUE.equals(...) over unboxing.
     */
    public Boolean getPush_notification_match_start() {
        return push_notification_match_start;
    }

    public Boolean getPush_notification_match_end() {
        return push_notification_match_end;
    }

    public Boolean getPush_notification_innings_end() {
        return push_notification_innings_end;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getFull_banner_url() {
        return full_banner_url;
    }

    public Team getTeamB() {
        return teamB;
    }

    public Series getSeries() {
        return series;
    }

    public Venue getVenue() {
        return venue;
    }

    public Partnership getPartnership() {
        return partnership;
    }

    /**
     * Setters store their argument without validation or copying, so a null passed in is later
     * seen by the getters and by their defaults.
     */
    public void setTeamA(Team teamA) {
        this.teamA = teamA;
    }

    public void setTeamB(Team teamB) {
        this.teamB = teamB;
    }

    public Team getTeamA() {
        return teamA;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatch_result(String match_result) {
        this.match_result = match_result;
    }

    public void setMatch_news(String match_news) {
        this.match_news = match_news;
    }

    public void setLive_stream_url(String live_stream_url) {
        this.live_stream_url = live_stream_url;
    }

    public void setMatch_start(String match_start) {
        this.match_start = match_start;
    }

    public void setMatch_end(String match_end) {
        this.match_end = match_end;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setChose_to(String chose_to) {
        this.chose_to = chose_to;
    }

    public void setMatch_state(MatchStateEnum match_state) {
        this.match_state = match_state;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public void setVenue_id(int venue_id) {
        this.venue_id = venue_id;
    }

    public void setMan_of_the_match_id(String man_of_the_match_id) {
        this.man_of_the_match_id = man_of_the_match_id;
    }

    public void setTeam_1_id(int team_1_id) {
        this.team_1_id = team_1_id;
    }

    public void setTeam_2_id(int team_2_id) {
        this.team_2_id = team_2_id;
    }

    public void setToss_won_by_id(int toss_won_by_id) {
        this.toss_won_by_id = toss_won_by_id;
    }

    public void setMatch_won_by_id(String match_won_by_id) {
        this.match_won_by_id = match_won_by_id;
    }

    public void setBanner_file_name(String banner_file_name) {
        this.banner_file_name = banner_file_name;
    }

    public void setBanner_content_type(String banner_content_type) {
        this.banner_content_type = banner_content_type;
    }

    public void setBanner_file_size(int banner_file_size) {
        this.banner_file_size = banner_file_size;
    }

    public void setBanner_updated_at(String banner_updated_at) {
        this.banner_updated_at = banner_updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setLive_match_state(String live_match_state) {
        this.live_match_state = live_match_state;
    }

    public void setBreak_type(String break_type) {
        this.break_type = break_type;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setLive_match_order(int live_match_order) {
        this.live_match_order = live_match_order;
    }

    public void setCricngif_id(String cricngif_id) {
        this.cricngif_id = cricngif_id;
    }

    public void setKccms_id(int kccms_id) {
        this.kccms_id = kccms_id;
    }

    public void setToss_alert(String toss_alert) {
        this.toss_alert = toss_alert;
    }

    public void setMatch_start_alert(String match_start_alert) {
        this.match_start_alert = match_start_alert;
    }

    public void setMatch_end_alert(String match_end_alert) {
        this.match_end_alert = match_end_alert;
    }

    public void setPlaying_xi_team_1_alert(String playing_xi_team_1_alert) {
        this.playing_xi_team_1_alert = playing_xi_team_1_alert;
    }

    public void setPlaying_xi_team_2_alert(String playing_xi_team_2_alert) {
        this.playing_xi_team_2_alert = playing_xi_team_2_alert;
    }

    public void setPush_notification_match_start(Boolean push_notification_match_start) {
        this.push_notification_match_start = push_notification_match_start;
    }

    public void setPush_notification_match_end(Boolean push_notification_match_end) {
        this.push_notification_match_end = push_notification_match_end;
    }

    public void setPush_notification_innings_end(Boolean push_notification_innings_end) {
        this.push_notification_innings_end = push_notification_innings_end;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setFull_banner_url(String full_banner_url) {
        this.full_banner_url = full_banner_url;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public void setManOfMatch(ManOfMatch manOfMatch) {
        this.manOfMatch = manOfMatch;
    }

    public void setPartnership(Partnership partnership) {
        this.partnership = partnership;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller show through
     * getInnings. Passing null makes getInnings fall back to a fresh empty list.
     */
    public void setInnings(List<Innings> innings) {
        this.innings = innings;
    }
}
