// Stand-in for se.emilsjolander's FlipView library (not served by any repository): only the
// over-flip mode NewsFlipperActivity sets. Written from the app's callers, not from the library.
package se.emilsjolander.flipview;

/**
 * How the view reacts when the user pulls past the first or the last page.
 */
public enum OverFlipMode {
    /** The page follows the pull at a fraction of the distance and springs back on release. */
    RUBBER_BAND
}
