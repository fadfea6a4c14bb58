package com.ralrirex.cricket.Model.LandingObjects.Series;

/**
 * Reply of the series and series-videos listing calls.
 */
public class SeriesModel {
}
