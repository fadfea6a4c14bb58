package com.ralrirex.cricket.Model.LandingObjects.News;

/**
 * News card of the landing feed.
 */
public class LandingNewsObject {
}
