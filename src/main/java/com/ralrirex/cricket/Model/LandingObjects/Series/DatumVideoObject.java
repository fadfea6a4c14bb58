/*
 * Holds one video entry as Gson parses it from JSON, with each annotated field bound to the key
 * named in its @SerializedName. It is Serializable, so it can be passed whole through Java
 * serialization. Besides the video's own text, image and file fields, it carries the match it
 * belongs to: a match object, series, two Team values, match state, innings and team ids, plus a
 * list of Quality entries. Most getters return the parsed field as is, but a few replace null with
 * a default so callers can use the result directly. position is the only instance field with no
 * JSON key.
 */
package com.ralrirex.cricket.Model.LandingObjects.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrirex.cricket.Model.MatchModelObjects.Innings;
import com.ralrirex.cricket.Model.MatchModelObjects.Series;
import com.ralrirex.cricket.Model.MatchStateEnum;

import java.io.Serializable;
import java.util.List;

public class DatumVideoObject implements Serializable {


    /**
     * Fixed stream version id; changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3248205894605467122L;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("by")
    @Expose
    private String by;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video_file")
    @Expose
    private String videoFile;
    @SerializedName("match_title")
    @Expose
    private String matchTitle;
    @SerializedName("match_desc")
    @Expose
    private String matchDesc;
    @SerializedName("large_image")
    @Expose
    private String largeImage;
    @SerializedName("series_id")
    @Expose
    private int seriesId;
    @SerializedName("match_obj")
    @Expose
    private MatchObject matchObject = null;
    @SerializedName("share_views")
    @Expose
    int share_views;
    @SerializedName("views")
    @Expose
    int views;
    @SerializedName("isFeatured")
    @Expose
    boolean isFeatured;
    @SerializedName("format")
    @Expose
    String format;
    @SerializedName("video_type")
    @Expose
    String video_type;
    @SerializedName("rank")
    @Expose
    int rank;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("is_archived")
    @Expose
    boolean is_archived;
    @SerializedName("is_attached_to_timeline_item")
    @Expose
    boolean is_attached_to_timeline_item;
    @SerializedName("med_image")
    @Expose
    private String med_image;
    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("thumb_image")
            @Expose
    private String thumb_image;
    /**
     * Not bound to any JSON key, so it starts at -1 and changes only through setPosition; callers
     * reading getPosition before that get -1.
     */
    int position = -1;
    @SerializedName("series")
    @Expose
    private Series series;
    @SerializedName("card_title")
    @Expose
    private String card_title;
    @SerializedName("teamA")
    @Expose
    private Team teamA;
    @SerializedName("teamB")
    @Expose
    private Team teamB;
    /**
     * Gson matches the incoming string against the enum's constants; a value that matches none of
     * them leaves this field null, so callers of getMatch_state must allow for null.
     */
    @SerializedName("match_state")
    @Expose
    MatchStateEnum match_state;
    @SerializedName("match_start")
    @Expose
    private String match_start;
    @SerializedName("tweet_id")
    @Expose
    private long tweet_id;
    @SerializedName("innings")
    @Expose
    List<Innings> innings;
    @SerializedName("team_1_id")
    @Expose
    private int team_1_id;
    @SerializedName("team_2_id")
    @Expose
    private int team_2_id;
    /**
     * Stays null when the qualities key is absent, and getQualities returns it without
     * substituting an empty list.
     */
    @SerializedName("qualities")
    @Expose
    private List<Quality> qualities = null;

    /**
     * A null format, as from a missing key, reads as "Test"; any value that is present, even an
     * empty one, is returned unchanged.
     */
    public String getFormat() {
        return format == null ? "Test" : format;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatchTitle() {
        return matchTitle;
    }

    public void setMatchTitle(String matchTitle) {
        this.matchTitle = matchTitle;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public List<Quality> getQualities() {
        return qualities;
    }

    public void setQualities(List<Quality> qualities) {
        this.qualities = qualities;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Team getTeamA() {
        return teamA;
    }

    public void setTeamA(Team teamA) {
        this.teamA = teamA;
    }

    public Team getTeamB() {
        return teamB;
    }

    public void setTeamB(Team teamB) {
        this.teamB = teamB;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    /**
     * Cuts the timestamp at its first '.', dropping any fractional-second tail, so "10:20:30.000Z"
     * becomes "10:20:30". A null value gives "", and a value without a dot is returned whole. The
     * stored field itself is left untouched.
     */
    public String getCreatedAt() {
        if (createdAt == null) return "";
        else if (createdAt.contains(".")) {
            int index = createdAt.indexOf(".");
            return createdAt.substring(0, index);
        } else return createdAt;
    }

    public String getPublished() {
        return published;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public MatchObject getMatchObject() {
        return matchObject;
    }

    public void setMatchObject(MatchObject matchObject) {
        this.matchObject = matchObject;
    }

    /**
     * A null type reads as "", so string comparisons on the result need no null check.
     */
    public String getVideo_type() {
        return video_type == null ? "" : video_type;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public int getViews() {
        return views;
    }

    public int getShare_views() {
        return share_views;
    }

    public int getDuration() {
        return duration;
    }

    public int getRank() {
        return rank;
    }

    public boolean isIs_archived() {
        return is_archived;
    }

    public boolean isIs_attached_to_timeline_item() {
        return is_attached_to_timeline_item;
    }

    /**
     * Uses the same null-to-empty rule as getVideo_type; getThumb_image and getImage have no such
     * default and may return null.
     */
    public String getMed_image() {
        return med_image == null ? "" : med_image;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public Series getSeries() {
        return series;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCard_title() {
        return card_title;
    }

    /**
     * A null start value reads as "" here too.
     */
    public String getMatch_start() {
        return match_start == null ? "" : match_start;
    }

    public MatchStateEnum getMatch_state() {
        return match_state;
    }

    public long getTweet_id() {
        return tweet_id;
    }

    public List<Innings> getInnings() {
        return innings;
    }

    public int getTeam_1_id() {
        return team_1_id;
    }

    public int getTeam_2_id() {
        return team_2_id;
    }

    /**
     * Static, so it reads the class constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
