package com.ralrirex.cricket.Model.SeriesVideos;

import com.ralrirex.cricket.Model.LandingObjects.Series.DatumVideoObject;

import java.io.Serializable;

/**
 * A video of a series ("videos" of Series, or one video by id); Serializable because Series is.
 */
public class SeriesSubVideos extends DatumVideoObject implements Serializable {
}
