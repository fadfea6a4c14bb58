package com.ralrirex.cricket.Model.SeriesVideos;

/**
 * Reply of the videos-by-series call.
 */
public class SeriesVideos {
}
