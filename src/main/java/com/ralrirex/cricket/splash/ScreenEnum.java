/*
 * Two screen choices, HOME and SUBSCRIPTION, with no data attached.
 */
package com.ralrirex.cricket.splash;

public enum ScreenEnum {
    HOME, SUBSCRIPTION
}
