// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served by the
// build's repositories. Only the members that MatchDetails ChartViewHolder and Widgits use; written
// from those callers, not from the library.
package com.github.mikephil.charting.data;

/**
 * One point of a data set.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
