package com.ralrirex.cricket.Model.LandingObjects.Series;

/**
 * Series card of the landing feed.
 */
public class LandingSeriesObject {
}
