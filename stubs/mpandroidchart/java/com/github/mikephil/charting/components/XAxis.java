// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is not served by the
// build's repositories. Only the members that MatchDetails ChartViewHolder and Widgits use; written
// from those callers, not from the library.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
