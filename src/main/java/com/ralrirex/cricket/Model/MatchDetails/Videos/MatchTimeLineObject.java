package com.ralrirex.cricket.Model.MatchDetails.Videos;

/**
 * Ball-by-ball reply; the same timeline endpoints return it, so it has the shape of
 * MatchDetailVideos.
 */
public class MatchTimeLineObject extends MatchDetailVideos {
}
