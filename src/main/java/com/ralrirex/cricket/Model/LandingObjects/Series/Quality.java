package com.ralrirex.cricket.Model.LandingObjects.Series;

import java.io.Serializable;

/**
 * One playback quality of a video; Serializable because DatumVideoObject holds a list of them.
 */
public class Quality implements Serializable {
}
