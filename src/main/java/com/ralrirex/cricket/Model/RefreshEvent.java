package com.ralrirex.cricket.Model;

/**
 * EventBus request to reload the home feed.
 */
public class RefreshEvent {
}
